/*
 * A red-wine answer, read by Gson from the object under result; each field name is its JSON key,
 * so renaming one loses that value. Keys absent from an answer leave their String null and
 * hasdetail zero, as in the test's answer that gives only wineNameCn and color.
 */
package com.ralrobex.scanlibrary.bean;

/** The result of a red-wine recognition. */
public final class RedWineBean {
    private String wineNameCn;
    private String wineNameEn;
    private String countryCn;
    private String regionCn;
    private String wineryCn;
    private String grapeCn;
    private String color;
    private String description;
    private int hasdetail;

    public final String getWineNameCn() {
        return wineNameCn;
    }

    public final String getWineNameEn() {
        return wineNameEn;
    }

    public final String getCountryCn() {
        return countryCn;
    }

    public final String getRegionCn() {
        return regionCn;
    }

    public final String getWineryCn() {
        return wineryCn;
    }

    public final String getGrapeCn() {
        return grapeCn;
    }

    public final String getColor() {
        return color;
    }

    public final String getDescription() {
        return description;
    }

    public final int getHasdetail() {
        return hasdetail;
    }
}

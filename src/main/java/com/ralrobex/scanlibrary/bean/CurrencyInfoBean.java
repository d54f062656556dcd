/*
 * Carries a currency answer and an image-processing answer in one shape, so each instance fills
 * only the side its call returns. The tests show that a type 14 answer keeps only image_processed,
 * while image and log_id come back as empty strings.
 */
package com.ralrobex.scanlibrary.bean;

/**
 * A currency answer (the first five fields, under result) or an image-processing answer (log_id
 * and image, or image_processed for a document).
 */
public final class CurrencyInfoBean {
    private String currencyName;
    private int hasdetail;
    private String currencyCode;
    private String currencyDenomination;
    private String year;
    private String log_id;
    private String image;
    private String image_processed;

    /**
     * Takes every field at once, so a caller passes placeholder values for the side an answer
     * lacks; for example, the type 14 answer gets empty strings for image and log_id.
     */
    public CurrencyInfoBean(String currencyName, int hasdetail, String currencyCode, String currencyDenomination,
                            String year, String log_id, String image, String image_processed) {
        this.currencyName = currencyName;
        this.hasdetail = hasdetail;
        this.currencyCode = currencyCode;
        this.currencyDenomination = currencyDenomination;
        this.year = year;
        this.log_id = log_id;
        this.image = image;
        this.image_processed = image_processed;
    }

    public final String getCurrencyName() {
        return currencyName;
    }

    public final int getHasdetail() {
        return hasdetail;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getCurrencyDenomination() {
        return currencyDenomination;
    }

    public final String getYear() {
        return year;
    }

    public final String getLog_id() {
        return log_id;
    }

    public final String getImage() {
        return image;
    }

    public final String getImage_processed() {
        return image_processed;
    }
}

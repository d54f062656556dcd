/*
 * One entry of a classification answer's result array, filled by Gson. The field names double as
 * the JSON keys, so renaming a field loses its value. The nested BaikeInfo holds the encyclopedia
 * link, picture link and description, and stays null when an answer omits baike_info.
 */
package com.ralrobex.scanlibrary.bean;

/** One item of an image classification result, with its encyclopedia entry. */
public final class DiscernInfoBean {
    private String keyword;
    private String name;
    private double score;
    private String root;
    private BaikeInfo baike_info;

    public final String getKeyword() {
        return keyword;
    }

    public final String getName() {
        return name;
    }

    public final double getScore() {
        return score;
    }

    public final String getRoot() {
        return root;
    }

    public final BaikeInfo getBaike_info() {
        return baike_info;
    }

    public static final class BaikeInfo {
        private String baike_url;
        private String image_url;
        private String description;

        public final String getBaike_url() {
            return baike_url;
        }

        public final String getImage_url() {
            return image_url;
        }

        public final String getDescription() {
            return description;
        }
    }
}

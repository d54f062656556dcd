/*
 * Each getter returns the base followed by its fixed path. The base must not end in a slash, since
 * every path starts with one; this is why the test strips the slash from the mock server's URL.
 */
package com.ralrobex.scanlibrary.ocr;

import org.jetbrains.annotations.NotNull;

/**
 * Where the recognition service answers. The system property scan.api.base, read at each call,
 * replaces the service's host, so that runs and tests can point the calls at this machine.
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    public static final class ApiPaths {
        @NotNull
        private static final String DEFAULT_BASE = "https://aip.baidubce.com";

        private ApiPaths() {
        }

        @NotNull
        private static String url(@NotNull String path) {
            // When the property is unset, the default host is used; with a base B, getTokenUrl
            // gives B/oauth/2.0/token.
            return System.getProperty("scan.api.base", DEFAULT_BASE) + path;
        }

        @NotNull
        public static String getTokenUrl() {
            return url("/oauth/2.0/token");
        }

        @NotNull
        public static String getBasicUrl() {
            return url("/rest/2.0/image-process/v1/image_quality_enhance");
        }

        @NotNull
        public static String getAccurateUrl() {
            return url("/rest/2.0/image-process/v1/image_definition_enhance");
        }

        @NotNull
        public static String getStyledUrl() {
            return url("/rest/2.0/image-process/v1/style_trans");
        }

        @NotNull
        public static String getParagraphUrl() {
            return url("/rest/2.0/ocr/v1/accurate_basic");
        }

        @NotNull
        public static String getDirectionUrl() {
            return url("/rest/2.0/ocr/v1/general_basic");
        }

        /**
         * The general classifier. In the tests, picker type 4 maps to it, while types 1 to 3 pick
         * the animal, plant and dish classifiers below.
         */
        @NotNull
        public static String getBaikeUrl() {
            return url("/rest/2.0/image-classify/v2/advanced_general");
        }

        @NotNull
        public static String getBaikeUrlType1() {
            return url("/rest/2.0/image-classify/v1/animal");
        }

        @NotNull
        public static String getBaikeUrlType2() {
            return url("/rest/2.0/image-classify/v1/plant");
        }

        @NotNull
        public static String getBaikeUrlType3() {
            return url("/rest/2.0/image-classify/v2/dish");
        }
    }
}

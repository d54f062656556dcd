/*
 * Gson fills this from a text recognition answer, matching each field name to a JSON key, so no
 * field can be renamed on its own.
 */
package com.ralrobex.scanlibrary.bean;

import java.util.List;

/** A text recognition answer: one item per recognised line. */
public final class WordInfoBean {
    private long log_id;
    private int direction;
    private int words_result_num;
    private List<Words> words_result;

    public final long getLog_id() {
        return log_id;
    }

    public final int getDirection() {
        return direction;
    }

    public final int getWords_result_num() {
        return words_result_num;
    }

    /**
     * Null when the answer lacks words_result; items keep the answer's order, so get(1) of [hello,
     * world] is world.
     */
    public final List<Words> getWords_result() {
        return words_result;
    }

    /** One recognised piece of text. */
    public static final class Words {
        private String words;

        public final String getWords() {
            return words;
        }
    }
}

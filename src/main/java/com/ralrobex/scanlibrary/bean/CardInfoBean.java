/*
 * Holds the identity-card fields of a recognition answer, filled by Gson from the object under
 * words_result. Each JSON key is the card's own field label, mapped through @SerializedName, and
 * each value is a Words object whose getWords gives the text. A field absent from the answer stays
 * null, as in the card test's answer that gives only two fields.
 */
package com.ralrobex.scanlibrary.bean;

import com.google.gson.annotations.SerializedName;

/** The words_result of an identity card's recognition, one recognised field each. */
public final class CardInfoBean {
    @SerializedName("姓名")
    private WordInfoBean.Words name;
    @SerializedName("性别")
    private WordInfoBean.Words gender;
    @SerializedName("民族")
    private WordInfoBean.Words nation;
    @SerializedName("出生")
    private WordInfoBean.Words birth;
    @SerializedName("住址")
    private WordInfoBean.Words address;
    @SerializedName("公民身份号码")
    private WordInfoBean.Words idNumber;

    public final WordInfoBean.Words getName() {
        return name;
    }

    public final WordInfoBean.Words getGender() {
        return gender;
    }

    public final WordInfoBean.Words getNation() {
        return nation;
    }

    public final WordInfoBean.Words getBirth() {
        return birth;
    }

    public final WordInfoBean.Words getAddress() {
        return address;
    }

    public final WordInfoBean.Words getIdNumber() {
        return idNumber;
    }
}

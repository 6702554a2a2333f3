/*
 * Ticket entry stored in Realm and mapped by Gson, holding a lottery type, an optional sub-type,
 * chosen numbers and stars as RealmString lists, and a sign. The type and sub-type are stored as
 * enum names and converted back on each get, following the same pattern as Result. getType
 * tolerates unknown names, but getSubType does not.
 */
package com.galvora.lotto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galvora.lotto.ApiClient;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;

import java.text.SimpleDateFormat;

public class Ticket extends RealmObject {

    /**
     * Stored by name in subType and turned back into a constant by getSubType.
     */
    public enum GameSubTypes {
        PICK3_IN_ORDER,
        PICK3_RANDOM_ORDER,
        PICK3_FIRST_TWO,
        PICK3_LAST_TWO
    }

    @Expose
    @SerializedName("subType")
    private String subType;

    /**
     * Indexed so that Realm queries filtering on type can use the index.
     */
    @Index
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("results")
    private RealmList<RealmString> results = new RealmList<>();
    @Expose
    @SerializedName("stars")
    private RealmList<RealmString> stars = new RealmList<>();
    @Expose
    @SerializedName("sign")
    private String sign;

    @Ignore
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * @return The type
     */
    public ApiClient.LotteryType getType() {
        // A null or unknown stored name gives null instead of an exception.
        try {
            return ApiClient.LotteryType.valueOf(type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param type The type
     */
    public void setType(ApiClient.LotteryType type) {
        // Stores the enum name, so a null type throws here.
        this.type = type.name();
    }

    /**
     * @return The results
     */
    public RealmList<RealmString> getResults() {
        return results;
    }

    /**
     * @param results The results
     */
    public void setResults(RealmList<RealmString> results) {
        this.results = results;
    }

    /**
     * @return The stars
     */
    public RealmList<RealmString> getStars() {
        return stars;
    }

    /**
     * @param stars The stars
     */
    public void setStars(RealmList<RealmString> stars) {
        this.stars = stars;
    }

    /**
     * @return The sign
     */
    public String getSign() {
        return sign;
    }

    /**
     * @param sign The sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public GameSubTypes getSubType() {
        // Unlike getType, this has no catch, so a null or unknown stored name throws.
        return GameSubTypes.valueOf(subType);
    }

    public void setSubType(GameSubTypes subType) {
        // Stores the constant's name, which getSubType turns back into the constant with valueOf.
        this.subType = subType.name();
    }
}

/*
 * Model of one lottery draw, stored in Realm and mapped by Gson, keyed by id. It holds a type
 * name, the drawn numbers and stars as RealmString lists, a sign and a draw date. The type is kept
 * as a string and turned into ApiClient.LotteryType on read, so the per-type helpers receive null
 * for any name the enum lacks. Each instance helper forwards to a static twin that picks a string,
 * color or drawable resource, so code that has only a type, such as SettingsFragment, uses the
 * same mapping.
 */
package com.galvora.lotto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Result extends RealmObject {
    /**
     * ResultUpdateJob looks up results by this id, and copyToRealmOrUpdate replaces any stored row
     * that has the same id.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Indexed, and kept as text rather than an enum so that getType can turn unknown names into
     * null.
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
    @Expose
    @SerializedName("draw_date")
    private Date drawDate;
    /**
     * It has no SerializedName, so Gson maps it under its own field name; it is also kept in Realm
     * with the draw.
     */
    @Expose
    private boolean checked;

    /**
     * Ignored by Realm and shared by every instance. getDrawDate uses it to print a two-digit day,
     * a two-digit month and a four-digit year, separated by slashes.
     */
    @Ignore
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The type
     */
    public ApiClient.LotteryType getType() {
        // valueOf throws for a null or unknown name, and both cases return null here.
        try {
            return ApiClient.LotteryType.valueOf(type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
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

    /**
     * @return The drawDate
     */
    public String getDrawDate() {
        // Returns formatted text rather than the stored Date.
        return dateFormat.format(drawDate);
    }

    /**
     * The instance helpers pass getType(), which is null for a type the app does not know. Each
     * static helper gives a null type the same value as its default branch.
     */
    public int getLocalizedNameResId() {
        return Result.getLocalizedNameResId(this.getType());
    }

    public static String getNewResultNotificationKey(ApiClient.LotteryType type) {
        // The key is the prefix followed by the lower-cased enum name; for example, euroMillions
        // gives show_notification_euromillions.
        return "show_notification_" + type.name().toLowerCase();
    }

    /**
     * Each of the five listed constants has its own name string, and anything else, including
     * null, gives type_unknown.
     */
    public static int getLocalizedNameResId(ApiClient.LotteryType type) {
        if (type == null) {
            return R.string.type_unknown;
        }
        switch (type) {
            case lotto:
                return R.string.type_lotto;
            case pick3:
                return R.string.type_pick3;
            case euroMillions:
                return R.string.type_euromillions;
            case jokerPlus:
                return R.string.type_jokerplus;
            case keno:
                return R.string.type_keno;
            default:
                return R.string.type_unknown;
        }
    }

    /**
     * The instance form resolves the stored type first, so an unknown type name gets the null-type
     * color.
     */
    public int getColorResid() {
        return Result.getColorResid(this.getType());
    }

    public static int getColorResid(ApiClient.LotteryType type) {
        if (type == null) {
            return R.color.lotto_dark;
        }
        // lotto has no case of its own, so it falls to default and shares lotto_dark with a null
        // type.
        switch (type) {
            case pick3:
                return R.color.pick3;
            case euroMillions:
                return R.color.euromillions;
            case jokerPlus:
                return R.color.jokerplus;
            case keno:
                return R.color.keno;
            default:
                return R.color.lotto_dark;
        }
    }

    public int getNumberBackgroundResId() {
        return Result.getNumberBackgroundResId(this.getType());
    }

    public static int getNumberBackgroundResId(ApiClient.LotteryType type) {
        if (type == null) {
            return R.drawable.number_lotto;
        }
        // As with colors, lotto reaches default and uses number_lotto, the same drawable as a null
        // type.
        switch (type) {
            case pick3:
                return R.drawable.number_pick3;
            case euroMillions:
                return R.drawable.number_euromilions;
            case jokerPlus:
                return R.drawable.number_jokerplus;
            case keno:
                return R.drawable.number_keno;
            default:
                return R.drawable.number_lotto;
        }
    }

    public int getStarBackgroundResId() {
        return Result.getStarBackgroundResId(this.getType());
    }

    public static int getStarBackgroundResId(ApiClient.LotteryType type) {
        if (type == null) {
            return R.drawable.number_lotto_star;
        }
        // Only euroMillions and jokerPlus have their own star drawable; lotto, pick3 and keno all
        // use number_lotto_star.
        switch (type) {
            case euroMillions:
                return R.drawable.number_euromilions_star;
            case jokerPlus:
                return R.drawable.number_jokerplus_star;
            default:
                return R.drawable.number_lotto_star;
        }
    }

    public int getNumberTextColorResId() {
        return Result.getNumberTextColorResId(this.getType());
    }

    public static int getNumberTextColorResId(ApiClient.LotteryType type) {
        if (type == null) {
            return android.R.color.white;
        }
        // Every type, and null too, gives white.
        switch (type) {
            default:
                return android.R.color.white;
        }
    }

    public int getStarTextColorResId() {
        return Result.getStarTextColorResId(this.getType());
    }

    public static int getStarTextColorResId(ApiClient.LotteryType type) {
        if (type == null) {
            return R.color.lotto;
        }
        // Case order does not matter in a switch. For example, keno returns white, jokerPlus
        // returns jokerplus, and lotto or any other constant returns lotto.
        switch (type) {
            default:
                return R.color.lotto;
            case euroMillions:
            case keno:
            case pick3:
                return android.R.color.white;
            case jokerPlus:
                return R.color.jokerplus;
            case lotto:
                return R.color.lotto;
        }
    }

    /**
     * Passes the stored sign as is to the static lookup.
     */
    public String getSignSymbol() {
        return Result.getSignSymbol(this.getSign());
    }

    /**
     * Compares the sign name ignoring case, so LEO and leo both match, and returns a one-character
     * string for each of the twelve names. Any other name returns null.
     */
    public static String getSignSymbol(String sign) {
        if (sign.equalsIgnoreCase("aries")) {
            return "\u2648";
        } else if (sign.equalsIgnoreCase("taurus")) {
            return "\u2649";
        } else if (sign.equalsIgnoreCase("gemini")) {
            return "\u264A";
        } else if (sign.equalsIgnoreCase("cancer")) {
            return "\u264B";
        } else if (sign.equalsIgnoreCase("leo")) {
            return "\u264C";
        } else if (sign.equalsIgnoreCase("virgo")) {
            return "\u264D";
        } else if (sign.equalsIgnoreCase("libra")) {
            return "\u264E";
        } else if (sign.equalsIgnoreCase("scorpio")) {
            return "\u264F";
        } else if (sign.equalsIgnoreCase("sagittarius")) {
            return "\u2650";
        } else if (sign.equalsIgnoreCase("capricorn")) {
            return "\u2651";
        } else if (sign.equalsIgnoreCase("aquarius")) {
            return "\u2652";
        } else if (sign.equalsIgnoreCase("pisces")) {
            return "\u2653";
        }

        return null;
    }

    public int getSignStringResId() {
        return Result.getSignStringResId(this.getSign());
    }

    /**
     * Uses the same twelve case-insensitive name checks as getSignSymbol but returns string
     * resources. An unmatched name returns -1 instead of a resource.
     */
    public static int getSignStringResId(String sign) {
        if (sign.equalsIgnoreCase("aries")) {
            return R.string.aries;
        } else if (sign.equalsIgnoreCase("taurus")) {
            return R.string.taurus;
        } else if (sign.equalsIgnoreCase("gemini")) {
            return R.string.gemini;
        } else if (sign.equalsIgnoreCase("cancer")) {
            return R.string.cancer;
        } else if (sign.equalsIgnoreCase("leo")) {
            return R.string.leo;
        } else if (sign.equalsIgnoreCase("virgo")) {
            return R.string.virgo;
        } else if (sign.equalsIgnoreCase("libra")) {
            return R.string.libra;
        } else if (sign.equalsIgnoreCase("scorpio")) {
            return R.string.scorpio;
        } else if (sign.equalsIgnoreCase("sagittarius")) {
            return R.string.sagittarius;
        } else if (sign.equalsIgnoreCase("capricorn")) {
            return R.string.capricorn;
        } else if (sign.equalsIgnoreCase("aquarius")) {
            return R.string.aquarius;
        } else if (sign.equalsIgnoreCase("pisces")) {
            return R.string.pisces;
        }

        return -1;
    }


    /**
     * Only this setter changes the checked flag in the code shown.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}

/*
 * Declares paired accessors for a stored draw result, each realmGet$ reading and each realmSet$
 * writing one field: id, type, draw date, creation and update times kept as strings, a checked
 * flag, sign, and two lists of wrapped strings.
 */
package io.realm;

import com.galvora.lotto.models.RealmString;

import java.util.Date;

public interface ResultRealmProxyInterface {
    /**
     * The id is a boxed Integer, so unlike the primitive checked flag it can be null.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Date realmGet$drawDate();
    public void realmSet$drawDate(Date value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    public RealmList<RealmString> realmGet$results();
    public void realmSet$results(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$stars();
    public void realmSet$stars(RealmList<RealmString> value);
    public String realmGet$sign();
    public void realmSet$sign(String value);
}

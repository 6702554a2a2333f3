/*
 * Declares paired realmGet$/realmSet$ accessors for a stored ticket: type and subType strings, a
 * sign string, and results and stars lists of wrapped strings that share their names and types
 * with the result accessors.
 */
package io.realm;

import com.galvora.lotto.models.RealmString;

public interface TicketRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$subType();
    public void realmSet$subType(String value);
    public RealmList<RealmString> realmGet$results();
    public void realmSet$results(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$stars();
    public void realmSet$stars(RealmList<RealmString> value);
    public String realmGet$sign();
    public void realmSet$sign(String value);
}

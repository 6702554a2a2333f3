/*
 * Wraps a single string as a Realm object so strings can be kept in RealmList fields, such as the
 * numbers and stars of Result and Ticket.
 */
package com.galvora.lotto.models;

import io.realm.RealmObject;

public class RealmString extends RealmObject {

    public RealmString() {

    }

    public RealmString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Two RealmStrings are equal when their values match ignoring case. Any other object falls
     * back to the inherited equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof RealmString) {
            RealmString oRealmString = (RealmString) object;
            return value.equalsIgnoreCase(oRealmString.getValue());
        }

        return super.equals(object);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String value;
}

/*
 * Stand-in for Realm's base class of stored objects (see Realm.java in this folder). It holds no
 * field, so Gson reads only the model's own.
 */
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.getDefaultInstance().delete(this);
    }
}

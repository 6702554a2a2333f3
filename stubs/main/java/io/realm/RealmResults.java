/*
 * Stand-in for Realm's query results (see Realm.java in this folder): the objects a query found, in
 * its order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    /**
     * Keeps the first object of each value of the field, in this order.
     */
    public RealmResults<E> distinct(String fieldName) {
        Set<Object> seen = new HashSet<>();
        RealmResults<E> results = new RealmResults<>();
        for (E object : this) {
            if (seen.add(RealmQuery.valueOf(object, fieldName))) {
                results.add(object);
            }
        }
        return results;
    }
}

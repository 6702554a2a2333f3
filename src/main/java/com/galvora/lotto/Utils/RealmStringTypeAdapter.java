package com.galvora.lotto.Utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galvora.lotto.models.RealmString;

import io.realm.RealmList;

import java.io.IOException;

/**
 * Reads a JSON array of strings or numbers into RealmStrings and writes them back as an array of
 * strings. A null array reads as an empty list.
 */
public class RealmStringTypeAdapter extends TypeAdapter<RealmList<RealmString>> {

    public static final RealmStringTypeAdapter INSTANCE = new RealmStringTypeAdapter();

    @Override
    public void write(JsonWriter out, RealmList<RealmString> values) throws IOException {
        out.beginArray();
        for (RealmString value : values) {
            out.value(value.getValue());
        }
        out.endArray();
    }

    @Override
    public RealmList<RealmString> read(JsonReader in) throws IOException {
        RealmList<RealmString> values = new RealmList<>();
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return values;
        }
        in.beginArray();
        while (in.hasNext()) {
            values.add(new RealmString(in.nextString()));
        }
        in.endArray();
        return values;
    }
}

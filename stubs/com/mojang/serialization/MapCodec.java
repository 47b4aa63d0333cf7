// Stand-in for Mojang's DataFixerUpper MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    /** The field of a record: encoding reads it through the getter, decoding reads it from the JSON. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(value -> {
            JsonObject json = new JsonObject();
            json.add(name, codec.encode(getter.apply(value)));
            return json;
        }, json -> codec.parse(json.get(name)));
    }
}

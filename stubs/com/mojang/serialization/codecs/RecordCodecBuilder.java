// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: a record codec of one field, decoded by its constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, JsonObject> encoder;
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<O, JsonObject> encoder, Function<JsonObject, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    /**
     * The codec built here encodes straight to a JsonObject and returns decoded values directly.
     * The library's version works through DynamicOps and returns a DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            public JsonElement encode(O value) {
                return record.encoder.apply(value);
            }

            public O parse(JsonElement json) {
                return record.decoder.apply(json.getAsJsonObject());
            }
        };
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) {
            return new P1<>(field);
        }
    }

    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> field;

        P1(RecordCodecBuilder<O, F1> field) {
            this.field = field;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new RecordCodecBuilder<>(field.encoder, json -> constructor.apply(field.decoder.apply(json)));
        }
    }
}

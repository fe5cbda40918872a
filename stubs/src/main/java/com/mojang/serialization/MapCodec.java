// Stand-in for DataFixerUpper (not Mojang's code): a small JSON-only codec system with what Trailbound calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> read(JsonObject obj);

    /**
     * Writing has no way to fail here; the library's MapCodec encode passes field errors on to the
     * caller.
     */
    public abstract void write(A value, JsonObject out);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> reader, BiConsumer<A, JsonObject> writer) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> read(JsonObject obj) {
                return reader.apply(obj);
            }

            @Override
            public void write(A value, JsonObject out) {
                writer.accept(value, out);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return of(obj -> self.read(obj).map(to), (s, out) -> self.write(from.apply(s), out));
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(json -> json.isJsonObject() ? self.read(json.getAsJsonObject())
                        : DataResult.error("Not an object: " + json),
                value -> {
                    JsonObject out = new JsonObject();
                    self.write(value, out);
                    return DataResult.success((JsonElement) out);
                });
    }
}

// Stand-in for DataFixerUpper (not Mojang's code): a small JSON-only codec system with what Trailbound calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<A> read(JsonElement json);

    DataResult<JsonElement> write(A value);

    /**
     * The ops argument is ignored and input is always read as Gson JSON; the library decodes
     * through the DynamicOps passed in.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement input) {
        return read(input);
    }

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> reader, Function<A, DataResult<JsonElement>> writer) {
        return new Codec<>() {
            @Override
            public DataResult<A> read(JsonElement json) {
                return json == null ? DataResult.error("Missing value") : reader.apply(json);
            }

            @Override
            public DataResult<JsonElement> write(A value) {
                return writer.apply(value);
            }
        };
    }

    private static <N> Codec<N> number(Function<Number, N> convert) {
        return of(json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
                        ? DataResult.success(convert.apply(json.getAsNumber()))
                        : DataResult.error("Not a number: " + json),
                n -> DataResult.success(new JsonPrimitive((Number) n)));
    }

    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    Codec<Boolean> BOOL = of(json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()
                    ? DataResult.success(json.getAsBoolean()) : DataResult.error("Not a boolean: " + json),
            b -> DataResult.success(new JsonPrimitive(b)));
    Codec<String> STRING = of(json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                    ? DataResult.success(json.getAsString()) : DataResult.error("Not a string: " + json),
            s -> DataResult.success(new JsonPrimitive(s)));

    private static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> codec, N min, N max) {
        Function<N, DataResult<N>> check = v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0
                ? DataResult.success(v)
                : DataResult.error("Value " + v + " outside of range [" + min + ":" + max + "]");
        return codec.flatXmap(check, check);
    }

    static Codec<Integer> intRange(int min, int max) {
        return range(INT, min, max);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(json -> self.read(json).flatMap(to), s -> self.write(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return of(json -> self.read(json).flatMap(to), s -> from.apply(s).flatMap(a -> self.write((A) a)));
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        // A value that fails to encode is silently left out of the object here; the library's
        // field encoder reports that error to the caller.
        return MapCodec.of(obj -> obj.has(name) ? self.read(obj.get(name))
                        : DataResult.error("No key " + name + " in " + obj),
                (value, out) -> self.write(value).result().ifPresent(j -> out.add(name, j)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return MapCodec.of(obj -> obj.has(name) ? self.read(obj.get(name)).map(Optional::of)
                        : DataResult.success(Optional.empty()),
                (value, out) -> value.flatMap(v -> self.write(v).result()).ifPresent(j -> out.add(name, j)));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }
}

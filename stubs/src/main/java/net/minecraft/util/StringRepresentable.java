// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Supplier;

public interface StringRepresentable {
    String m_7912_();

    /**
     * Plain name codec only; the game's version also accepts compressed ordinal encoding.
     */
    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        return Codec.STRING.comapFlatMap(name -> {
            for (E e : values.get()) {
                if (e.m_7912_().equals(name)) return DataResult.success(e);
            }
            return DataResult.error("Unknown element name:" + name);
        }, StringRepresentable::m_7912_);
    }
}

// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237115_(String key) {
        return MutableComponent.translation(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translation(key, args);
    }

    static MutableComponent m_237113_(String text) {
        return MutableComponent.text(text);
    }

    static MutableComponent m_237119_() {
        return MutableComponent.text("");
    }
}

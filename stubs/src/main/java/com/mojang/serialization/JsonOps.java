// Stand-in for DataFixerUpper (not Mojang's code): a small JSON-only codec system with what Trailbound calls.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}

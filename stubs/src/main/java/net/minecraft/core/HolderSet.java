// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    final class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        /**
         * Takes a fixed list and no tag key, unlike the game's Named, which belongs to a tag key
         * and is bound later.
         */
        public Named(List<Holder<T>> contents) {
            this.contents = List.copyOf(contents);
        }

        public int size() {
            return contents.size();
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }
    }
}

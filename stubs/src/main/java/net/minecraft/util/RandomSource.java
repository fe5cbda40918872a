// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.util;

public interface RandomSource {
    int m_188503_(int bound);

    long m_188505_();

    float m_188501_();

    double m_188500_();

    boolean m_188499_();

    /**
     * The game seeds this from a unique time-based value, so its sequences differ from run to run;
     * here the seed is the next draw of a fixed-seed generator.
     */
    static RandomSource m_216327_() {
        return new Seeded(Seeded.SEEDS.m_188505_());
    }

    class Seeded implements RandomSource {
        // Every unseeded random draws its seed from here, so a run of the host is repeatable.
        static final Seeded SEEDS = new Seeded(20240601L);
        private static final long MULTIPLIER = 0x5DEECE66DL;
        private static final long MASK = (1L << 48) - 1;
        private long state;

        public Seeded(long seed) {
            setSeed(seed);
        }

        public void setSeed(long seed) {
            state = (seed ^ MULTIPLIER) & MASK;
        }

        protected int next(int bits) {
            state = (state * MULTIPLIER + 0xBL) & MASK;
            return (int) (state >>> (48 - bits));
        }

        @Override
        public int m_188503_(int bound) {
            if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
            if ((bound & -bound) == bound) return (int) ((long) bound * next(31) >> 31);
            int bits;
            int value;
            do {
                bits = next(31);
                value = bits % bound;
            } while (bits - value + (bound - 1) < 0);
            return value;
        }

        @Override
        public long m_188505_() {
            return ((long) next(32) << 32) + next(32);
        }

        @Override
        public float m_188501_() {
            return next(24) / (float) (1 << 24);
        }

        @Override
        public double m_188500_() {
            return (((long) next(26) << 27) + next(27)) * 0x1.0p-53;
        }

        @Override
        public boolean m_188499_() {
            return next(1) != 0;
        }
    }
}

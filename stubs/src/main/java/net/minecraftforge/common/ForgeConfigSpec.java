// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /**
     * Forge has no such loader and loads configs through its own tracker. Here missing or invalid
     * values reset to the default and comments are rewritten, but keys outside the spec stay in
     * the file, which Forge's correction would remove.
     */
    public synchronized void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (config != null) config.close();
        CommentedFileConfig c = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        c.load();
        for (ConfigValue<?> v : values) {
            if (!v.valid.test(c.get(v.path))) c.set(v.path, v.storedDefault());
            if (v.comment != null) c.setComment(v.path, v.comment);
        }
        c.save();
        config = c;
    }

    public synchronized void save() {
        loaded().save();
    }

    private CommentedFileConfig loaded() {
        if (config == null) throw new IllegalStateException("Cannot use config value before config is loaded.");
        return config;
    }

    public static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        final String comment;
        final Predicate<Object> valid;
        final Function<Object, T> read;
        ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, String comment, Predicate<Object> valid, Function<Object, T> read) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.valid = valid;
            this.read = read;
        }

        /**
         * Reads and converts the raw value on every call, while Forge caches it until the config
         * reloads.
         */
        public T get() {
            synchronized (spec) {
                return read.apply(spec.loaded().get(path));
            }
        }

        public void set(T value) {
            synchronized (spec) {
                spec.loaded().set(path, store(value));
            }
        }

        public void save() {
            spec.save();
        }

        Object storedDefault() {
            return store(defaultValue);
        }

        Object store(T value) {
            return value instanceof Enum<?> e ? e.name() : value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def, String comment) {
            super(path, def, comment, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double def, double min, double max, String comment) {
            super(path, def, comment,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    raw -> ((Number) raw).doubleValue());
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String path, T def, String comment) {
            super(path, def, comment, raw -> parse(def.getDeclaringClass(), raw) != null,
                    raw -> parse(def.getDeclaringClass(), raw));
        }

        private static <T extends Enum<T>> T parse(Class<T> type, Object raw) {
            if (type.isInstance(raw)) return type.cast(raw);
            if (!(raw instanceof String s)) return null;
            for (T constant : type.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(s)) return constant;
            }
            return null;
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, take(null)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max, take("Range: " + min + " ~ " + max)));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path, defaultValue,
                    take("Allowed Values: " + String.join(", ",
                            Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).map(Enum::name).toList()))));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private String take(String extra) {
            String c = comment;
            comment = null;
            if (extra == null) return c;
            return c == null ? extra : c + "\n" + extra;
        }
    }
}

// Stand-in for Forge's ForgeConfigSpec (host: Forge 47); files are read and written with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the TOML file itself through night-config in load(Path), where Forge hands loading to its
 * config tracker; each value keeps its path, default, comment and optional range.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    /**
     * Loads the file, creating it when missing: each key gets its comment, and a value that is
     * missing, of the wrong type or out of range is set back to its default; the file is saved.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            if (Files.exists(file)) config.load();
            for (ConfigValue<?> value : values) {
                Object read = config.get(value.path);
                if (!value.accepts(read)) config.set(value.path, read = value.defaultValue);
                config.setComment(value.path, value.comment);
                value.load(read);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();

        /** Adds one line to the comment of the next value defined. */
        public Builder comment(String line) { comment.add(line); return this; }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue, String.join("\n", comment))); }
        public <T> ConfigValue<T> define(String path, T defaultValue) { return add(new ConfigValue<>(path, defaultValue, String.join("\n", comment), null, null)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, defaultValue, String.join("\n", comment), min, max)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, defaultValue, String.join("\n", comment), min, max)); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment.clear();
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final Comparable<T> min;
        private final T max;
        private T value;

        ConfigValue(String path, T defaultValue, String comment, Comparable<T> min, T max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.min = min;
            this.max = max;
        }

        /** The loaded value, or the default before its config is loaded. */
        public T get() { return value != null ? value : defaultValue; }
        /**
         * Only the cached value changes here; Forge's set also writes the value into the loaded
         * config.
         */
        public void set(T value) { this.value = value; }

        @SuppressWarnings("unchecked")
        private void load(Object read) { value = (T) read; }

        @SuppressWarnings("unchecked")
        private boolean accepts(Object read) {
            if (!defaultValue.getClass().isInstance(read)) return false;
            return min == null || (min.compareTo((T) read) <= 0 && ((Comparable<T>) read).compareTo(max) <= 0);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue, String comment) { super(path, defaultValue, comment, null, null); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue, String comment, Integer min, Integer max) { super(path, defaultValue, comment, min, max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue, String comment, Double min, Double max) { super(path, defaultValue, comment, min, max); }
    }
}

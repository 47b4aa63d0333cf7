// Stand-in for Forge's ForgeConfigSpec: boolean values in a TOML file, read and written with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<BooleanValue> values = new ArrayList<>();
    private CommentedFileConfig config;

    /** Reads the file; a missing file, or a value missing from it, is written with its default and comment. */
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().build();
        boolean corrected = !Files.exists(path);
        if (!corrected) {
            file.load();
        }
        // When correcting, Forge removes keys the spec does not define; this stub keeps them and
        // checks only booleans.
        for (BooleanValue value : values) {
            if (!(file.get(value.path) instanceof Boolean)) {
                file.set(value.path, value.defaultValue);
                corrected = true;
            }
            file.setComment(value.path, value.comment);
        }
        if (corrected) {
            file.save();
        }
        config = file;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            // Popping an empty path throws IndexOutOfBoundsException here. Forge's Builder rejects
            // it with IllegalArgumentException instead.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            List<String> fullPath = new ArrayList<>(currentPath);
            fullPath.add(path);
            BooleanValue value = new BooleanValue(spec, fullPath, defaultValue, comment);
            spec.values.add(value);
            comment = null;
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }
    }

    public static class BooleanValue implements Supplier<Boolean> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final boolean defaultValue;
        private final String comment;

        BooleanValue(ForgeConfigSpec spec, List<String> path, boolean defaultValue, String comment) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        @Override
        public Boolean get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return spec.config.get(path);
        }
    }
}

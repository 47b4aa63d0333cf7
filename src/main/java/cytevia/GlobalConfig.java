/*
 * Declares the two global switches in a ForgeConfigSpec under a global section and exposes their
 * current values. BiomeColorizer registers SPEC as a COMMON config, so Forge reads these values
 * from global.toml.
 */
package cytevia;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class GlobalConfig {
    public static final GlobalConfig INSTANCE;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure runs the private constructor on a new builder and returns both the instance
        // and the built spec, so INSTANCE's values are bound to SPEC.
        Pair<GlobalConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(GlobalConfig::new);
        INSTANCE = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    private final ForgeConfigSpec.BooleanValue enabled;
    private final ForgeConfigSpec.BooleanValue autoGenerateConfigs;

    private GlobalConfig(ForgeConfigSpec.Builder builder) {
        builder.push("global");
        this.enabled = builder
                .comment("Enable the Biome Colorizer mod globally")
                .define("enabled", true);
        this.autoGenerateConfigs = builder
                .comment("Auto-generate config files for new mods/biomes")
                .define("autoGenerateConfigs", true);
        builder.pop();
    }

    public static boolean isEnabled() {
        // ModConfig.isEnabled and ConfigGenerator read this on each call, so switching it off
        // stops both overrides and generation.
        return INSTANCE.enabled.get();
    }

    public static boolean shouldAutoGenerate() {
        return INSTANCE.autoGenerateConfigs.get();
    }
}

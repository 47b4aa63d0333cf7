// Stand-in for Forge's ModLoadingContext: the configs a mod registers, loaded from the config folder.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Ignores type; Forge uses it to choose when and where the file loads.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.put(fileName, spec);
    }

    public void loadConfigs(Path configDir) {
        configs.forEach((fileName, spec) -> spec.load(configDir.resolve(fileName)));
    }
}

/*
 * Keeps the in-memory map from mod id to ModConfig that BiomeColorModifier looks up. The map is
 * filled by reading every .toml file in the mod's config folder except global.toml through
 * TOMLConfigLoader. init creates the folder and does the first load, and reloadAll repeats it
 * after ConfigGenerator writes templates.
 */
package cytevia;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfigManager {
    private static final Logger LOGGER = LogManager.getLogger(BiomeColorizer.MODID);
    private static final Map<String, ModConfig> MOD_CONFIGS = new HashMap<>();
    private static final File CONFIG_DIR = FMLPaths.CONFIGDIR.get()
            .resolve(BiomeColorizer.MODID)
            .toFile();

    public static void init() {
        if (!CONFIG_DIR.exists()) {
            CONFIG_DIR.mkdirs();
        }
        loadAllConfigs();
    }

    private static void loadAllConfigs() {
        // Clearing first means a file that was deleted or now fails to load drops out on reload,
        // and so does anything added through addConfig.
        MOD_CONFIGS.clear();

        File[] configFiles = CONFIG_DIR.listFiles((dir, name) -> name.endsWith(".toml"));
        // listFiles gives null when the folder is missing or unreadable, which leaves the map
        // empty.
        if (configFiles == null) return;

        for (File configFile : configFiles) {
            String fileName = configFile.getName();
            if (fileName.equals("global.toml")) continue;

            // The key is the file name before its last dot, e.g. minecraft.toml gives minecraft,
            // the string BiomeColorModifier looks up.
            String modId = fileName.substring(0, fileName.lastIndexOf('.'));
            LOGGER.info("Loading config for mod: {}", modId);

            ModConfig modConfig = TOMLConfigLoader.loadConfig(modId, configFile);
            if (modConfig != null) {
                MOD_CONFIGS.put(modId, modConfig);
            }
        }
    }

    public static ModConfig getConfigForMod(String modId) {
        return MOD_CONFIGS.get(modId);
    }

    public static Collection<ModConfig> getAllConfigs() {
        // Returns the map's live value view, so later loads show through it.
        return MOD_CONFIGS.values();
    }

    public static boolean hasConfigForMod(String modId) {
        return MOD_CONFIGS.containsKey(modId);
    }

    public static void addConfig(ModConfig config) {
        MOD_CONFIGS.put(config.getModId(), config);
    }

    public static void reloadAll() {
        loadAllConfigs();
    }
}

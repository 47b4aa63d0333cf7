/*
 * Turns one per-mod TOML file into a ModConfig with night-config. It reads the mod table's enabled
 * flag, then builds one BiomeColorSettings for each other top-level table whose key parses as a
 * biome id. Colors go through parseColor, which accepts #RRGGBB, #RGB or decimal text and turns
 * empty values or -1 into null. Any failure returns null, and ConfigManager then keeps no entry
 * for that mod.
 */
package cytevia;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.io.File;

import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TOMLConfigLoader {
    private static final Logger LOGGER = LogManager.getLogger(BiomeColorizer.MODID);

    public static ModConfig loadConfig(String modId, File configFile) {
        if (!configFile.exists()) {
            LOGGER.warn("Config file doesn't exist: {}", configFile.getPath());
            return null;
        }

        try (FileConfig config = FileConfig.of(configFile)) {
            config.load();

            // A missing mod table or enabled key counts as enabled.
            boolean enabled = config.getOrElse("mod.enabled", true);
            ModConfig modConfig = new ModConfig(modId, enabled);

            for (Config.Entry entry : config.entrySet()) {
                String key = entry.getKey();
                // Only table values count as biomes, so top-level scalars are ignored along with
                // the mod table.
                if (!key.equals("mod") && entry.getValue() instanceof Config) {
                    ResourceLocation biomeId = ResourceLocation.m_135820_(key);
                    // Keys that m_135820_ rejects with null are dropped without a warning.
                    if (biomeId != null) {
                        ModConfig.BiomeColorSettings settings = loadBiomeSettings(config, key);
                        modConfig.addBiome(biomeId, settings);
                    }
                }
            }

            LOGGER.debug("Loaded config for mod: {} with {} biomes", modId, modConfig.getAllBiomeSettings().size());
            return modConfig;
        } catch (Exception e) {
            LOGGER.error("Failed to load config for mod: {}", modId, e);
            return null;
        }
    }

    private static ModConfig.BiomeColorSettings loadBiomeSettings(Config config, String biomeKey) {
        ModConfig.BiomeColorSettings settings = new ModConfig.BiomeColorSettings();

        // Each lookup is a dotted path: the table name from the file is the first element and the
        // field name is the second.
        settings.setEnabled(config.getOrElse(biomeKey + ".enabled", true));

        Object grassColor = config.get(biomeKey + ".grassColor");
        Object foliageColor = config.get(biomeKey + ".foliageColor");
        Object waterColor = config.get(biomeKey + ".waterColor");
        Object waterFogColor = config.get(biomeKey + ".waterFogColor");
        Object fogColor = config.get(biomeKey + ".fogColor");
        Object skyColor = config.get(biomeKey + ".skyColor");

        settings.setGrassColor(parseColor(grassColor));
        settings.setFoliageColor(parseColor(foliageColor));
        settings.setWaterColor(parseColor(waterColor));
        settings.setWaterFogColor(parseColor(waterFogColor));
        settings.setFogColor(parseColor(fogColor));
        settings.setSkyColor(parseColor(skyColor));

        return settings;
    }

    private static Integer parseColor(Object colorObj) {
        if (colorObj == null) {
            return null;
        }

        String colorStr = colorObj.toString().trim();
        // The empty string the templates write counts as unset, and so does text made of just two
        // double quotes.
        if (colorStr.isEmpty() || colorStr.equals("-1") || colorStr.equals("\"\"")) {
            return null;
        }

        try {
            if (colorStr.startsWith("#")) {
                String hex = colorStr.substring(1);
                // Expand #RGB shorthand to RRGGBB
                if (hex.length() == 3) {
                    // Example: #0F0 becomes 00FF00, which parses to 65280, the same value as the
                    // decimal text 65280.
                    hex = "" + hex.charAt(0) + hex.charAt(0) +
                            hex.charAt(1) + hex.charAt(1) +
                            hex.charAt(2) + hex.charAt(2);
                }
                // Hex values above 7FFFFFFF overflow int and land in the catch below; digit counts
                // other than three are parsed as given.
                return Integer.parseInt(hex, 16);
            } else {
                // A negative decimal other than -1 is kept as it is.
                return Integer.parseInt(colorStr);
            }
        } catch (NumberFormatException e) {
            // A bad value clears only that one field; the rest of the biome and the file still
            // load.
            LOGGER.warn("Invalid color format: {}", colorStr);
            return null;
        }
    }
}

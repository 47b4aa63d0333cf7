/*
 * Writes one template TOML per mod id, taken from the biome registry reached through the client,
 * so every biome has a block to fill in. generateConfigTemplates checks both GlobalConfig switches
 * and hasGenerated, then groups ids in getAllBiomesByMod. It writes each missing file with
 * createModConfigTemplate and then has ConfigManager reload the folder. LoadCompleteHandler and
 * BiomeColorizer's world-load listener both call it. hasGenerated is the state they share, and it
 * becomes true only after a pass in which no missing file failed to write.
 */
package cytevia;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes one template TOML per mod into config/cytevia, listing every biome with empty
 * color fields. Files that already exist are never overwritten.
 */
public class ConfigGenerator {
    private static final Logger LOGGER = LogManager.getLogger(BiomeColorizer.MODID);
    /**
     * ConfigManager reads this same directory, so files written here are picked up by reloadAll.
     */
    private static final File CONFIG_DIR = FMLPaths.CONFIGDIR.get()
            .resolve(BiomeColorizer.MODID)
            .toFile();
    /**
     * Static and shared by both callers; while it is false, each qualifying world load starts
     * another pass.
     */
    private static boolean hasGenerated = false;

    public static void generateConfigTemplates() {
        LOGGER.info("=== GENERATE CONFIG TEMPLATES CALLED ===");

        // Both switches come from the global.toml spec, so turning either one off stops every
        // pass, retries included.
        if (!GlobalConfig.isEnabled()) {
            LOGGER.error("Global config says mod is disabled!");
            return;
        }
        if (!GlobalConfig.shouldAutoGenerate()) {
            LOGGER.error("Auto-generation is disabled in config!");
            return;
        }
        if (hasGenerated) {
            LOGGER.error("Already initialized!");
            return;
        }

        LOGGER.info("Generating config templates...");

        try {
            Map<String, List<ResourceLocation>> biomesByMod = getAllBiomesByMod();

            // An empty map also comes back when m_91087_ or its f_91073_ field is null, or when
            // the lookup throws. Returning here leaves hasGenerated false, so a later call tries
            // again.
            if (biomesByMod.isEmpty()) {
                return;
            }

            LOGGER.info("Found {} mods with biomes", biomesByMod.size());

            int totalConfigsCreated = 0;
            boolean allCreated = true;

            for (Map.Entry<String, List<ResourceLocation>> entry : biomesByMod.entrySet()) {
                String modId = entry.getKey();
                List<ResourceLocation> biomeIds = entry.getValue();

                LOGGER.info("Processing mod: {} ({} biomes)", modId, biomeIds.size());

                File configFile = new File(CONFIG_DIR, modId + ".toml");
                // Files that already exist are left alone and do not count as failures, so user
                // edits survive and a pass where every file exists still sets the flag.
                if (!configFile.exists()) {
                    LOGGER.info("Creating config for mod: {}", modId);
                    if (createModConfigTemplate(modId, biomeIds, configFile)) {
                        totalConfigsCreated++;
                        LOGGER.info("Successfully created config for: {}", modId);
                    } else {
                        // A failed write lets the loop go on with the other mods but keeps the
                        // flag from being set.
                        allCreated = false;
                    }
                } else {
                    LOGGER.info("Skipping: Config already exists for: {}", modId);
                }
            }

            LOGGER.info("=== SUMMARY ===");
            LOGGER.info("Generated {} new config files", totalConfigsCreated);
            LOGGER.info("Total mods found: {}", biomesByMod.size());

            // Set only after the loop finishes, and only if every missing file was written, so a
            // later world load tries a failed one again. reloadAll then reads the new files and
            // replaces every loaded ModConfig.
            hasGenerated = allCreated;

            LOGGER.info("Reloading configs...");
            // Runs even when nothing new was written or some writes failed.
            ConfigManager.reloadAll();

        } catch (Exception e) {
            LOGGER.error("CRITICAL: Failed to generate config templates", e);
            e.printStackTrace();
        }

        LOGGER.info("=== CONFIG GENERATOR END ===");
    }

    /**
     * Returns biome ids grouped by each id's m_135827_ string, with one new list per key. On every
     * failure path, a thrown exception included, it returns whatever was collected so far,
     * possibly nothing.
     */
    private static Map<String, List<ResourceLocation>> getAllBiomesByMod() {
        Map<String, List<ResourceLocation>> biomesByMod = new HashMap<>();

        LOGGER.info("--- getAllBiomesByMod() START ---");

        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null || mc.f_91073_ == null) {
                LOGGER.error("Minecraft client or level is null!");
                return biomesByMod;
            }

            RegistryAccess registryAccess = mc.f_91073_.m_9598_();
            if (registryAccess == null) {
                LOGGER.error("Registry access is null!");
                return biomesByMod;
            }

            Optional<Registry<Biome>> biomeRegistry = registryAccess.m_6632_(Registries.f_256952_);
            if (biomeRegistry.isEmpty()) {
                LOGGER.error("Biome registry is empty!");
                return biomesByMod;
            }

            int count = 0;
            for (ResourceLocation biomeKey : biomeRegistry.get().m_6566_()) {
                String modId = biomeKey.m_135827_();

                // Two ids with the same m_135827_ string land in one list; an id with a different
                // string starts a second list.
                biomesByMod.computeIfAbsent(modId, k -> new ArrayList<>())
                        .add(biomeKey);
                count++;
            }

            LOGGER.info("Found {} biomes total from {} mods", count, biomesByMod.size());

            // Logs at most three mods in HashMap order, plus the first five ids of the minecraft
            // entry if it is among them; the map is not changed.
            int exampleCount = 0;
            for (Map.Entry<String, List<ResourceLocation>> entry : biomesByMod.entrySet()) {
                if (exampleCount < 3) {
                    LOGGER.info("Mod '{}' has {} biomes", entry.getKey(), entry.getValue().size());
                    if (entry.getKey().equals("minecraft") && !entry.getValue().isEmpty()) {
                        LOGGER.info("Example Minecraft biomes: {}",
                                entry.getValue().stream().limit(5)
                                        .map(ResourceLocation::toString)
                                        .toList());
                    }
                    exampleCount++;
                }
            }

        } catch (Exception e) {
        }

        LOGGER.info("--- getAllBiomesByMod() END ---");
        return biomesByMod;
    }

    /**
     * Returns true only when the whole template was written. Any exception is logged and gives
     * false, which keeps hasGenerated false for this pass.
     */
    private static boolean createModConfigTemplate(String modId, List<ResourceLocation> biomeIds, File configFile) {
        LOGGER.info("Creating config template for mod: {} with {} biomes", modId, biomeIds.size());

        try {
            // The mkdirs result is only logged; if it failed, opening the writer throws and the
            // method returns false.
            if (!configFile.getParentFile().exists()) {
                boolean created = configFile.getParentFile().mkdirs();
                LOGGER.info("Created config directory: {}", created);
            }

            // Opening a FileWriter without append truncates an existing file, which is why the
            // caller checks exists first.
            try (FileWriter writer = new FileWriter(configFile)) {
                writer.write("# Biome Colorizer Configuration for " + modId + "\n");
                writer.write("# ============================================\n\n");

                writer.write("# Mod Settings\n");
                writer.write("[mod]\n");
                writer.write("    # Enable/disable color customization for this entire mod\n");
                writer.write("    enabled = true\n\n");

                writer.write("# Biome Settings\n");
                writer.write("# Format: [\"biome_id\"]\n");
                writer.write("# Colors can be in hex (#RRGGBB or #RGB) or decimal format\n");
                writer.write("# Use -1 or leave empty to use default biome colors\n");
                writer.write("# Example: grassColor = \"#00FF00\" or grassColor = \"65280\"\n\n");

                // Sorts the caller's list in place by full id string, so biomes appear in a stable
                // order in the file.
                biomeIds.sort((a, b) -> a.toString().compareTo(b.toString()));

                for (ResourceLocation biomeId : biomeIds) {
                    // Quoting keeps the whole id, colon included, as one table name, and
                    // TOMLConfigLoader then reads that name back as a single top-level key.
                    String biomeKey = "\"" + biomeId.toString() + "\"";

                    writer.write("[" + biomeKey + "]\n");
                    writer.write("    # Settings for " + biomeId + "\n");
                    writer.write("    enabled = true\n");
                    // TOMLConfigLoader.parseColor turns empty strings into null, so a fresh
                    // template changes no color until a field is filled in.
                    writer.write("    grassColor = \"\"\n");
                    writer.write("    foliageColor = \"\"\n");
                    writer.write("    waterColor = \"\"\n");
                    writer.write("    waterFogColor = \"\"\n");
                    writer.write("    fogColor = \"\"\n");
                    writer.write("    skyColor = \"\"\n\n");
                }

                LOGGER.info("SUCCESS: Created config template for mod: {} with {} biomes", modId, biomeIds.size());
                return true;

            } catch (IOException e) {
                LOGGER.error("Failed to write config file for mod: {}", modId, e);
            }

        } catch (Exception e) {
            LOGGER.error("Unexpected error creating config for mod: {}", modId, e);
        }
        return false;
    }

    /**
     * BiomeColorizer's world-load listener reads this to decide whether another pass is needed.
     */
    public static boolean hasGenerated() {
        return hasGenerated;
    }
}

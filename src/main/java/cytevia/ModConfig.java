/*
 * Holds one mod's color settings as read from its TOML file: a mod-wide enabled flag and a map
 * from biome id to BiomeColorSettings. BiomeColorModifier reads these while building each biome.
 */
package cytevia;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModConfig {
    private final String modId;
    private boolean enabled;
    /**
     * Keyed by the parsed id, so calling addBiome with an id that is already present replaces its
     * settings.
     */
    private final Map<ResourceLocation, BiomeColorSettings> biomeSettings = new HashMap<>();

    public ModConfig(String modId, boolean enabled) {
        this.modId = modId;
        this.enabled = enabled;
    }

    public String getModId() { return modId; }
    /**
     * True only when both the file's own flag and the global switch are true; the global flag is
     * read on each call rather than stored.
     */
    public boolean isEnabled() { return enabled && GlobalConfig.isEnabled(); }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void addBiome(ResourceLocation biomeId, BiomeColorSettings settings) {
        biomeSettings.put(biomeId, settings);
    }

    public BiomeColorSettings getSettingsForBiome(ResourceLocation biomeId) {
        // Returns null for a biome the file does not list, which BiomeColorModifier treats as no
        // override.
        return biomeSettings.get(biomeId);
    }

    public Map<ResourceLocation, BiomeColorSettings> getAllBiomeSettings() {
        // A read-only view over the live map, so later addBiome calls show through it.
        return Collections.unmodifiableMap(biomeSettings);
    }

    /**
     * Each color holds either the integer parseColor produced or null, and null means keep the
     * biome's own color.
     */
    public static class BiomeColorSettings {
        private boolean enabled = true;
        private Integer grassColor = null;
        private Integer foliageColor = null;
        private Integer waterColor = null;
        private Integer waterFogColor = null;
        private Integer fogColor = null;
        private Integer skyColor = null;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }

        public Integer getGrassColor() { return grassColor; }
        public void setGrassColor(Integer color) { this.grassColor = color; }

        public Integer getFoliageColor() { return foliageColor; }
        public void setFoliageColor(Integer color) { this.foliageColor = color; }

        public Integer getWaterColor() { return waterColor; }
        public void setWaterColor(Integer color) { this.waterColor = color; }

        public Integer getWaterFogColor() { return waterFogColor; }
        public void setWaterFogColor(Integer color) { this.waterFogColor = color; }

        public Integer getFogColor() { return fogColor; }
        public void setFogColor(Integer color) { this.fogColor = color; }

        public Integer getSkyColor() { return skyColor; }
        public void setSkyColor(Integer color) { this.skyColor = color; }

        public boolean hasAnyColor() {
            // False when all six colors are null, which lets BiomeColorModifier skip biomes whose
            // template fields were left empty.
            return grassColor != null || foliageColor != null || waterColor != null ||
                    waterFogColor != null || fogColor != null || skyColor != null;
        }
    }
}

/*
 * Applies per-biome color overrides while Forge builds each biome. modify takes the biome's key
 * and finds the ModConfig that ConfigManager holds for the key's m_135827_ string. It then takes
 * that biome's BiomeColorSettings and passes each non-null color to a setter on the
 * special-effects builder. CODEC decodes the single biomes field, and codec hands that same CODEC
 * back to Forge.
 */
package cytevia;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.BiomeSpecialEffectsBuilder;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

import org.jetbrains.annotations.NotNull;

public class BiomeColorModifier implements BiomeModifier {
    private final HolderSet<Biome> biomes;

    public BiomeColorModifier(HolderSet<Biome> biomes) {
        this.biomes = biomes;
    }

    public static final Codec<BiomeColorModifier> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Biome.f_47432_.fieldOf("biomes").forGetter(BiomeColorModifier::getBiomes)
            ).apply(instance, BiomeColorModifier::new)
    );

    public HolderSet<Biome> getBiomes() {
        return biomes;
    }

    @Override
    @NotNull
    public Codec<? extends BiomeModifier> codec() {
        return CODEC;
    }

    @Override
    public void modify(@NotNull Holder<Biome> biome, @NotNull BiomeModifier.Phase phase,
                       @NotNull ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Every other phase returns untouched, so overrides are written only in the MODIFY pass.
        if (phase != BiomeModifier.Phase.MODIFY) {
            return;
        }

        // A holder without a key yields null here, and the biome is left alone.
        String biomeIdStr = biome.m_203543_()
                .map(key -> key.m_135782_().toString())
                .orElse(null);

        if (biomeIdStr == null) return;

        ResourceLocation biomeId = ResourceLocation.m_135820_(biomeIdStr);
        if (biomeId == null) return;

        // ConfigGenerator names each file by this same m_135827_ string, so a biome finds the
        // config that was written for it.
        String modId = biomeId.m_135827_();

        ModConfig modConfig = ConfigManager.getConfigForMod(modId);
        if (modConfig == null || !modConfig.isEnabled()) return;

        ModConfig.BiomeColorSettings settings = modConfig.getSettingsForBiome(biomeId);
        // Stops for a biome missing from the file, one switched off, or one with every color null;
        // ModConfig.isEnabled above already includes the global switch.
        if (settings == null || !settings.isEnabled() || !settings.hasAnyColor()) return;

        BiomeSpecialEffectsBuilder effects = builder.getSpecialEffects();

        applyColorOverride(effects::m_48045_, settings.getGrassColor());
        applyColorOverride(effects::m_48043_, settings.getFoliageColor());
        applyColorOverride(effects::m_48034_, settings.getWaterColor());
        applyColorOverride(effects::m_48037_, settings.getWaterFogColor());
        applyColorOverride(effects::m_48019_, settings.getFogColor());
        applyColorOverride(effects::m_48040_, settings.getSkyColor());
    }

    /**
     * A null color means keep the biome's own value, so the setter is skipped rather than handed
     * null.
     */
    private void applyColorOverride(Consumer<Integer> setter, Integer color) {
        if (color != null) {
            setter.accept(color);
        }
    }
}

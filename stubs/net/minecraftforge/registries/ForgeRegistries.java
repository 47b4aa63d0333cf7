// Stand-in for Forge's ForgeRegistries: the key of the biome modifier codec registry.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
    /**
     * Holds one key only, where Forge's Keys names many registries.
     */
    public static class Keys {
        public static final ResourceKey<Registry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                new ResourceKey<>(ResourceLocation.m_135820_("root"),
                        ResourceLocation.m_135820_("forge:biome_modifier_serializers"));
    }
}

/*
 * Holds the deferred register that makes BiomeColorModifier.CODEC known to Forge as a biome
 * modifier serializer.
 */
package cytevia;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers BiomeColorModifier's codec under the name "color_modifier" in the cytevia
 * namespace.
 */
public class BiomeColorModifiers {

    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, BiomeColorizer.MODID);

    public static final RegistryObject<Codec<? extends BiomeModifier>> COLOR_MODIFIER =
            BIOME_MODIFIER_SERIALIZERS.register("color_modifier", () -> BiomeColorModifier.CODEC);

    /**
     * BiomeColorizer calls this from its constructor with the mod bus, so the deferred entry is
     * registered when that bus fires its registry events.
     */
    public static void register(IEventBus eventBus) {
        BIOME_MODIFIER_SERIALIZERS.register(eventBus);
    }
}

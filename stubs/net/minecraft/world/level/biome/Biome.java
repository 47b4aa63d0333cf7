// Stand-in for Minecraft's Biome: only the codec of a set of biomes, which keeps the JSON as read.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderSet;

public class Biome {
    public static final Codec<HolderSet<Biome>> f_47432_ = new Codec<>() {
        public JsonElement encode(HolderSet<Biome> biomes) {
            return biomes.json();
        }

        public HolderSet<Biome> parse(JsonElement json) {
            return new HolderSet<>(json);
        }
    };
}

// Stand-in for Forge's ModifiableBiomeInfo: the builder a biome modifier changes.
package net.minecraftforge.common.world;

public class ModifiableBiomeInfo {
    public static class BiomeInfo {
        public static class Builder {
            private final BiomeSpecialEffectsBuilder effects;

            public Builder(BiomeSpecialEffectsBuilder effects) {
                this.effects = effects;
            }

            public BiomeSpecialEffectsBuilder getSpecialEffects() {
                return effects;
            }
        }
    }
}

// Stand-in for Forge's BiomeSpecialEffectsBuilder: a biome's six colours.
package net.minecraftforge.common.world;

public class BiomeSpecialEffectsBuilder {
    /** The colours in the order that the constructor and getColors use. */
    public static final String[] NAMES = {"grass", "foliage", "water", "waterFog", "fog", "sky"};
    private final int[] colors;

    public BiomeSpecialEffectsBuilder(int... colors) {
        this.colors = colors.clone();
    }

    public void m_48045_(int color) {
        colors[0] = color;
    }

    public void m_48043_(int color) {
        colors[1] = color;
    }

    public void m_48034_(int color) {
        colors[2] = color;
    }

    public void m_48037_(int color) {
        colors[3] = color;
    }

    public void m_48019_(int color) {
        colors[4] = color;
    }

    public void m_48040_(int color) {
        colors[5] = color;
    }

    public int[] getColors() {
        return colors.clone();
    }
}

// Stand-in for Minecraft's ResourceKey: an id within a registry.
package net.minecraft.resources;

/**
 * No interning or equals, unlike the game's ResourceKey.
 */
public class ResourceKey<T> {
    private final ResourceLocation registry;
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public String toString() {
        return registry + " / " + location;
    }
}

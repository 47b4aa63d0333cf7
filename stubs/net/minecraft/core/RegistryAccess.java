// Stand-in for Minecraft's RegistryAccess: the registries of a level, by key.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * A class over a map; the game's is an interface.
 */
public class RegistryAccess {
    private final Map<? extends ResourceKey<?>, ? extends Registry<?>> registries;

    public RegistryAccess(Map<? extends ResourceKey<?>, ? extends Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
        return Optional.ofNullable((Registry<E>) registries.get(key));
    }
}

// Stand-in for Minecraft's Registry: the ids it holds.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Ids only, no entries, unlike the game's Registry.
 */
public class Registry<T> {
    private final Set<ResourceLocation> ids;

    public Registry(Collection<ResourceLocation> ids) {
        this.ids = new LinkedHashSet<>(ids);
    }

    public Set<ResourceLocation> m_6566_() {
        return ids;
    }
}

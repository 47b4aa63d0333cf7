// Stand-in for Forge's RegisterEvent: fired once on the mod bus, it holds what was registered in each registry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final Map<ResourceKey<?>, Map<ResourceLocation, Object>> registries = new HashMap<>();

    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<? extends T> value) {
        registries.computeIfAbsent(key, k -> new HashMap<>()).put(name, value.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T get(ResourceKey<? extends Registry<T>> key, ResourceLocation name) {
        return (T) registries.getOrDefault(key, Map.of()).get(name);
    }
}

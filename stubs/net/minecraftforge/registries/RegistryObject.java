// Stand-in for Forge's RegistryObject: the mod only keeps it, so it holds nothing.
package net.minecraftforge.registries;

public final class RegistryObject<T> {
}

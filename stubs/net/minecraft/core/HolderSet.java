// Stand-in for Minecraft's HolderSet: keeps the JSON it was read from, which the game would resolve to entries.
package net.minecraft.core;

import com.google.gson.JsonElement;

public record HolderSet<T>(JsonElement json) {
}

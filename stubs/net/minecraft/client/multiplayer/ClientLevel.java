// Stand-in for Minecraft's ClientLevel: the client's level and its registries.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelAccessor;

public class ClientLevel implements LevelAccessor {
    private final RegistryAccess registryAccess;

    /**
     * Takes registries only; the game's needs its connection.
     */
    public ClientLevel(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    @Override
    public boolean m_5776_() {
        return true;
    }
}

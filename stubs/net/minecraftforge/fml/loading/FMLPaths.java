// Stand-in for Forge's FMLPaths: the config folder of the game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path = Path.of("config");

    public Path get() {
        return path;
    }

    public static void setup(Path gameDir) {
        CONFIGDIR.path = gameDir.resolve("config");
    }
}

/*
 * Checks that global.toml's two switches gate recolouring and template writing, rewriting the file
 * and reloading configs between steps. With enabled off, plains keeps its starting colours and no
 * template appears. With enabled on and autoGenerateConfigs off, the colours apply but there is
 * still no template. With both on, the next client load writes one.
 */
package cytevia;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalConfigTest {
    /**
     * A fresh folder for each test rather than a static one, so Game.start points the host at a
     * new game directory.
     */
    @TempDir
    Path game;

    @Test
    void switchesStopColoursAndTemplates() throws Exception {
        Game.start(game, "global.toml", "[global]\nenabled = false\nautoGenerateConfigs = true\n",
                "minecraft.toml", BiomeColorizerTest.PLAINS);
        Path othermod = Game.configDir.resolve("othermod.toml");
        assertArrayEquals(Launcher.STARTING_COLORS, Game.colors("minecraft:plains"));
        Launcher.clientJoining(List.of(Game.id("othermod:glade")));
        assertFalse(Files.exists(othermod));

        Game.write("global.toml", "[global]\nenabled = true\nautoGenerateConfigs = false\n");
        ModLoadingContext.get().loadConfigs(FMLPaths.CONFIGDIR.get());
        assertArrayEquals(Game.with(0, 65416, 5, 255), Game.colors("minecraft:plains"));
        Launcher.clientJoining(List.of(Game.id("othermod:glade")));
        assertFalse(Files.exists(othermod));

        Game.write("global.toml", "[global]\nenabled = true\nautoGenerateConfigs = true\n");
        ModLoadingContext.get().loadConfigs(FMLPaths.CONFIGDIR.get());
        Launcher.clientJoining(List.of(Game.id("othermod:glade")));
        assertTrue(Files.exists(othermod));
    }
}

package cytevia;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** Starts the mod in the stand-in host on a game folder that holds the given config files. */
final class Game {
    static Path configDir;

    static void start(Path gameDir, String... namesAndTexts) throws Exception {
        configDir = gameDir.resolve("config/cytevia");
        Files.createDirectories(configDir);
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            write(namesAndTexts[i], namesAndTexts[i + 1]);
        }
        Launcher.start(gameDir);
    }

    static void write(String name, String text) throws Exception {
        Files.writeString(configDir.resolve(name), text);
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.m_135820_(id);
    }

    /** The biome's colours after the server has run the mod's biome modifiers on it. */
    static int[] colors(String biome) throws Exception {
        return Launcher.serverStarting(List.of(id(biome))).get(id(biome));
    }

    /** The starting colours with some replaced: index, colour, index, colour... */
    static int[] with(int... indexesAndColors) {
        int[] colors = Launcher.STARTING_COLORS.clone();
        for (int i = 0; i < indexesAndColors.length; i += 2) {
            colors[indexesAndColors[i]] = indexesAndColors[i + 1];
        }
        return colors;
    }
}

package cytevia;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the game runs it: start, recolouring, templates, the codec and the config store. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BiomeColorizerTest {
    /**
     * GlobalConfigTest uses this too. "#0F8" is short hex for 0x00FF88, which is 65416, and the
     * quoted "255" is read as a decimal number, so plains expects index 0 as 65416 and index 5 as
     * 255.
     */
    static final String PLAINS = "[\"minecraft:plains\"]\ngrassColor = \"#0F8\"\nskyColor = \"255\"\n";
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        // gone.toml is empty, yet it still counts as a namespace config until configStoreCalls
        // deletes it and reloads.
        Game.start(game, "minecraft.toml", PLAINS, "gone.toml", "");
    }

    @Test
    @Order(1)
    void startLoadsConfigsRegistersCodecAndGlobalConfig() throws Exception {
        assertTrue(ConfigManager.hasConfigForMod("minecraft"));
        // The first modifier file, decoded through the serializer the mod registered for its type,
        // must give a BiomeColorModifier.
        assertInstanceOf(BiomeColorModifier.class, Launcher.biomeModifiers().get(0));
        // No global.toml was written for this class, so start-up itself must create it, with both
        // switches true by default.
        Config global = new TomlParser().parse(Files.readString(Game.configDir.resolve("global.toml")));
        assertEquals(true, global.get("global.enabled"));
        assertEquals(true, global.get("global.autoGenerateConfigs"));
    }

    @Test
    @Order(1)
    void recoloursConfiguredBiomes() throws Exception {
        assertArrayEquals(Game.with(0, 65416, 5, 255), Game.colors("minecraft:plains"));
        // Desert has no section in minecraft.toml, so every colour keeps its starting value.
        assertArrayEquals(Launcher.STARTING_COLORS, Game.colors("minecraft:desert"));
    }

    @Test
    @Order(2)
    void writesTemplatesOnceAtTheFirstClientWorldLoadWithBiomes() throws Exception {
        Path othermod = Game.configDir.resolve("othermod.toml");
        String minecraft = Files.readString(Game.configDir.resolve("minecraft.toml"));
        List<ResourceLocation> biomes =
                List.of(Game.id("minecraft:plains"), Game.id("othermod:glade"), Game.id("othermod:abyss"));
        // An empty biome registry writes no template, and this load must not use up the one-time
        // write.
        Launcher.clientJoining(List.of());
        Minecraft.m_91087_().f_91073_ = Launcher.clientLevel(biomes);
        // The lambda is a level whose client-side check returns false, so this load writes nothing
        // even though the client's level holds othermod biomes.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(() -> false));
        Minecraft.m_91087_().runAllTasks();
        assertFalse(Files.exists(othermod));

        // The first client load with biomes writes othermod.toml for the namespace that had no
        // config.
        Launcher.clientJoining(biomes);
        String template = Files.readString(othermod);
        // [mod] comes first, then the biome sections in id order, so abyss comes before glade
        // although the registry lists glade first.
        assertTrue(template.indexOf("[mod]") < template.indexOf("othermod:abyss"));
        assertTrue(template.indexOf("othermod:abyss") < template.indexOf("othermod:glade"));
        ModConfig.BiomeColorSettings abyss = ConfigManager.getConfigForMod("othermod").getSettingsForBiome(Game.id("othermod:abyss"));
        assertTrue(ConfigManager.getConfigForMod("othermod").isEnabled() && abyss.isEnabled() && !abyss.hasAnyColor());
        // A namespace that already has a file keeps it unchanged.
        assertEquals(minecraft, Files.readString(Game.configDir.resolve("minecraft.toml")));

        // Templates are written only once, so a later load that brings a new namespace writes no
        // file.
        Launcher.clientJoining(List.of(Game.id("newmod:lake")));
        assertFalse(Files.exists(Game.configDir.resolve("newmod.toml")));
    }

    @Test
    void codecWritesAndReadsTheBiomes() {
        JsonElement any = JsonParser.parseString("{\"type\": \"forge:any\"}");
        // The biome set is kept as the JSON of forge:any, which must come back unchanged under
        // "biomes" and again after a parse.
        JsonElement json = BiomeColorModifier.CODEC.encode(new BiomeColorModifier(Biome.f_47432_.parse(any)));
        assertEquals(any, json.getAsJsonObject().get("biomes"));
        assertEquals(any, BiomeColorModifier.CODEC.parse(json).getBiomes().json());
    }

    @Test
    @Order(3)
    void configStoreCalls() throws Exception {
        // This config is added in code rather than read from a file; it must be served as the same
        // object and recolour at once, with fog at index 4.
        ModConfig added = new ModConfig("added", true);
        ModConfig.BiomeColorSettings fog = new ModConfig.BiomeColorSettings();
        fog.setFogColor(7);
        added.addBiome(Game.id("added:x"), fog);
        ConfigManager.addConfig(added);
        assertSame(added, ConfigManager.getConfigForMod("added"));
        assertTrue(ConfigManager.getAllConfigs().contains(added));
        assertArrayEquals(Game.with(4, 7), Game.colors("added:x"));

        // Deleting the file alone keeps its config. Only reloadAll drops it, while namespaces that
        // still have files stay.
        Files.delete(Game.configDir.resolve("gone.toml"));
        assertTrue(ConfigManager.hasConfigForMod("gone"));
        ConfigManager.reloadAll();
        assertFalse(ConfigManager.hasConfigForMod("gone"));
        assertTrue(ConfigManager.hasConfigForMod("minecraft"));
    }
}

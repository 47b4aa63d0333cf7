/*
 * Checks how a namespace's TOML file is read and which biomes the modifier recolours, using files
 * written once in start(). a.toml switches its whole namespace off. b.toml mixes a stray top-level
 * key, a disabled biome, colours written in several forms and a section name that does not parse
 * as an id. broken.toml is not valid TOML. The tests only read this shared state, so they need no
 * order.
 */
package cytevia;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.world.BiomeModifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of reading a namespace's file, and of which biomes the modifier recolours. */
class ConfigRulesTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        Game.start(game,
                "a.toml", "[mod]\nenabled = false\n[\"a:x\"]\ngrassColor = \"#FFFFFF\"\n",
                "b.toml", "stray = 5\n"
                        + "[\"b:off\"]\nenabled = false\ngrassColor = \"#FFFFFF\"\n"
                        + "[\"b:set\"]\ngrassColor = \"#00FF00\"\nfoliageColor = \"#0F8\"\nwaterColor = \"65280\"\n"
                        + "waterFogColor = 255\nfogColor = \"zzz\"\nskyColor = \"\"\n"
                        + "[\"b:none\"]\ngrassColor = \"-1\"\nfoliageColor = '\"\"'\nwaterColor = -1\n"
                        + "[\"Bad Id!\"]\ngrassColor = \"#FFFFFF\"\n",
                "broken.toml", "[mod\nenabled = ");
    }

    @Test
    void readsSwitchesAndSkipsWhatIsNoBiome() {
        ModConfig b = ConfigManager.getConfigForMod("b");
        assertFalse(ConfigManager.getConfigForMod("a").isEnabled());
        assertTrue(b.isEnabled());
        assertFalse(b.getSettingsForBiome(Game.id("b:off")).isEnabled());
        assertTrue(b.getSettingsForBiome(Game.id("b:set")).isEnabled());
        // Only sections whose names parse as ids become biomes. The stray key and "Bad Id!", whose
        // capitals, space and "!" fail the id check, are dropped.
        assertEquals(Set.of(Game.id("b:off"), Game.id("b:set"), Game.id("b:none")), b.getAllBiomeSettings().keySet());
        // A file that fails to parse gives no config, and global.toml is not taken as a namespace.
        assertFalse(ConfigManager.hasConfigForMod("broken"));
        assertFalse(ConfigManager.hasConfigForMod("global"));
    }

    @Test
    void readsColourFormsAndUnsetsOnlyBadText() {
        ModConfig.BiomeColorSettings set = ConfigManager.getConfigForMod("b").getSettingsForBiome(Game.id("b:set"));
        // A colour may be "#RRGGBB", short "#RGB" (0F8 gives 0x00FF88, which is 65416), a decimal
        // string or a TOML integer. Text that is none of these, such as "zzz" or "", leaves the
        // colour unset.
        assertEquals(65280, set.getGrassColor());
        assertEquals(65416, set.getFoliageColor());
        assertEquals(65280, set.getWaterColor());
        assertEquals(255, set.getWaterFogColor());
        assertNull(set.getFogColor());
        assertNull(set.getSkyColor());
        // Negative values, whether string or integer, and a string of two quote marks set no
        // colour either.
        assertFalse(ConfigManager.getConfigForMod("b").getSettingsForBiome(Game.id("b:none")).hasAnyColor());
    }

    @Test
    void recoloursOnlyInTheModifyPhaseAndOnlyTheSetColours() throws Exception {
        Holder<Biome> set = Launcher.biome(Game.id("b:set"));
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            // Only MODIFY changes colours. Indexes 4 and 5 keep their starting values because
            // b:set's fog and sky were left unset.
            int[] expected = phase == BiomeModifier.Phase.MODIFY
                    ? Game.with(0, 65280, 1, 65416, 2, 65280, 3, 255) : Launcher.STARTING_COLORS;
            assertArrayEquals(expected, Launcher.modify(set, Launcher.biomeModifiers(), phase), phase.name());
        }
    }

    @Test
    void leavesEveryColourOfWhatIsNotConfigured() throws Exception {
        // A holder with no key is passed over.
        assertArrayEquals(Launcher.STARTING_COLORS, Launcher.modify(new Holder<>(null), Launcher.biomeModifiers(), BiomeModifier.Phase.MODIFY));
        // Each is left alone for its own reason: no config for the namespace, a namespace switched
        // off, a biome switched off, and a biome with no colour.
        for (String biome : new String[] {"nomod:x", "a:x", "b:off", "b:none"}) {
            assertArrayEquals(Launcher.STARTING_COLORS, Game.colors(biome), biome);
        }
    }
}

/*
 * Mod entry point. The constructor loads the per-mod color files already on disk, registers the
 * biome modifier codec and the global TOML spec, and wires the setup listeners. Template
 * generation is attempted once all mods have loaded, through LoadCompleteHandler. It is tried
 * again on later world loads until ConfigGenerator reports success.
 */
package cytevia;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BiomeColorizer.MODID)
public class BiomeColorizer {
    public static final String MODID = "cytevia";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public BiomeColorizer() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        LOGGER.info("Initializing Biome Colorizer...");

        // Runs first, so per-mod files already on disk are in ConfigManager before anything else
        // is set up.
        ConfigManager.init();
        BiomeColorModifiers.register(modEventBus);

        modEventBus.addListener(this::onCommonSetup);
        modEventBus.addListener(this::onClientSetup);

        // The global file lands in the same folder as the per-mod files under the name
        // global.toml, the one name ConfigManager skips.
        ModLoadingContext.get().registerConfig(
                net.minecraftforge.fml.config.ModConfig.Type.COMMON,
                GlobalConfig.SPEC,
                MODID + "/global.toml"
        );

        LOGGER.info("Biome Colorizer initialized");
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Common setup complete");
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("Client setup - registering world load listener...");
        // The world-load retry exists only once client setup has fired, because it is added only
        // here.
        MinecraftForge.EVENT_BUS.addListener(this::onWorldLoad);
    }

    private void onWorldLoad(LevelEvent.Load event) {
        // Queues generation through m_6937_ only while hasGenerated is false. A pass that was
        // skipped or failed earlier is tried again on the next load that passes the m_5776_ check.
        if (event.getLevel().m_5776_() && !ConfigGenerator.hasGenerated()) {
            LOGGER.info("World loaded, generating configs...");
            Minecraft.m_91087_().m_6937_(ConfigGenerator::generateConfigTemplates);
        }
    }
}

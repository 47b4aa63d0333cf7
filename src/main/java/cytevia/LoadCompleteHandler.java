/*
 * Attempts template generation once every mod has loaded, from a static listener Forge attaches to
 * the mod event bus.
 */
package cytevia;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

@Mod.EventBusSubscriber(modid = BiomeColorizer.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class LoadCompleteHandler {
    @SubscribeEvent
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        BiomeColorizer.LOGGER.info("=== ALL MODS LOADED COMPLETELY ===");
        BiomeColorizer.LOGGER.info("Generating config templates...");

        // enqueueWork defers the call to the main thread instead of running it during the parallel
        // event dispatch.
        event.enqueueWork(() -> {
            ConfigGenerator.generateConfigTemplates();
        });
    }
}

// Stand-in for Minecraft and Forge's loader, not part of the mod: it starts the mod as they do, in their order.
// Usage: Launcher <game folder> <biome id>...
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.BiomeSpecialEffectsBuilder;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public final class Launcher {
    /** Each biome's colours before the modifiers run, in the order of BiomeSpecialEffectsBuilder.NAMES. */
    public static final int[] STARTING_COLORS = {9551193, 7842607, 4159204, 329011, 12638463, 7907327};
    private static final RegisterEvent REGISTRY = new RegisterEvent();
    private static Path modRoot;
    private static String modId;

    public static void main(String[] args) throws Exception {
        List<ResourceLocation> biomes = Arrays.stream(args).skip(1).map(ResourceLocation::m_135820_).toList();
        start(Path.of(args[0]));
        serverStarting(biomes).forEach((id, colors) -> {
            StringBuilder line = new StringBuilder(id.toString());
            for (int i = 0; i < colors.length; i++) {
                line.append(' ').append(BiomeSpecialEffectsBuilder.NAMES[i]).append('=').append(colors[i]);
            }
            System.out.println(line);
        });
        clientJoining(biomes);
    }

    /** Loads the mod: construction, registration, configs, common and client setup, load complete. */
    public static void start(Path gameDir) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        FMLPaths.setup(gameDir);
        modRoot = Path.of(Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        Config modsToml = new TomlParser().parse(Files.readString(modRoot.resolve("META-INF/mods.toml")));
        modId = modsToml.<List<Config>>get("mods").get(0).get("modId");

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(modRoot)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = modRoot.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                        Launcher.class.getClassLoader()));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getDeclaredConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Posts one RegisterEvent a single time for all registries, whereas Forge posts a
        // RegisterEvent for each registry.
        modBus.post(REGISTRY);
        ModLoadingContext.get().loadConfigs(FMLPaths.CONFIGDIR.get());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        FMLLoadCompleteEvent loadComplete = new FMLLoadCompleteEvent();
        modBus.post(loadComplete);
        loadComplete.runEnqueuedWork();
    }

    /** Decodes the mod's biome modifiers by their type, as the server does when it starts. */
    public static List<BiomeModifier> biomeModifiers() throws Exception {
        List<BiomeModifier> modifiers = new ArrayList<>();
        // Reads modifiers only from the mod's own data folder, whereas Forge loads biome_modifier
        // files from every namespace of every loaded data pack.
        try (Stream<Path> files = Files.list(modRoot.resolve("data/" + modId + "/forge/biome_modifier"))) {
            for (Path file : files.toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                Codec<? extends BiomeModifier> codec = REGISTRY.get(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
                        ResourceLocation.m_135820_(json.get("type").getAsString()));
                modifiers.add(codec.parse(json));
            }
        }
        return modifiers;
    }

    /** Runs each biome through every modifier in every phase and gives its final colours. */
    public static Map<ResourceLocation, int[]> serverStarting(List<ResourceLocation> biomes) throws Exception {
        List<BiomeModifier> modifiers = biomeModifiers();
        Map<ResourceLocation, int[]> colors = new LinkedHashMap<>();
        for (ResourceLocation id : biomes) {
            colors.put(id, modify(biome(id), modifiers, BiomeModifier.Phase.values()));
        }
        return colors;
    }

    /** The holder of a biome registered under this id. */
    public static Holder<Biome> biome(ResourceLocation id) {
        return new Holder<>(new ResourceKey<>(Registries.f_256952_.m_135782_(), id));
    }

    /** The colours of a biome that starts with STARTING_COLORS after these modifiers in these phases. */
    public static int[] modify(Holder<Biome> biome, List<BiomeModifier> modifiers, BiomeModifier.Phase... phases) {
        ModifiableBiomeInfo.BiomeInfo.Builder builder =
                new ModifiableBiomeInfo.BiomeInfo.Builder(new BiomeSpecialEffectsBuilder(STARTING_COLORS));
        for (BiomeModifier.Phase phase : phases) {
            for (BiomeModifier modifier : modifiers) {
                modifier.modify(biome, phase, builder);
            }
        }
        return builder.getSpecialEffects().getColors();
    }

    /** A client level whose biome registry holds these ids. */
    public static ClientLevel clientLevel(List<ResourceLocation> biomes) {
        return new ClientLevel(new RegistryAccess(Map.of(Registries.f_256952_, new Registry<Biome>(biomes))));
    }

    /** Joins a client level whose biome registry holds these ids: the world load, then the queued tasks. */
    public static void clientJoining(List<ResourceLocation> biomes) {
        ClientLevel level = clientLevel(biomes);
        Minecraft.m_91087_().f_91073_ = level;
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        Minecraft.m_91087_().runAllTasks();
    }
}

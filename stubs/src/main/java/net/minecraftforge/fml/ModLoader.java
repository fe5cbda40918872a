// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Output;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public record Summary(List<String> modIds, Map<String, Integer> counts) {
        public List<String> lines() {
            List<String> out = new ArrayList<>();
            out.add("Loaded mods: " + String.join(", ", modIds));
            List<String> parts = new ArrayList<>();
            counts.forEach((what, n) -> parts.add(n + " " + (n == 1 ? what.substring(0, what.length() - 1) : what)));
            out.add("Registered " + String.join(", ", parts));
            return out;
        }
    }

    private record LoadedMod(String id, IEventBus bus, ModLoadingContext context,
            FMLJavaModLoadingContext javaContext) {
    }

    /**
     * Only these six registries get a RegisterEvent, in this order, whereas Forge posts one for
     * every registry.
     */
    private static final Map<ResourceKey<? extends Registry<?>>, String> REGISTRY_ORDER = new LinkedHashMap<>();

    static {
        REGISTRY_ORDER.put(Registries.f_256840_, "sound events");
        REGISTRY_ORDER.put(Registries.ITEM, "items");
        REGISTRY_ORDER.put(Registries.ENTITY_TYPE, "entity types");
        REGISTRY_ORDER.put(Registries.f_279569_, "creative tabs");
        REGISTRY_ORDER.put(Registries.f_256938_, "structure types");
        REGISTRY_ORDER.put(Registries.f_256786_, "structure piece types");
    }

    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static Summary summary;

    private ModLoader() {
    }

    public static synchronized Summary loadMods(Path runDir) {
        if (summary != null) return summary;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        List<String> modIds = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            if (!tomls.hasMoreElements()) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                modIds.addAll(readModIds(url));
                for (String name : classNames(url)) {
                    try {
                        classes.add(Class.forName(name, false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        System.err.println("[ModLoader] skipping " + name + ": " + e);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod classes", e);
        }

        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || (!modIds.isEmpty() && !modIds.contains(mod.value()))) continue;
            IEventBus bus = new EventBus();
            LoadedMod m = new LoadedMod(mod.value(), bus, new ModLoadingContext(mod.value()),
                    new FMLJavaModLoadingContext(bus));
            MODS.add(m);
            activate(m);
            // A failing mod constructor aborts the whole load with its own exception, whereas
            // Forge gathers it as a mod loading error.
            try {
                c.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + c.getName(), e);
            }
            for (Class<?> s : classes) {
                Mod.EventBusSubscriber sub = s.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                String owner = sub.modid().isEmpty() ? mod.value() : sub.modid();
                if (!owner.equals(mod.value())) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(s);
            }
        }
        if (MODS.isEmpty()) throw new IllegalStateException("No @Mod class found for " + modIds);

        REGISTRY_ORDER.keySet().forEach(key -> postToMods(new RegisterEvent(key)));
        ConfigTracker.loadClient(runDir);
        postToMods(new EntityAttributeCreationEvent());
        postToMods(new FMLCommonSetupEvent());
        postToMods(new FMLClientSetupEvent());
        for (LoadedMod m : MODS) {
            activate(m);
            Minecraft.boot(m.bus());
        }

        List<String> ids = MODS.stream().map(LoadedMod::id).toList();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String what : List.of("items", "entity types", "creative tabs", "structure types",
                "structure piece types", "sound events")) {
            ResourceKey<? extends Registry<?>> key = REGISTRY_ORDER.entrySet().stream()
                    .filter(e -> e.getValue().equals(what)).findFirst().orElseThrow().getKey();
            int n = 0;
            for (ResourceLocation id : BuiltInRegistries.byKey(key).keySet()) {
                if (ids.contains(id.m_135827_())) n++;
            }
            counts.put(what, n);
        }
        summary = new Summary(ids, counts);
        summary.lines().forEach(Output::line);
        return summary;
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private static void postToMods(Event event) {
        for (LoadedMod m : MODS) {
            activate(m);
            m.bus().post(event);
        }
        // Mods get the event one after another on this thread, and enqueued work runs right after,
        // whereas Forge dispatches these events to mods in parallel.
        if (event instanceof ParallelDispatchEvent p) p.runEnqueuedWork();
    }

    private static void activate(LoadedMod m) {
        ModLoadingContext.setActive(m.context());
        FMLJavaModLoadingContext.setActive(m.javaContext());
    }

    private static List<String> readModIds(URL url) throws IOException {
        List<String> ids = new ArrayList<>();
        try (InputStream in = url.openStream(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            CommentedConfig toml = new TomlParser().parse(r);
            List<Config> mods = toml.get("mods");
            if (mods != null) {
                for (Config mod : mods) {
                    Object id = mod.get("modId");
                    if (id != null) ids.add(id.toString());
                }
            }
        }
        return ids;
    }

    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection conn = (JarURLConnection) toml.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = conn.getJarFile()) {
                for (JarEntry e : java.util.Collections.list(jar.entries())) {
                    addClassName(names, e.getName());
                }
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(Files::isRegularFile)
                        .forEach(p -> addClassName(names, root.relativize(p).toString().replace('\\', '/')));
            }
        }
        names.sort(null);
        return names;
    }

    private static void addClassName(List<String> names, String path) {
        if (!path.endsWith(".class") || path.endsWith("module-info.class") || path.endsWith("package-info.class")) return;
        names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) return r;
        if (t instanceof Error e) throw e;
        return new IllegalStateException(t);
    }
}

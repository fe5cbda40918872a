// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public final class WorldgenData {
    private WorldgenData() {}

    public record Loaded(Registry<Structure> structures, Registry<StructureSet> structureSets, List<StructureSet> sets) {}

    public static <A> Codec<A> jsonCodec(Function<JsonElement, A> read, Function<A, JsonElement> write) {
        return Codec.of(json -> {
            try {
                return DataResult.success(read.apply(json));
            } catch (RuntimeException e) {
                return DataResult.error("Bad value " + json + ": " + e.getMessage());
            }
        }, value -> DataResult.success(write.apply(value)));
    }

    public static Loaded load(ClassLoader loader) {
        Registry<Structure> structures = new Registry<>(Registries.f_256944_);
        for (Map.Entry<ResourceLocation, String> file : list(loader, "worldgen/structure").entrySet()) {
            try {
                structures.register(file.getKey(), decodeStructure(JsonParser.parseString(file.getValue())));
            } catch (RuntimeException e) {
                System.err.println("Couldn't load structure " + file.getKey() + ": " + e.getMessage());
            }
        }
        Registry<StructureSet> structureSets = new Registry<>(Registries.STRUCTURE_SET);
        List<StructureSet> sets = new ArrayList<>();
        for (Map.Entry<ResourceLocation, String> file : list(loader, "worldgen/structure_set").entrySet()) {
            try {
                StructureSet set = decodeSet(JsonParser.parseString(file.getValue()).getAsJsonObject(), structures);
                structureSets.register(file.getKey(), set);
                sets.add(set);
            } catch (RuntimeException e) {
                System.err.println("Couldn't load structure set " + file.getKey() + ": " + e.getMessage());
            }
        }
        Map<ResourceLocation, String> tagFiles = list(loader, "tags/worldgen/structure");
        for (ResourceLocation tag : tagFiles.keySet()) {
            try {
                structures.bindTag(TagKey.m_203882_(Registries.f_256944_, tag), resolveTag(tag, tagFiles, structures, new LinkedHashSet<>()));
            } catch (RuntimeException e) {
                System.err.println("Couldn't load tag #" + tag + ": " + e.getMessage());
            }
        }
        return new Loaded(structures, structureSets, sets);
    }

    private static Structure decodeStructure(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        if (!o.has("type")) throw new IllegalArgumentException("no \"type\"");
        ResourceLocation typeId = ResourceLocation.m_135820_(o.get("type").getAsString());
        Registry<StructureType<?>> types = BuiltInRegistries.STRUCTURE_TYPE;
        StructureType<?> type = typeId == null ? null : types.m_7745_(typeId);
        if (type == null) throw new IllegalArgumentException("unknown structure type " + o.get("type"));
        return decode(type, o);
    }

    private static <S extends Structure> S decode(StructureType<S> type, JsonObject json) {
        DataResult<S> result = type.codec().parse(JsonOps.INSTANCE, json);
        Optional<S> value = result.result();
        if (value.isEmpty()) throw new IllegalArgumentException(result.errorMessage().orElse("does not decode"));
        return value.get();
    }

    private static StructureSet decodeSet(JsonObject o, Registry<Structure> structures) {
        List<StructureSet.Entry> entries = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("structures")) {
            JsonObject entry = e.getAsJsonObject();
            String id = entry.get("structure").getAsString();
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            Structure s = rl == null ? null : structures.m_7745_(rl);
            if (s == null) throw new IllegalArgumentException("unknown structure " + id);
            int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
            if (weight < 1) throw new IllegalArgumentException("weight below 1 for " + id);
            entries.add(new StructureSet.Entry(s, weight));
        }
        if (entries.isEmpty()) throw new IllegalArgumentException("no structures");
        return new StructureSet(entries, decodePlacement(o.getAsJsonObject("placement")));
    }

    private static StructurePlacement decodePlacement(JsonObject p) {
        // Only random_spread is accepted, and frequency, exclusion_zone and locate_offset are
        // never read, while the game also accepts concentric_rings and those fields.
        String type = p.get("type").getAsString();
        if (!type.equals("minecraft:random_spread") && !type.equals("random_spread")) {
            throw new IllegalArgumentException("unsupported placement type " + type);
        }
        int spacing = p.get("spacing").getAsInt();
        int separation = p.get("separation").getAsInt();
        // Unlike the game's codec, separation is not required to be smaller than spacing here.
        if (spacing < 0 || spacing > 4096 || separation < 0 || separation > 4096) {
            throw new IllegalArgumentException("spacing/separation out of range 0..4096");
        }
        RandomSpreadStructurePlacement.SpreadType spread = p.has("spread_type")
                ? RandomSpreadStructurePlacement.SpreadType.valueOf(p.get("spread_type").getAsString().toUpperCase(Locale.ROOT))
                : RandomSpreadStructurePlacement.SpreadType.LINEAR;
        return new RandomSpreadStructurePlacement(spacing, separation, spread, p.get("salt").getAsInt());
    }

    private static List<Structure> resolveTag(ResourceLocation tag, Map<ResourceLocation, String> files,
            Registry<Structure> structures, Set<ResourceLocation> visiting) {
        if (!visiting.add(tag)) throw new IllegalArgumentException("tag cycle through #" + tag);
        String text = files.get(tag);
        if (text == null) throw new IllegalArgumentException("missing tag #" + tag);
        List<Structure> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values")) {
            boolean required = true;
            String id;
            if (e.isJsonObject()) {
                id = e.getAsJsonObject().get("id").getAsString();
                if (e.getAsJsonObject().has("required")) required = e.getAsJsonObject().get("required").getAsBoolean();
            } else {
                id = e.getAsString();
            }
            if (id.startsWith("#")) {
                ResourceLocation inner = ResourceLocation.m_135820_(id.substring(1));
                if (inner != null && files.containsKey(inner)) {
                    for (Structure s : resolveTag(inner, files, structures, visiting)) if (!out.contains(s)) out.add(s);
                } else if (required) {
                    throw new IllegalArgumentException("missing tag " + id);
                }
                continue;
            }
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            Structure s = rl == null ? null : structures.m_7745_(rl);
            if (s == null) {
                if (required) throw new IllegalArgumentException("missing structure " + id);
            } else if (!out.contains(s)) {
                out.add(s);
            }
        }
        visiting.remove(tag);
        return out;
    }

    public static Map<ResourceLocation, String> list(ClassLoader loader, String folder) {
        Map<String, ResourceLocation> ids = new TreeMap<>();
        Map<String, String> texts = new TreeMap<>();
        for (URL root : roots(loader)) {
            try {
                if ("file".equals(root.getProtocol())) {
                    Path data = Path.of(root.toURI());
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(data)) {
                        for (Path ns : namespaces) {
                            Path dir = ns.resolve(folder);
                            if (!Files.isDirectory(dir)) continue;
                            try (Stream<Path> files = Files.walk(dir)) {
                                for (Path f : (Iterable<Path>) files::iterator) {
                                    String rel = dir.relativize(f).toString().replace(File.separatorChar, '/');
                                    if (!Files.isRegularFile(f) || !rel.endsWith(".json")) continue;
                                    add(ids, texts, ns.getFileName().toString(), rel, Files.readString(f, StandardCharsets.UTF_8));
                                }
                            }
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    URL jarUrl = ((JarURLConnection) root.openConnection()).getJarFileURL();
                    try (JarFile jar = new JarFile(Path.of(jarUrl.toURI()).toFile())) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            String[] parts = entry.getName().split("/", 3);
                            if (parts.length < 3 || !parts[0].equals("data") || entry.isDirectory()) continue;
                            if (!parts[2].startsWith(folder + "/") || !parts[2].endsWith(".json")) continue;
                            try (InputStream in = jar.getInputStream(entry)) {
                                add(ids, texts, parts[1], parts[2].substring(folder.length() + 1),
                                        new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException | RuntimeException e) {
                System.err.println("Couldn't read data under " + root + ": " + e);
            }
        }
        Map<ResourceLocation, String> out = new java.util.LinkedHashMap<>();
        ids.forEach((key, id) -> out.put(id, texts.get(key)));
        return out;
    }

    private static void add(Map<String, ResourceLocation> ids, Map<String, String> texts, String ns, String rel, String text) {
        String path = rel.substring(0, rel.length() - ".json".length());
        String key = ns + ":" + path;
        // Only the first file found for an id is kept, while the game merges tag files with the
        // same id from all packs and lets a later pack override other data.
        if (ids.containsKey(key)) return;
        ids.put(key, new ResourceLocation(ns, path));
        texts.put(key, text);
    }

    private static Set<URL> roots(ClassLoader loader) {
        Map<String, URL> roots = new java.util.LinkedHashMap<>();
        try {
            for (String name : new String[] {"data", "data/"}) {
                Enumeration<URL> e = loader.getResources(name);
                while (e.hasMoreElements()) {
                    URL u = e.nextElement();
                    String s = u.toString();
                    String key = s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
                    if (!roots.containsKey(key)) roots.put(key, new URL(key));
                }
            }
        } catch (IOException e) {
            System.err.println("Couldn't list data packs: " + e);
        }
        return new LinkedHashSet<>(roots.values());
    }
}

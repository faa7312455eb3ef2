// Stand-in for Fabric Loader's launcher, the host that loads the mod: see README.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads each fabric.mod.json on the classpath, applies the mixins of its mixin configs with
 * sponge-mixin, calls the "main" then the "client" entrypoints, keeps the others (such as "modmenu")
 * and starts the stand-in game's console.
 */
public final class Launcher {
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final Map<String, List<Object>> ENTRYPOINTS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // The log goes with the console's output; under "mvn -q exec:java" Maven would quieten it.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        ClassLoader parent = Launcher.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }

        GameClassLoader loader = new GameClassLoader(parent);
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            MOD_IDS.add(mod.get("id").getAsString());
            if (!mod.has("mixins")) continue;
            // Each entry must be a plain string here, since getAsString throws on an object;
            // fabric.mod.json also allows an object with config and environment.
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
                loader.mixinPackages.add(read(parent, config.getAsString()).get("package").getAsString() + ".");
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        loader.transformer = MixinService.createTransformer();
        MixinService.gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);

        for (JsonObject mod : mods) {
            if (!mod.has("entrypoints")) continue;
            for (Map.Entry<String, JsonElement> points : mod.getAsJsonObject("entrypoints").entrySet()) {
                // Only a string naming a class with a no-argument constructor works; Fabric Loader
                // also accepts objects with an adapter, and Class::field references.
                for (JsonElement point : points.getValue().getAsJsonArray()) {
                    Object instance = loader.loadClass(point.getAsString()).getDeclaredConstructor().newInstance();
                    ENTRYPOINTS.computeIfAbsent(points.getKey(), k -> new ArrayList<>()).add(instance);
                }
            }
        }
        for (Object main : getEntrypoints("main")) ((ModInitializer) main).onInitialize();
        for (Object client : getEntrypoints("client")) ((ClientModInitializer) client).onInitializeClient();

        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static JsonObject read(ClassLoader loader, String resource) throws IOException {
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("Missing " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The ids of the loaded mods. */
    public static List<String> getModIds() {
        return MOD_IDS;
    }

    /** The instances made for an entrypoint, such as "modmenu". */
    public static List<Object> getEntrypoints(String name) {
        // Untyped, unlike Fabric Loader's getEntrypoints(key, type), which gives instances of the
        // given type.
        return ENTRYPOINTS.getOrDefault(name, List.of());
    }
}

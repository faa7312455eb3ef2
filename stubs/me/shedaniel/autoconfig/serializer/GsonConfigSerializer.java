// Stand-in for AutoConfig's GsonConfigSerializer, a small working replacement: see README.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Keeps the config in config/<name>.json under the working directory. */
public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Class<T> type;

    public GsonConfigSerializer(Config definition, Class<T> type) {
        // Resolved against the working directory, where AutoConfig uses the loader's config
        // folder.
        this.path = Path.of("config", definition.name() + ".json");
        this.type = type;
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(config));
        } catch (IOException e) {
            // AutoConfig reports this as a SerializationException instead.
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the file, or writes and returns the defaults when there is none. */
    @Override
    public T deserialize() {
        try {
            if (Files.exists(path)) return gson.fromJson(Files.readString(path), type);
            T defaults = type.getDeclaredConstructor().newInstance();
            serialize(defaults);
            return defaults;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

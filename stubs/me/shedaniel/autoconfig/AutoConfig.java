// Stand-in for AutoConfig, a small working replacement: see README.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

import java.util.HashMap;
import java.util.Map;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    /** Reads the config through the serializer, which writes the defaults when there is no file yet. */
    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> type, ConfigSerializer.Factory<T> factory) {
        ConfigSerializer<T> serializer = factory.create(type.getAnnotation(Config.class), type);
        T config = serializer.deserialize();
        ConfigHolder<T> holder = new ConfigHolder<>() {
            public T getConfig() { return config; }
            public void save() { serializer.serialize(config); }
        };
        // Registering the same class again replaces the holder, where AutoConfig throws.
        HOLDERS.put(type, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(type);
        if (holder == null) throw new IllegalStateException("Config " + type.getName() + " is not registered");
        return holder;
    }
}

// Part of the stand-in for Fabric Loader: the class loader that applies the mixins. See README.
package net.fabricmc.loader.launch;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Child-first: loads the game's stand-in, the stand-ins that name game types and the mods, each
 * class's bytes run through the mixin transformer. Java, Mixin, ASM, Gson, SLF4J and this launcher
 * are left to the parent, and no class of a mixin package is ever loaded.
 */
final class GameClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "com.google.", "org.slf4j.", "net.fabricmc.loader.", "net.fabricmc.api."};

    final List<String> mixinPackages = new ArrayList<>();
    IMixinTransformer transformer;

    static {
        registerAsParallelCapable();
    }

    GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        for (String prefix : mixinPackages) {
            if (name.startsWith(prefix)) throw new ClassNotFoundException("A mixin class is never loaded: " + name);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) return super.loadClass(name, resolve);
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}

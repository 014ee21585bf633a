// Stand-in for Fabric Loader: a Java agent that applies each mod's mixins and runs its main entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class LoaderAgent {
    private static boolean entrypointsRun;

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // Each fabric.mod.json here must have a mixins array of plain strings, or this throws;
        // Fabric Loader also accepts config objects and a missing key.
        for (JsonObject mod : mods())
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                // Only net/minecraft/ classes pass through Mixin here, while Fabric Loader also
                // applies mixins to mod classes.
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (RuntimeException | Error e) {
                    e.printStackTrace(); // the JVM would drop it silently
                    throw e;
                }
            }
        });
    }

    /** Runs the main entrypoints of every mod on the class path, once a JVM. */
    public static synchronized void runEntrypoints() throws IOException, ReflectiveOperationException {
        if (entrypointsRun) return;
        entrypointsRun = true;
        // Only main entrypoints given as class names are run, and a missing key throws; Fabric
        // Loader also accepts adapter objects and member references.
        for (JsonObject mod : mods())
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
                ((ModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
    }

    private static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(r).getAsJsonObject());
            }
        return mods;
    }
}

// Stand-in for Fabric Loader: Java agent that applies the mods' mixin configs with the Mixin library.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/gson/",
        "org/apache/logging/", "org/slf4j/", "org/lwjgl/", "org/junit/", "org/apache/maven/",
    };

    /**
     * The game's enum constants keep their original names at run time (its obfuscation renames the
     * fields, not the names handed to Enum), so the stand-in Rarity answers name() as the game does.
     */
    private static final Map<String, Map<Object, Object>> ENUM_NAMES = Map.of("net/minecraft/class_1814",
            Map.of("field_8906", "COMMON", "field_8907", "UNCOMMON", "field_8903", "RARE", "field_8904", "EPIC"));

    private MixinAgent() {
    }

    private static byte[] renameEnumConstants(byte[] bytes, Map<Object, Object> names) {
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
                return !name.equals("<clinit>") ? mv : new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitLdcInsn(Object value) {
                        super.visitLdcInsn(names.getOrDefault(value, value));
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (String config : FabricLoaderImpl.INSTANCE.getMixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceStandIn.transformerFactory.createTransformer();
        instrumentation.addTransformer(new MixinClassTransformer(transformer));
    }

    private static final class MixinClassTransformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        MixinClassTransformer(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || className == null || classBeingRedefined != null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return null;
                }
            }
            try {
                if (ENUM_NAMES.containsKey(className)) {
                    bytes = renameEnumConstants(bytes, ENUM_NAMES.get(className));
                }
                String name = className.replace('/', '.');
                return transformer.transformClassBytes(name, name, bytes);
            } catch (Throwable t) {
                // The JVM would swallow this and load the class unpatched: stop instead.
                System.err.println("Mixin failed to transform " + className + "; halting.");
                t.printStackTrace(System.err);
                System.err.flush();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;

/**
 * Does at build time what ARouter's register plugin does: it finds the route tables that
 * arouter-compiler generated (ARouter$$Root$$*, ARouter$$Providers$$*, ARouter$$Interceptors$$*)
 * and makes LogisticsCenter.loadRouterMap() register each of them by name, so ARouter.init needs
 * no dex scan. The patched LogisticsCenter is written into the app's classes.
 * Usage: java -cp asm RegisterRoutes.java <app classes> <library classes>
 */
public class RegisterRoutes {
    static final String ROUTES = "com/alibaba/android/arouter/routes";
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter.class";

    public static void main(String[] args) throws IOException {
        List<String> tables = new ArrayList<>();
        for (String dir : args) {
            Path routes = Paths.get(dir, ROUTES);
            if (!Files.isDirectory(routes)) continue;
            try (Stream<Path> files = Files.list(routes)) {
                files.map(p -> p.getFileName().toString())
                     .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$.*\\.class"))
                     .forEach(n -> tables.add((ROUTES + "/" + n.substring(0, n.length() - 6)).replace('/', '.')));
            }
        }
        Collections.sort(tables);
        byte[] original = Files.readAllBytes(Paths.get(args[1], CENTER));
        ClassReader reader = new ClassReader(original);
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC,
                                        "com/alibaba/android/arouter/core/LogisticsCenter", "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Path out = Paths.get(args[0], CENTER);
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
        System.out.println("RegisterRoutes: " + tables.size() + " route tables registered in LogisticsCenter");
    }
}

import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites the support-library names in a jar's classes to their AndroidX names, as Gradle's
 * Jetifier does (arouter-compiler, arouter-api and SmartRefreshLayout name android.support classes).
 * Usage: java -cp asm:asm-commons Jetify.java in.jar out.jar, or Jetify.java dir (in place).
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    static String map(String s) {
        for (String[] m : MAP) {
            if (s.startsWith(m[0])) return m[1] + s.substring(m[0].length());
            String dotted = m[0].replace('/', '.');
            if (s.startsWith(dotted)) return m[1].replace('/', '.') + s.substring(dotted.length());
        }
        return s;
    }

    static byte[] jetify(byte[] in) {
        ClassReader reader = new ClassReader(in);
        ClassWriter writer = new ClassWriter(0);
        Remapper remapper = new Remapper() {
            @Override public String map(String name) { return Jetify.map(name); }
            @Override public Object mapValue(Object value) {
                return value instanceof String ? Jetify.map((String) value) : super.mapValue(value);
            }
        };
        reader.accept(new ClassRemapper(writer, remapper), 0);
        return writer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 1) {
            List<File> stack = new ArrayList<>(List.of(new File(args[0])));
            while (!stack.isEmpty()) {
                File f = stack.remove(stack.size() - 1);
                if (f.isDirectory()) stack.addAll(Arrays.asList(f.listFiles()));
                else if (f.getName().endsWith(".class")) {
                    byte[] data;
                    try (InputStream is = new FileInputStream(f)) { data = is.readAllBytes(); }
                    try (OutputStream os = new FileOutputStream(f)) { os.write(jetify(data)); }
                }
            }
            return;
        }
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = jetify(data);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }
}

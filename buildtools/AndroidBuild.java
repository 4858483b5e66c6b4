/*
 * Runs one of two build modes chosen by the first argument, with the project base folder and the
 * build target folder as the other two. In prepare, unzipAll expands the dependency archives under
 * target, unpackClasses copies their class files onto the class paths, copyApklibSources and aapt
 * read from the unpacked folders, and testConfig records the paths that aapt used. Because of
 * that, the main archives must be unzipped before the apklib copy and the aapt run. In routes, the
 * compiled LogisticsCenter class is rewritten in place, so that mode only works after compilation.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android steps of the Maven build (what the Android Gradle plugin would do), run with the JDK's single-file
 * launcher from pom.xml:
 * <ul>
 * <li>{@code prepare}: puts each unpacked AAR's classes.jar on the class path (target/classes, test AARs in
 * target/test-classes), jetifying the pre-AndroidX ones; copies the PullToRefresh apklib's sources; runs Debian's
 * aapt once over the app's and the libraries' resources (all R classes and the resource apk); writes the
 * test_config.properties that Robolectric reads.</li>
 * <li>{@code routes}: after compiling, registers every generated ARouter table in LogisticsCenter.loadRouterMap(),
 * as the arouter-register Gradle plugin does (ARouter's own dex scan finds nothing on the JVM).</li>
 * </ul>
 */
public class AndroidBuild {

    /** Libraries whose res/ joins the aapt run, in this order (after the app's own res). */
    static final String[] RES_LIBS = {"appcompat-1.2.0", "appcompat-resources-1.2.0", "cardview-1.0.0",
            "constraintlayout-1.1.3", "coordinatorlayout-1.1.0", "core-1.3.2", "databinding-adapters-9.0.0",
            "databinding-runtime-9.0.0", "fragment-1.2.5", "recyclerview-1.2.1", "swiperefreshlayout-1.1.0",
            "transition-1.2.0", "viewpager2-1.0.0", "jiaozivideoplayer-6.2.12", "glide-4.11.0",
            "play-services-base-17.0.0", "play-services-basement-17.0.0", "material-1.2.1",
            "BaseRecyclerViewAdapterHelper-3.0.14", "library-2.1.1"};

    /** Packages that get an R class besides w.x: the project's own and the libraries'. */
    static final String EXTRA_PACKAGES = String.join(":", "com.base", "com.common", "com.qualaRix", "com.ixsazo",
            "com.ixvotec", "com.cydeLor", "com.galtaren", "custom.library", "com.garmerio.library.media",
            "androidx.appcompat", "androidx.appcompat.resources", "androidx.cardview", "androidx.constraintlayout.widget",
            "androidx.coordinatorlayout", "androidx.core", "androidx.databinding.library.baseAdapters",
            "androidx.databinding.library", "androidx.fragment", "androidx.recyclerview", "androidx.swiperefreshlayout",
            "androidx.transition", "androidx.viewpager2", "cn.jzvd", "com.bumptech.glide", "com.google.android.gms.base",
            "com.google.android.gms.common", "com.google.android.material", "com.chad.library",
            "com.handmark.pulltorefresh.library");

    /** Pre-AndroidX libraries and the support names they use. */
    static final List<String> JETIFY = Arrays.asList("arouter-api-", "jiaozivideoplayer-");
    /**
     * Keys and values are internal names with slashes, as ASM's SimpleRemapper expects. A type
     * that is not listed keeps its name, so a jetified library that uses any other support class
     * still refers to the old name.
     */
    static final Map<String, String> SUPPORT_TO_ANDROIDX = new HashMap<>();

    static {
        SUPPORT_TO_ANDROIDX.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
        SUPPORT_TO_ANDROIDX.put("android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar");
        SUPPORT_TO_ANDROIDX.put("android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        SUPPORT_TO_ANDROIDX.put("android/support/annotation/NonNull", "androidx/annotation/NonNull");
        SUPPORT_TO_ANDROIDX.put("android/support/annotation/Nullable", "androidx/annotation/Nullable");
        SUPPORT_TO_ANDROIDX.put("android/support/annotation/RequiresApi", "androidx/annotation/RequiresApi");
    }

    /**
     * Expects three arguments: mode, base and target. Fewer than three throws before any work is
     * done, and an unknown mode resolves the paths and then does nothing.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[1]).toAbsolutePath();
        Path target = Path.of(args[2]).toAbsolutePath();
        if (args[0].equals("prepare")) {
            // unzipAll hands back its destination even when the source folder is absent, and
            // unpackClasses then returns early if nothing was unpacked there.
            unpackClasses(unzipAll(target.resolve("aars"), target.resolve("unpacked")), target.resolve("classes"));
            unpackClasses(unzipAll(target.resolve("aars-test"), target.resolve("unpacked-test")), target.resolve("test-classes"));
            // Reads target/unpacked/library-2.1.1/src, so it has to come after the first unzipAll
            // above, and Files.walk throws if that folder is missing.
            copyApklibSources(target);
            // Every RES_LIBS entry must already sit under target/unpacked, so this also depends on
            // the first unzipAll.
            aapt(base, target);
            testConfig(base, target);
        } else if (args[0].equals("routes")) {
            // Operates only on the compiled output, so it must run after javac has written
            // target/classes.
            registerRoutes(target.resolve("classes"));
        }
    }

    /** Unzips each AAR/apklib of {@code from} into its own folder {@code to/<artifactId>-<version>}. */
    static Path unzipAll(Path from, Path to) throws IOException {
        // With no input folder there is nothing to expand; the unchanged destination path lets the
        // caller's own directory check decide.
        if (!Files.isDirectory(from)) {
            return to;
        }
        try (Stream<Path> archives = Files.list(from)) {
            for (Path archive : archives.collect(Collectors.toList())) {
                String name = archive.getFileName().toString();
                // The folder is the archive name without its last extension, so
                // "appcompat-1.2.0.aar" becomes "appcompat-1.2.0". A name without a dot makes
                // lastIndexOf return -1, and substring then throws.
                Path dir = to.resolve(name.substring(0, name.lastIndexOf('.')));
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(archive))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        // After normalizing, any entry whose path leads outside the archive's
                        // folder through ".." fails the startsWith test and is not written.
                        Path file = dir.resolve(e.getName()).normalize();
                        if (!e.isDirectory() && file.startsWith(dir)) {
                            Files.createDirectories(file.getParent());
                            // Files.copy reads the ZipInputStream only to the end of the current
                            // entry. REPLACE_EXISTING lets a rerun overwrite earlier output.
                            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        return to;
    }

    /**
     * Copies the classes of each unpacked library into one output tree. Libraries are taken in
     * sorted name order and each file is overwritten when written, so if two libraries hold the
     * same class, the later name's copy is the one that remains.
     */
    static void unpackClasses(Path unpacked, Path out) throws IOException {
        if (!Files.isDirectory(unpacked)) {
            return;
        }
        try (Stream<Path> libs = Files.list(unpacked)) {
            for (Path lib : libs.sorted().collect(Collectors.toList())) {
                // Chosen by a prefix of the folder name, so any "arouter-api-<version>" folder is
                // rewritten whatever its version.
                boolean jetify = JETIFY.stream().anyMatch(lib.getFileName().toString()::startsWith);
                List<Path> jars = new ArrayList<>();
                // Added without checking; the existence test below skips an AAR that has no
                // classes.jar.
                jars.add(lib.resolve("classes.jar"));
                if (Files.isDirectory(lib.resolve("libs"))) {
                    try (Stream<Path> more = Files.list(lib.resolve("libs"))) {
                        more.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    if (Files.exists(jar)) {
                        unzipClasses(jar, out, jetify);
                    }
                }
            }
        }
    }

    /**
     * Copies only the .class entries outside META-INF, at their entry paths under out; resources
     * and other files in the jar are not copied.
     */
    static void unzipClasses(Path jar, Path out, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class") || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                // On a ZipInputStream this reads only up to the end of the current entry.
                byte[] bytes = in.readAllBytes();
                if (jetify) {
                    // Flag 0 means nothing is recomputed. Renaming types does not change stack
                    // sizes or locals, and ClassRemapper also renames types inside the frames that
                    // were read, so the input's values can be written back as they are.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(w, new SimpleRemapper(SUPPORT_TO_ANDROIDX)), 0);
                    bytes = w.toByteArray();
                }
                // Entry names are slash paths such as pkg/Name.class, so the file lands in its
                // package folders under out.
                Path file = out.resolve(e.getName());
                Files.createDirectories(file.getParent());
                Files.write(file, bytes);
            }
        }
    }

    /** PullToRefresh comes as an apklib (source + res); its PullToRefreshScrollView is replaced by stubs/java's. */
    static void copyApklibSources(Path target) throws IOException {
        Path src = target.resolve("unpacked/library-2.1.1/src");
        Path out = target.resolve("generated-sources/apklib");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                // Skipped by file name wherever it sits in the tree.
                if (f.getFileName().toString().equals("PullToRefreshScrollView.java")) {
                    continue;
                }
                // Relativizing against src and resolving under out keeps the package folders, so
                // a/b/C.java ends up at generated-sources/apklib/a/b/C.java.
                Path to = out.resolve(src.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * -f lets aapt overwrite existing output, and -m makes it put each R.java in folders under -J
     * that follow its package. --auto-add-overlay lets later -S folders add resources that the
     * earlier ones lack. When the same resource appears in several -S folders, aapt keeps the
     * first, so the app's res comes before stubs/res and the libraries.
     */
    static void aapt(Path base, Path target) throws IOException, InterruptedException {
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // stubs/res is optional and, when present, sits between the app's res and the libraries'
        // res.
        if (Files.isDirectory(base.resolve("stubs/res"))) {
            cmd.addAll(Arrays.asList("-S", base.resolve("stubs/res").toString()));
        }
        for (String lib : RES_LIBS) {
            // The folders are not checked here; if one is missing, aapt exits with an error and
            // the check below throws.
            cmd.addAll(Arrays.asList("-S", target.resolve("unpacked").resolve(lib).resolve("res").toString()));
        }
        // --extra-packages takes the colon-joined list and produces an R class in each of those
        // packages too. -A gives the assets, -F the resource package that testConfig points at,
        // and -J the folder for the R sources.
        cmd.addAll(Arrays.asList("--extra-packages", EXTRA_PACKAGES, "-A", assets(base, target).toString(),
                "-F", target.resolve("resources.ap_").toString(), "-J", r.toString()));
        // inheritIO sends aapt's messages to the build's console, and waitFor blocks until aapt
        // ends.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // Propagates out of main, so the build step fails and testConfig is not reached.
            throw new IllegalStateException("aapt failed");
        }
    }

    /** The app's assets (src/main/assets), or an empty folder while it has none. */
    static Path assets(Path base, Path target) throws IOException {
        Path assets = base.resolve("src/main/assets");
        // createDirectories does not fail when the folder already exists. That makes repeated
        // calls from aapt and testConfig safe to run, and both receive the same path.
        return Files.isDirectory(assets) ? assets : Files.createDirectories(target.resolve("assets"));
    }

    static void testConfig(Path base, Path target) throws IOException {
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        // The values are absolute because main made base and target absolute. The resource apk and
        // assets entries name exactly the files aapt was given.
        Files.writeString(file, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets(base, target) + "\n"
                + "android_custom_package=w.x\n");
    }

    static void registerRoutes(Path classes) throws IOException {
        // Files.list throws if this folder does not exist, which happens when no route tables were
        // compiled.
        Path routes = classes.resolve("com/alibaba/android/arouter/routes");
        List<String> tables;
        try (Stream<Path> files = Files.list(routes)) {
            // Group tables are left out because root tables such as ARouter$$Root$$app only hand
            // over their classes to be loaded later. Dropping the six characters of ".class" turns
            // "ARouter$$Root$$app.class" into
            // "com.alibaba.android.arouter.routes.ARouter$$Root$$app". Sorting fixes the order of
            // the inserted calls.
            tables = files.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$.*\\.class"))
                    .map(n -> "com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6))
                    .sorted().collect(Collectors.toList());
        }
        Path center = classes.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
        ClassReader reader;
        try (InputStream in = Files.newInputStream(center)) {
            reader = new ClassReader(in);
        }
        // COMPUTE_MAXS covers the one extra stack slot that each pushed string needs. Frames need
        // no recomputing because the inserted instructions contain no branches.
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, w) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                // Matches on name alone, whatever the descriptor; every other method is copied
                // unchanged.
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // Each void RETURN in loadRouterMap gets its own copy of the register
                        // calls, so whichever return path runs registers every table.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                // Pushes the table's class name and then calls the static
                                // register(String) on LogisticsCenter.
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        // The original return is emitted after the inserted calls, so they run
                        // just before the method exits.
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        // Overwrites the compiled class in place. Running this mode again on an already rewritten
        // file appends a second set of calls.
        Files.write(center, w.toByteArray());
        System.out.println("ARouter tables registered: " + tables.size());
    }
}

/*
 * main runs the whole step in one fixed order: it clears and recreates target/res-work, unpacks
 * the main and test AARs, reads the framework's attr names, compiles each library's res folder and
 * then the app's into flat zips, links them all in one aapt2 call, and finally checks and
 * generates R sources from the R.txt that the link writes. The static fields target, work and
 * frameworkAttrs are assigned in main before the helpers that read them run, so fixLibraryRes and
 * writeStableIds depend on main having set them first. writeStableIds and checkAppR both read the
 * committed R.java through parseRJava into the same three kinds of map. readSymbols lowercases
 * values and strips their spaces, so they compare as strings with hex's 0x%08x form. External
 * tools go through run, which throws with the tool's combined output on a nonzero exit, or through
 * output, which returns the text whatever the exit code.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The build's resource step (run by exec-maven-plugin at generate-sources, JDK only):
 * unpacks the AARs' classes into the class path folders, compiles the app's and the AARs'
 * resources with Debian's aapt2 against API 29's framework-res.apk, pins the committed R.java's
 * ids (stable ids), fails when the compiled ids differ from R.java, generates the libraries'
 * R classes and points Robolectric at the compiled resources.
 */
public class ResBuild {
    /**
     * Passed to aapt2 link as -I and dumped by frameworkAttrs, so the file must exist at this
     * absolute path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Prefix of every stable-ids line, and the package whose R.java parseRJava reads under
     * src/main/java.
     */
    static final String PKG = "com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes";
    /**
     * Assigned in main; work is wiped at the start of each run, so nothing left from an earlier
     * build is linked.
     */
    static Path target, work;
    /**
     * Filled in main before any library res is fixed; fixLibraryRes strips every android:
     * attribute whose name is not in this set.
     */
    static Set<String> frameworkAttrs;

    public static void main(String[] args) throws Exception {
        // args[0] is the project base; args[1] names the jar or folder from which android.R$attr
        // is loaded further down.
        Path base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("res-work");
        wipe(work);
        Files.createDirectories(work);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> libs = new ArrayList<>();
        // list returns the AARs sorted by name, or none when the folder is missing, so the -R
        // order passed to the link is the same on every run; for example, foo.aar unpacks into
        // work/foo.
        for (Path aar : list(target.resolve("aar/main"))) {
            Path dir = work.resolve(aar.getFileName().toString().replace(".aar", ""));
            unpackAar(aar, classes, dir);
            libs.add(dir);
        }
        for (Path aar : list(target.resolve("aar/test"))) {
            // A null dir makes unpackAar keep only the classes, so test AARs add nothing to the
            // resources or to libs.
            unpackAar(aar, testClasses, null);
        }

        // Must run before the loop below, because fixLibraryRes reads frameworkAttrs.
        frameworkAttrs = frameworkAttrs();
        // The stable ids come from the committed R.java, so the linked ids can match it; the R.txt
        // text symbols feed readSymbols afterwards.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--stable-ids", writeStableIds(base).toString(), "--auto-add-overlay", "--no-version-vectors",
                "-o", work.resolve("app.ap_").toString(), "--output-text-symbols", work.resolve("R.txt").toString()));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // A library without res is not compiled but stays in libs, so writeLibraryRs can still
            // emit its R class from its R.txt.
            if (!Files.isDirectory(res)) continue;
            fixLibraryRes(res);
            Path flat = work.resolve(lib.getFileName() + ".zip");
            run("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString());
            link.add("-R");
            link.add(flat.toString());
        }
        Path appFlat = work.resolve("app.zip");
        // The app's res is compiled and added last, after every library's flat zip.
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appFlat.toString());
        link.add("-R");
        link.add(appFlat.toString());
        run(link.toArray(new String[0]));

        Map<String, String> symbols = readSymbols(work.resolve("R.txt"));
        // checkAppR throws on any mismatch before the library R classes or the test config are
        // written.
        checkAppR(base, symbols);
        // With a null parent the loader does not delegate to this tool's class path, so
        // android.R$attr can come only from args[1].
        Class<?> androidAttr = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(args[1]).toUri().toURL()}, null).loadClass("android.R$attr");
        writeLibraryRs(libs, symbols, target.resolve("generated-sources/r"), androidAttr);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // work derives from the absolute base, so the written apk path is absolute.
        Files.writeString(config, "android_resource_apk=" + work.resolve("app.ap_") + "\n");
    }

    /** classes.jar and libs/*.jar go into classesDir; res/, R.txt and the manifest into dir. */
    static void unpackAar(Path aar, Path classesDir, Path dir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // A nested jar is read straight from the AAR's current entry by unzip, with no
                // temporary file.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzip(zin, classesDir);
                } else if (dir != null && (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml"))) {
                    Path out = dir.resolve(name);
                    Files.createDirectories(out.getParent());
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        // Left unclosed, because closing it would also close the AAR stream that in reads from.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // Every jar unpacks into the same folder, where signature files, manifests and
            // module-info would overwrite one another.
            if (e.isDirectory() || name.matches("META-INF/.*\\.(SF|RSA|DSA|MF)") || name.endsWith("module-info.class")) continue;
            Path out = dest.resolve(name).normalize();
            // Entries whose normalised path leaves dest, such as ../x.class, are skipped.
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites what API 29's aapt2 refuses in newer libraries' resources. */
    static void fixLibraryRes(Path res) throws IOException {
        for (Path d : list(res)) {
            // For example values-v31 holds 31, which is above 29, so that folder is deleted;
            // drawable-v21 is kept.
            Matcher m = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) wipe(d);
        }
        Map<String, String> macros = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros from all files share one map, so a name defined twice keeps the value read last.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String t = Files.readString(f);
            Matcher m = macro.matcher(t);
            // Files without macros are skipped so that they are not rewritten; reset makes the
            // loop below start from the first match again.
            if (!m.find()) continue;
            m.reset();
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, m.replaceAll(""));
        }
        Pattern androidAttr = Pattern.compile("android:(\\w+)");
        for (Path f : files) {
            if (!Files.exists(f)) continue;
            String t = Files.readString(f), o = t;
            // Every @macro/name reference is replaced by the macro's text value.
            for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey(), e.getValue());
            Set<String> unknown = new HashSet<>();
            Matcher m = androidAttr.matcher(t);
            while (m.find()) if (!frameworkAttrs.contains(m.group(1))) unknown.add(m.group(1));
            // Removes style items, empty and bodied attr declarations, and XML attributes that use
            // the unknown name; a is made only of word characters, so it is safe inside the
            // patterns.
            for (String a : unknown) {
                t = t.replaceAll("\\s*<item name=\"android:" + a + "\"[^>]*>[^<]*</item>", "")
                        .replaceAll("\\s*<attr name=\"android:" + a + "\"\\s*/>", "")
                        .replaceAll("\\s*<attr name=\"android:" + a + "\"[^>]*>.*?</attr>", "")
                        .replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
            }
            // Written only when something changed.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    static Set<String> frameworkAttrs() throws IOException, InterruptedException {
        Set<String> names = new HashSet<>();
        // Takes the name from every " attr/name" occurrence in the dump text.
        Matcher m = Pattern.compile(" attr/(\\w+)").matcher(output("aapt2", "dump", "resources", FRAMEWORK));
        while (m.find()) names.add(m.group(1));
        return names;
    }

    /** R.java's ids as aapt2 stable ids; attrs seen only inside styleables are pinned too. */
    static Path writeStableIds(Path base) throws IOException {
        // A TreeMap sorts the ids by type/name, so the file comes out in the same order every run.
        Map<String, String> ids = new TreeMap<>();
        Map<String, List<String>> styleables = new LinkedHashMap<>();
        Map<String, Integer> indexes = new LinkedHashMap<>();
        parseRJava(base, ids, styleables, indexes);
        StringBuilder sb = new StringBuilder();
        Set<String> pinned = new HashSet<>();
        for (Map.Entry<String, String> e : ids.entrySet()) {
            sb.append(PKG).append(':').append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
            pinned.add(e.getKey());
        }
        // An index key such as "MyView|myAttr" with index 0 and MyView = {0x7f010002, ...} pins
        // attr/myAttr to 0x7f010002.
        for (Map.Entry<String, Integer> e : indexes.entrySet()) {
            String styleable = e.getKey().substring(0, e.getKey().indexOf('|'));
            String attr = e.getKey().substring(styleable.length() + 1);
            // android_ attrs belong to the framework; a failed add means attr already holds this
            // name, either from R.java's attr class or from an earlier styleable.
            if (attr.startsWith("android_") || !pinned.add("attr/" + attr)) continue;
            sb.append(PKG).append(":attr/").append(attr).append(" = ")
                    .append(styleables.get(styleable).get(e.getValue())).append('\n');
        }
        Path out = work.resolve("stable-ids.txt");
        Files.writeString(out, sb);
        return out;
    }

    /** Reads R.java: "type/name" to id, styleable arrays, and "styleable|attr" to index. */
    static void parseRJava(Path base, Map<String, String> ids, Map<String, List<String>> styleables, Map<String, Integer> indexes) throws IOException {
        String src = Files.readString(base.resolve("src/main/java/" + PKG.replace('.', '/') + "/R.java"));
        String type = null;
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;"),
                array = Pattern.compile("int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\}");
        // Joins continued lines, which start with a 12-space indent and 0x or follow a comma, so
        // that each array sits on one line for the line-by-line patterns.
        for (String line : src.replace("\n            0x", " 0x").replace(",\n", ", ").split("\n")) {
            Matcher m;
            // The outer class R is ignored, and every later field belongs to the most recent
            // nested class, for example attr or id.
            if ((m = cls.matcher(line)).find() && !m.group(1).equals("R")) type = m.group(1);
            else if ((m = array.matcher(line)).find()) {
                List<String> vals = new ArrayList<>();
                for (String v : m.group(2).split(",")) if (!v.isBlank()) vals.add(hex(v));
                styleables.put(m.group(1), vals);
            } else if ((m = field.matcher(line)).find()) {
                // Styleable ints are indexes; a field counts only for styleables already read, so
                // each array must come before its index fields.
                if (type.equals("styleable")) {
                    for (String s : styleables.keySet()) {
                        if (m.group(1).startsWith(s + "_")) {
                            indexes.put(s + "|" + m.group(1).substring(s.length() + 1), Integer.parseInt(m.group(2)));
                        }
                    }
                } else {
                    // Normalised by hex, so a decimal 2131230720 is stored as 0x7f080000.
                    ids.put(type + "/" + m.group(1), hex(m.group(2)));
                }
            }
        }
    }

    static String hex(String number) {
        // Long.decode takes both hex and decimal input; 0x7F01 gives 0x00007f01.
        return String.format("0x%08x", Long.decode(number.trim()));
    }

    /** aapt2's R.txt: "type/name" to value, where a styleable array's value is its "{ ... }" list. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // At most four parts keep an array's spaces in p[3]: "int[] styleable Foo {
            // 0x7f010000, 0x7f010001 }" becomes styleable/Foo mapped to {0x7f010000,0x7f010001}.
            String[] p = line.split(" ", 4);
            if (p.length == 4) out.put(p[1] + "/" + p[2], p[3].toLowerCase().replace(" ", ""));
        }
        return out;
    }

    static void checkAppR(Path base, Map<String, String> symbols) throws IOException {
        Map<String, String> ids = new TreeMap<>();
        Map<String, List<String>> styleables = new LinkedHashMap<>();
        Map<String, Integer> indexes = new LinkedHashMap<>();
        parseRJava(base, ids, styleables, indexes);
        List<String> bad = new ArrayList<>();
        for (Map.Entry<String, String> e : ids.entrySet()) {
            // A symbol that aapt2 did not produce is reported with null as its value.
            if (!e.getValue().equals(symbols.get(e.getKey()))) bad.add(e.getKey() + " R.java " + e.getValue() + " aapt2 " + symbols.get(e.getKey()));
        }
        for (Map.Entry<String, List<String>> e : styleables.entrySet()) {
            // want is built in the same form that readSymbols leaves array values in.
            String got = symbols.get("styleable/" + e.getKey()), want = "{" + String.join(",", e.getValue()) + "}";
            if (!want.equals(got)) bad.add("styleable " + e.getKey() + " R.java " + want + " aapt2 " + got);
        }
        for (Map.Entry<String, Integer> e : indexes.entrySet()) {
            String key = "styleable/" + e.getKey().replace('|', '_');
            // Index values in R.txt are decimal, so they are compared as decimal strings.
            if (!String.valueOf(e.getValue()).equals(symbols.get(key))) bad.add(key + " R.java " + e.getValue() + " aapt2 " + symbols.get(key));
        }
        if (!bad.isEmpty()) {
            // Lists every mismatch at once rather than stopping at the first.
            throw new IllegalStateException("compiled resources differ from R.java:\n  " + String.join("\n  ", bad));
        }
    }

    /**
     * One R class per library package, with the values the link gave its symbols. Styleables are
     * rebuilt from the library's own R.txt, sorted by attr id, so that attrs API 29 lacks (android_lStar)
     * keep their places; android attrs take their ids from android-all's android.R.attr.
     */
    static void writeLibraryRs(List<Path> libs, Map<String, String> symbols, Path out, Class<?> androidAttr) throws Exception {
        // Cleared first, so R classes of removed libraries do not remain.
        wipe(out);
        // Keyed by package, so AARs with the same package share one generated R.
        Map<String, Map<String, List<String>>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rTxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || Files.size(rTxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            m.find();
            Map<String, List<String>> names = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            List<String> children = null;
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // An int[] line opens a new list; the styleable index lines that follow it in
                // R.txt are added to that list.
                if (p[0].equals("int[]")) names.put("styleable/" + p[2], children = new ArrayList<>());
                else if (p[1].equals("styleable")) children.add(p[2]);
                else names.put(p[1] + "/" + p[2], null);
            }
        }
        for (Map.Entry<String, Map<String, List<String>>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (Map.Entry<String, List<String>> n : e.getValue().entrySet()) {
                String name = n.getKey(), type = name.substring(0, name.indexOf('/')), field = name.substring(type.length() + 1);
                StringBuilder sb = types.computeIfAbsent(type, k -> new StringBuilder());
                if (n.getValue() == null) {
                    // Only symbols that the app link produced are written, with the linked value;
                    // any others are left out.
                    if (symbols.containsKey(name)) sb.append("        public static final int ").append(field).append(" = ").append(symbols.get(name)).append(";\n");
                    continue;
                }
                TreeMap<Long, String> attrs = new TreeMap<>();
                for (String child : n.getValue()) {
                    // With field Foo, the child Foo_bar gives the attr bar, and Foo_android_lStar
                    // takes its id from android.R.attr.lStar.
                    String attr = child.substring(field.length() + 1);
                    Long id = attr.startsWith("android_") ? Long.valueOf(androidAttr.getField(attr.substring(8)).getInt(null))
                            : symbols.containsKey("attr/" + attr) ? Long.decode(symbols.get("attr/" + attr)) : null;
                    // A child with no id is dropped; the TreeMap orders the rest by id, so
                    // framework ids at 0x01... come before the library's 0x7f... ones.
                    if (id != null) attrs.put(id, child);
                }
                sb.append("        public static final int[] ").append(field).append(" = {");
                int i = 0;
                for (Long id : attrs.keySet()) sb.append(i++ == 0 ? " " : ", ").append(String.format("0x%08x", id));
                sb.append(" };\n");
                i = 0;
                // Index fields are numbered in the same id order as the array, so each index
                // points to its own attr.
                for (String child : attrs.values()) sb.append("        public static final int ").append(child).append(" = ").append(i++).append(";\n");
            }
            // Each type becomes a nested class, in alphabetical order.
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
            }
            Path file = out.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n"));
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder yields an empty list rather than an error.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    static void wipe(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order removes the children before their parent folders.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe cannot stall the tool.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + " failed:\n" + out);
    }

    static String output(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The exit status is not checked; the caller gets whatever the tool printed.
        p.waitFor();
        return out;
    }
}

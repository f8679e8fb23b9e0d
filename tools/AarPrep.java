// Prepares AAR dependencies for a Maven build without the Android Gradle plugin.
// Run with the JDK's single-file source launcher (no compile step):
//   java tools/AarPrep.java --basedir . --main-aars target/aar-main.txt --test-aars target/aar-test.txt ...
// It
//  1. unpacks classes.jar (and libs/*.jar) of every AAR into target/classes (test-only AARs: target/test-classes),
//     so javac, kotlinc and surefire see them without any class-path tricks;
//  2. copies every main AAR's res/ into target/aapt/libs/<artifact>/res, rewriting what Debian's aapt (v1, API 29)
//     cannot read (aapt2-only syntax, attributes and resources newer than the framework it links against);
//  3. runs aapt once over the app's res + all library res, generating R.java for the app and every library package
//     (--extra-packages) and the packaged resource apk;
//  4. with --attr-type N, swaps type ids 1 and N of package 0x7f in the built table, the compiled XML and the generated
//     R.java files (aapt1 insists that attr is type 1; the handwritten R classes have attr at N);
//  5. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every piece of state lives in static fields that main and the helpers share. Because of that,
 * two orders matter: attrType must be set before swapType runs, and loadFramework must fill
 * frameworkRes before normalizeRes reads it.
 */
public class AarPrep {
    /**
     * Holds the command-line options, keyed by the flag name without its leading "--", with the
     * following argument as the value.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Filled by loadFramework with "type/name" entries of package 0x01. Until it is filled,
     * unknownAndroidRef and unknownAndroidAttr report every android: name as unknown.
     */
    static Set<String> frameworkRes = new HashSet<>();   // "attr/lStar", "color/system_neutral1_600", ...
    /**
     * Highest API level whose -vN resource qualifiers are kept. tooNew drops anything above it.
     */
    static int maxApi;
    static int attrType = 1;   // the type id that attr has in the final table (aapt1 builds it as type 1)
    /**
     * Number of library XML files that normalizeRes changed on disk. It is printed in the summary
     * line.
     */
    static int rewrites = 0;
    /**
     * Counts per rewrite reason. A TreeMap prints the verbose report sorted by reason text.
     */
    static Map<String, Integer> why = new TreeMap<>();
    static void count(String k) { why.merge(k, 1, Integer::sum); }

    public static void main(String[] args) throws Exception {
        // Arguments are read as flag/value pairs. A last flag without a value is ignored, and a
        // repeated flag keeps its later value. For example, "--max-api 30" stores max-api=30.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        Path base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
        Path target = base.resolve(opt.getOrDefault("target", "target"));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path work = target.resolve("aapt");
        Path gen = target.resolve(opt.getOrDefault("gen", "generated-sources/aapt"));
        Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        String aapt = opt.getOrDefault("aapt", "aapt");
        String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        maxApi = Integer.parseInt(opt.getOrDefault("max-api", "29"));
        // Integer.decode accepts both "12" and "0x0c" for the attr type id.
        attrType = Integer.decode(opt.getOrDefault("attr-type", "1"));
        // Copying the sources happens only when "sources" is given. It then also uses the
        // out-of-build and sources-out options.
        if (opt.containsKey("sources")) copySources(base.resolve(opt.get("sources")), base.resolve(opt.get("out-of-build")),
                base.resolve(opt.get("sources-out")));

        // Both lists are files of path-separator-joined paths, read by readList.
        List<Path> mainAars = readList(base.resolve(opt.get("main-aars")));
        List<Path> testAars = readList(base.resolve(opt.get("test-aars")));
        // An AAR listed as both main and test counts only as main. Its classes go to
        // target/classes and its res is merged.
        testAars.removeAll(mainAars);
        mainAars = dependentsFirst(mainAars);   // resource precedence: a library overrides what it depends on

        // ---- up-to-date check -------------------------------------------------------------------------------
        StringBuilder key = new StringBuilder();
        // The stamp key covers every AAR path (prefixed M or T), the newest mtimes of the
        // manifest, res, assets, this tool and the pinned R files, and every option. Any change to
        // these forces a full run.
        for (Path p : mainAars) key.append("M").append(p).append('\n');
        for (Path p : testAars) key.append("T").append(p).append('\n');
        key.append(newest(manifest)).append(' ').append(newest(appRes)).append(' ').append(newest(appAssets))
           .append(' ').append(newest(base.resolve(opt.getOrDefault("tool", "tools/AarPrep.java")))).append('\n');
        // Sorting the keys keeps the key the same when only the order of the command-line flags
        // changes.
        for (String k : new TreeSet<>(opt.keySet())) key.append(k).append('=').append(opt.get(k)).append('\n');
        List<Path> pinR = new ArrayList<>();
        // pin-r may separate paths with colons, commas or whitespace. Blank pieces are skipped.
        for (String x : opt.getOrDefault("pin-r", "").split("[:,\\s]+")) if (!x.isBlank()) pinR.add(base.resolve(x.trim()));
        for (Path r : pinR) key.append(newest(r)).append(' ');
        String keyS = key.toString();
        Path stamp = work.resolve("stamp.txt");
        Path classesStamp = classes.resolve("META-INF/aar-prep.stamp");
        Path apk = work.resolve("resources.ap_");
        // Both stamps and the apk must exist and match. If target/classes is cleaned on its own,
        // the unpacked classes vanish and the stamp inside it goes with them, which forces a
        // rerun.
        if (Files.exists(stamp) && Files.exists(apk) && Files.exists(classesStamp)
                && Files.readString(stamp).equals(keyS) && Files.readString(classesStamp).equals(keyS)) {
            System.out.println("[aar-prep] up to date");
            // The Robolectric properties are written even when nothing else is rebuilt, so the
            // file exists after test-classes alone is cleaned.
            writeTestConfig(testClasses, manifest, apk, appPackage(manifest));
            return;
        }

        // ---- 1. classes --------------------------------------------------------------------------------------
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        // Later writes overwrite earlier ones. With dependents first, a dependency's copy of a
        // duplicated class file is the one that stays.
        for (Path aar : mainAars) unpackClasses(aar, classes);
        for (Path aar : testAars) unpackClasses(aar, testClasses);

        // ---- 2. resources ------------------------------------------------------------------------------------
        loadFramework(aapt, framework);
        // Clearing libs stops res from a dropped AAR, or files dropped by tooNew, from lingering
        // between runs.
        deleteTree(work.resolve("libs"));
        Files.createDirectories(work);
        List<Path> libRes = new ArrayList<>();
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        Map<String, String> macros = new HashMap<>();
        Path mergedAssets = work.resolve("assets");
        deleteTree(mergedAssets);
        // App assets are copied first. Library assets are then added only where no file exists
        // yet.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets, false);
        for (Path aar : mainAars) {
            // For example, "foo.aar" unpacks into work/libs/foo.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve("libs").resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // Takes the first package="..." attribute. The package only feeds
                        // --extra-packages so that aapt writes an R class for it.
                        Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
                        if (pm.find()) packages.add(pm.group(1));
                    } else if (n.startsWith("res/")) {
                        // For example, "res/values-v31/values.xml" splits into [res, values-v31,
                        // values.xml], giving "values-v31". A file directly under res/ gives "".
                        String qual = n.split("/").length > 2 ? n.split("/")[1] : "";
                        // With maxApi 29, values-v31 is dropped and values-v21 is kept.
                        if (tooNew(qual)) { count("dropped file in -v" + (maxApi + 1) + "+ dir"); continue; }   // values-v31, color-v31, ...
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.startsWith("assets/")) {
                        // Strips the "assets/" prefix (7 characters) so the path is relative to
                        // the merged assets dir.
                        Path out = mergedAssets.resolve(n.substring(7));
                        if (Files.exists(out)) continue;               // app and earlier libraries win
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out); }
                    }
                }
            }
            // Only AARs with a res directory become -S inputs and macro sources.
            if (Files.isDirectory(dir.resolve("res"))) {
                libRes.add(dir.resolve("res"));
                // All macros are gathered before any file is normalized, so a reference in one
                // library can inline a macro defined in another. A repeated name keeps the last
                // definition.
                collectMacros(dir.resolve("res"), macros);
            }
        }
        for (Path r : libRes) normalizeRes(r, macros);
        System.out.println("[aar-prep] " + mainAars.size() + " main AARs (" + libRes.size() + " with res), "
                + testAars.size() + " test-only AARs, " + macros.size() + " macros, " + rewrites + " files rewritten");
        if ("true".equals(opt.get("verbose"))) why.forEach((k, v) -> System.out.println("[aar-prep]   " + v + " x " + k));

        // ---- 3. aapt -----------------------------------------------------------------------------------------
        String appPkg = appPackage(manifest);
        // the app's own extra R packages (e.g. modules merged into this source tree that use their own R class)
        for (String x : opt.getOrDefault("extra-packages", "").split("[:,\\s]+")) if (!x.isBlank()) packages.add(x.trim());
        // The app's R comes from the manifest package, so that package is not listed again as an
        // extra.
        packages.remove(appPkg);
        // Regenerated from scratch, so R files for packages that are no longer present disappear.
        deleteTree(gen);
        Files.createDirectories(gen);
        // With aapt, the first -S directory that matches takes precedence. The app res therefore
        // comes first, then libraries in dependents-first order. --auto-add-overlay lets later
        // directories add resources and not only override them.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        // Swaps in a copy of the app res that carries the pinned-id values file. The library res
        // it scans has already been normalized.
        if (!pinR.isEmpty()) appRes = pinnedAppRes(appRes, work.resolve("app-res"), libRes, pinR);
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // Saves the exact command so a failed run can be repeated by hand, as the error message
        // points out.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Stderr is merged into stdout so one full read drains the process before waitFor, and it
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // On failure the output is shown and the stamps are not written, so the next run starts
        // again from scratch.
        if (rc != 0) {
            System.err.println(outText);
            System.err.println("[aar-prep] aapt failed (exit " + rc + "); command in " + work.resolve("aapt-command.txt"));
            System.exit(1);
        }

        // ---- 4. attr type -------------------------------------------------------------------------------------
        if (attrType != 1) {
            // The apk and the generated R files go through the same swapType, so the R constants
            // keep matching the table.
            int xml = swapTypesInApk(apk), r = swapTypesInR(gen);
            System.out.println(String.format("[aar-prep] type ids 0x01 and 0x%02x of package 0x7f swapped, attr is 0x%02x now:"
                    + " resources.arsc, %d compiled XML files, %d R.java files", attrType, attrType, xml, r));
        }

        // ---- 5. Robolectric config ---------------------------------------------------------------------------
        writeTestConfig(testClasses, manifest, apk, appPkg);
        // The stamps are written last, only after every step has succeeded.
        Files.writeString(stamp, keyS);
        Files.createDirectories(classesStamp.getParent());
        Files.writeString(classesStamp, keyS);
        System.out.println("[aar-prep] R for " + appPkg + " + " + packages.size() + " library packages; apk " + apk);
    }

    // The build compiles a copy of the sources less the files (or folders, ending in '/') named in the out-of-build
    // list: kotlin-maven-plugin has no excludes. '#' starts a comment.
    static void copySources(Path src, Path list, Path out) throws IOException {
        List<String> skip = new ArrayList<>();
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                l = l.replaceFirst("#.*", "").trim();
                if (!l.isEmpty()) skip.add(l);
            }
        deleteTree(out);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                // Relative paths are compared with '/' separators, whatever the platform separator
                // is.
                if (skip.stream().anyMatch(x -> rel.equals(x) || (x.endsWith("/") && rel.startsWith(x)))) continue;
                Path q = out.resolve(rel);
                Files.createDirectories(q.getParent());
                Files.copy(p, q, StandardCopyOption.COPY_ATTRIBUTES);
                n++;
            }
        }
        System.out.println("[aar-prep] " + n + " source files in the build, " + skip.size() + " entries out of it");
    }

    // Handwritten R classes of the libraries in this source tree hold fixed ids. The app's res is copied with a values
    // file that pins each of those ids (<public>) whose resource is defined (ids are declared), so the built table
    // gives every such resource the number its R class holds.
    static Path pinnedAppRes(Path appRes, Path out, List<Path> libRes, List<Path> rFiles) throws IOException {
        // Collects "type/name" keys of resources defined in the app or library res. Only R fields
        // found in this set are pinned, ids excepted.
        Set<String> defined = new HashSet<>();
        List<Path> all = new ArrayList<>(libRes);
        // The app res goes first in the scan.
        if (Files.isDirectory(appRes)) all.add(0, appRes);
        // The name may not contain ':', so framework names such as android:x never count as
        // defined here.
        Pattern tag = Pattern.compile("<(string|color|dimen|style|array|string-array|integer-array|attr|bool|integer|plurals|item|drawable|fraction)\\b([^>]*?)\\bname=\"([^\":]+)\"([^>]*)>");
        for (Path r : all) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Takes the type from the directory: "drawable-hdpi" becomes "drawable" and
                    // "values-v21" becomes "values".
                    String dir = f.getParent().getFileName().toString().split("-")[0];
                    String n = f.getFileName().toString();
                    // File resources are keyed by name without extension. For example,
                    // drawable-hdpi/ic_x.9.png becomes drawable/ic_x.
                    if (!dir.equals("values")) defined.add(dir + "/" + n.replaceFirst("(\\.9)?\\.[^.]+$", ""));
                    if (!n.endsWith(".xml")) continue;
                    String t = Files.readString(f);
                    // Any @+id/x in any XML file declares id/x.
                    Matcher m = Pattern.compile("@\\+id/([\\w.]+)").matcher(t);
                    while (m.find()) defined.add("id/" + m.group(1));
                    if (!dir.equals("values")) continue;
                    m = tag.matcher(t);
                    while (m.find()) {
                        // string-array and integer-array collapse to array, the type the R class
                        // uses.
                        String type = m.group(1).replaceFirst(".*-array", "array");
                        // <item> takes its type from a type="..." attribute. An item without one
                        // is skipped.
                        if (type.equals("item")) {
                            Matcher tm = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(2) + m.group(4));
                            if (!tm.find()) continue;
                            type = tm.group(1);
                        }
                        defined.add(type + "/" + m.group(3));
                    }
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by tools/AarPrep.java from the handwritten R classes -->\n<resources>\n");
        // cls tracks the nested R class currently being read. fld takes the first int constant on
        // a line, in decimal or hex.
        Pattern cls = Pattern.compile("static\\s+final\\s+class\\s+(\\w+)"), fld = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)");
        int pinned = 0;
        for (Path rf : rFiles) {
            String type = null;
            for (String line : Files.readAllLines(rf)) {
                Matcher c = cls.matcher(line);
                if (c.find()) type = c.group(1);
                Matcher f = fld.matcher(line);
                // Skips lines before any class, styleable fields (arrays and indices, not ids) and
                // lines without a constant.
                if (type == null || type.equals("styleable") || !f.find()) continue;
                long v = Long.decode(f.group(2));
                // The id is put into aapt1's layout, then masked to print as 8 unsigned hex
                // digits. With attrType 0x0c, the R value 0x7f0c0003 is pinned as 0x7f010003, and
                // after aapt the swap restores 0x7f0c0003.
                v = swapType((int) v) & 0xffffffffL;   // aapt1 wants attr as type 1: it is swapped to attrType after aapt
                // Ids are always pinned and are also declared as items, so they need not be
                // defined anywhere else.
                if (type.equals("id")) xml.append("  <item type=\"id\" name=\"").append(f.group(1)).append("\"/>\n");
                else if (!defined.contains(type + "/" + f.group(1))) continue;
                xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, f.group(1), v));
                pinned++;
            }
        }
        deleteTree(out);
        // Copied into a freshly deleted directory, with the pinned values file added afterwards.
        if (Files.isDirectory(appRes)) copyTree(appRes, out, true);
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/zz_pinned_ids.xml"), xml.append("</resources>\n").toString());
        System.out.println("[aar-prep] " + pinned + " resource ids pinned from " + rFiles.size() + " handwritten R classes");
        return out;
    }

    // --- swapping type ids 1 and attrType of package 0x7f after aapt -----------------------------------------------
    static int swapType(int id) {
        int t = (id >>> 16) & 0xff;
        if ((id >>> 24) != 0x7f || (t != 1 && t != attrType)) return id;
        return (id & 0xff00ffff) | ((t == 1 ? attrType : 1) << 16);
    }

    /**
     * Reads an unsigned 16-bit value. The buffer's little-endian order is set by the caller.
     */
    static int u16(ByteBuffer b, int at) { return b.getShort(at) & 0xffff; }

    // Res_value (size, res0, dataType, data): reference, attribute, dynamic reference, dynamic attribute
    static void swapValue(ByteBuffer b, int at) {
        // The dataType byte sits at offset 3 and the data at offset 4. Only the data word is
        // rewritten, and only for the four id-carrying types.
        int dt = b.get(at + 3) & 0xff;
        if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) b.putInt(at + 4, swapType(b.getInt(at + 4)));
    }

    // Rewrites resources.arsc and every compiled XML file of the apk in place; returns the number of XML files.
    static int swapTypesInApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        int xml = 0;
        try (ZipFile z = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                byte[] d;
                try (InputStream in = z.getInputStream(e)) { d = in.readAllBytes(); }
                ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && d.length >= 8 && u16(b, 0) == 0x0003 && u16(b, 2) == 8) { swapXml(b); xml++; }
                ZipEntry o = new ZipEntry(e.getName());
                o.setTime(e.getTime());
                // ZipOutputStream needs the size and CRC of a STORED entry before the entry is
                // written. Deflated entries leave them to the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(d);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(d.length);
                    o.setCompressedSize(d.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(d);
                out.closeEntry();
            }
        }
        // Runs after the try block has closed both zips, so the finished tmp file replaces the
        // apk.
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        return xml;
    }

    // ResTable: header, global string pool, packages. In package 0x7f: the type string pool (string i names type i+1),
    // the typeSpec and type chunks' ids, and every id in the entries.
    static void swapTable(ByteBuffer b) {
        // Walks the top-level chunks from the end of the table header. Only the package chunk
        // (0x0200) with id 0x7f is changed.
        for (int p = u16(b, 2), end = b.getInt(4); p < end; p += b.getInt(p + 4)) {
            if (u16(b, p) != 0x0200 || b.getInt(p + 8) != 0x7f) continue;
            // p+268 holds the typeStrings offset, after the chunk header, the package id and the
            // 256-byte name.
            int pkgEnd = p + b.getInt(p + 4), typeStrings = p + b.getInt(p + 268);
            for (int c = p + u16(b, p + 2); c < pkgEnd; c += b.getInt(c + 4)) {
                int type = u16(b, c);
                if (c == typeStrings) {
                    // The string count at c+8 must reach attrType, or there is no type name to
                    // exchange.
                    if (b.getInt(c + 8) < attrType) throw new IllegalStateException("the table has fewer than " + attrType + " types");
                    // The string offsets start right after the pool header. Slots 0 and attrType-1
                    // are exchanged, so with attrType 0x0c the names at offsets 0 and 11 trade
                    // places and type names follow their new ids.
                    int i = c + u16(b, c + 2), j = i + 4 * (attrType - 1), x = b.getInt(i);
                    b.putInt(i, b.getInt(j));
                    b.putInt(j, x);
                    // The sorted flag in the pool header at c+16 is cleared because exchanging
                    // offsets breaks the order.
                    b.putInt(c + 16, b.getInt(c + 16) & ~1);   // no longer SORTED
                } else if (type == 0x0202 || type == 0x0201) {
                    // The id byte at c+8 is remapped by passing 0x7fTT0000 through swapType. For
                    // example, type 1 becomes 0x0c.
                    b.put(c + 8, (byte) ((swapType(0x7f000000 | (b.get(c + 8) & 0xff) << 16) >>> 16) & 0xff));
                    if (type == 0x0201) swapEntries(b, c);
                }
            }
        }
    }

    static void swapEntries(ByteBuffer b, int c) {
        // res0 at c+9 must be 0. Sparse or 16-bit offset chunks are rejected.
        if (b.get(c + 9) != 0) throw new IllegalStateException("sparse or 16-bit offset type chunk: not from aapt1");
        // The entry count is at c+12, the entries start at c+16, and the offset array follows the
        // chunk header.
        int count = b.getInt(c + 12), entries = c + b.getInt(c + 16), offsets = c + u16(b, c + 2);
        Set<Integer> done = new HashSet<>();
        for (int i = 0; i < count; i++) {
            int off = b.getInt(offsets + 4 * i);
            // An offset of -1 marks an absent entry. Offsets shared by several entries are handled
            // once, since swapping them twice would undo the change.
            if (off == -1 || !done.add(off)) continue;
            int e = entries + off, size = u16(b, e), flags = u16(b, e + 2);
            if ((flags & 0x0008) != 0) throw new IllegalStateException("compact entry: not from aapt1");
            // For a simple entry, the Res_value follows the entry header.
            if ((flags & 0x0001) == 0) { swapValue(b, e + size); continue; }
            // ResTable_map_entry: parent, count, then ResTable_map {name, Res_value}; maps stay sorted by name
            b.putInt(e + 8, swapType(b.getInt(e + 8)));
            // The map count is at e+12, and the maps (12 bytes each) start after the entry header.
            int n = b.getInt(e + 12), m0 = e + size;
            int[][] maps = new int[n][3];
            for (int k = 0; k < n; k++) {
                int m = m0 + 12 * k;
                swapValue(b, m + 4);
                // Reads back the value that was just swapped, together with its remapped name.
                maps[k] = new int[] { swapType(b.getInt(m)), b.getInt(m + 4), b.getInt(m + 8) };
            }
            // Names that changed type id can fall out of order, so the maps are sorted by unsigned
            // name and written back in place.
            Arrays.sort(maps, (x, y) -> Integer.compareUnsigned(x[0], y[0]));
            for (int k = 0; k < n; k++)
                for (int w = 0; w < 3; w++) b.putInt(m0 + 12 * k + 4 * w, maps[k][w]);
        }
    }

    // Compiled XML: the resource map (attribute name string i -> attr id) and typed values of attributes and CDATA.
    // The attributes of an element stay in ascending id order without re-sorting: the map holds only attr ids, and
    // all of the app's attrs move together from type 1 to attrType, where no other attr is.
    static void swapXml(ByteBuffer b) {
        // Walks the chunks. 0x0180 is the resource map, 0x0102 a start element and 0x0104 CDATA.
        for (int p = u16(b, 2), end = b.getInt(4); p < end; p += b.getInt(p + 4)) {
            int type = u16(b, p), hs = u16(b, p + 2);
            if (type == 0x0180) {
                for (int q = p + hs; q < p + b.getInt(p + 4); q += 4) b.putInt(q, swapType(b.getInt(q)));
            } else if (type == 0x0102) {
                // The attribute start, size and count sit at offsets 8, 10 and 12 of the element
                // extension. The typed value follows the 12 bytes of namespace, name and raw
                // value.
                int ext = p + hs, start = ext + u16(b, ext + 8), size = u16(b, ext + 10), n = u16(b, ext + 12);
                for (int k = 0; k < n; k++) swapValue(b, start + k * size + 12);
            } else if (type == 0x0104) {
                // For CDATA, the typed value follows the header and the 4-byte data string index.
                swapValue(b, p + hs + 4);
            }
        }
    }

    // R.java: every 0x7f01xxxx / 0x7f0Nxxxx constant, styleable arrays included (their order is kept)
    static int swapTypesInR(Path gen) throws IOException {
        // Matches hex literals 0x7f plus six digits. Literals that swapType does not change keep
        // their original text, and changed ones are written as lowercase eight-digit hex.
        Pattern id = Pattern.compile("\\b0x7f[0-9a-fA-F]{6}\\b");
        List<Path> files;
        try (Stream<Path> s = Files.walk(gen)) { files = s.filter(x -> x.toString().endsWith(".java")).collect(Collectors.toList()); }
        for (Path f : files) {
            String t = Files.readString(f);
            Files.writeString(f, id.matcher(t).replaceAll(m -> {
                int v = Integer.parseUnsignedInt(m.group().substring(2), 16), w = swapType(v);
                return w == v ? m.group() : String.format("0x%08x", w);
            }));
        }
        // Every .java file is written back, so the returned count is the number of files, whether
        // or not they changed.
        return files.size();
    }

    // ------------------------------------------------------------------------------------------------------------
    static List<Path> readList(Path f) throws IOException {
        List<Path> l = new ArrayList<>();
        // A null or missing file gives an empty list.
        if (f == null || !Files.exists(f)) return l;
        for (String s : Files.readString(f).trim().split(Pattern.quote(File.pathSeparator)))
            if (!s.isBlank() && s.endsWith(".aar")) l.add(Paths.get(s.trim()));
        return l;
    }

    // Order AARs so that every library comes before the libraries it depends on (read from the .pom beside each .aar
    // in the local repository); ties keep Maven's order.
    static List<Path> dependentsFirst(List<Path> aars) throws IOException {
        Map<String, Path> byGa = new LinkedHashMap<>();
        Map<String, List<String>> deps = new HashMap<>();
        Pattern dep = Pattern.compile("<dependency>.*?<groupId>\\s*([^<\\s]+)\\s*</groupId>.*?<artifactId>\\s*([^<\\s]+)\\s*</artifactId>.*?</dependency>", Pattern.DOTALL);
        for (Path a : aars) {
            Path pom = a.resolveSibling(a.getFileName().toString().replaceFirst("\\.aar$", ".pom"));
            // In the local repository layout group/artifact/version/file, the parent of the parent
            // is the artifactId directory.
            String ga = a.getParent().getParent().getFileName() + "";   // artifactId dir
            String g = "", text = Files.exists(pom) ? Files.readString(pom) : "";
            text = text.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
            // Blanks out <parent> and everything from <dependencies> onward, so the first
            // remaining groupId is the project's own.
            Matcher gm = Pattern.compile("<groupId>\\s*([^<\\s]+)\\s*</groupId>").matcher(text.replaceAll("(?s)<parent>.*?</parent>|<dependencies>.*", ""));
            if (gm.find()) g = gm.group(1);
            String key = g + ":" + ga;
            // An AAR whose key repeats replaces the earlier one, so only one of them is returned.
            byGa.put(key, a);
            List<String> l = new ArrayList<>();
            Matcher m = dep.matcher(text);
            while (m.find()) l.add(m.group(1) + ":" + m.group(2));
            deps.put(key, l);
        }
        // A depth-first post-order puts each dependency before its dependents. Reversing it gives
        // dependents first. For example, if A depends on B, post is [B, A] and the result is [A,
        // B].
        List<String> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String k : byGa.keySet()) visit(k, byGa, deps, seen, post);
        Collections.reverse(post);
        List<Path> out = new ArrayList<>();
        for (String k : post) out.add(byGa.get(k));
        return out;
    }

    static void visit(String k, Map<String, Path> byGa, Map<String, List<String>> deps, Set<String> seen, List<String> post) {
        // Dependencies that are not among the AARs are ignored. The seen set visits each key once
        // and cuts cycles.
        if (!byGa.containsKey(k) || !seen.add(k)) return;
        for (String d : deps.getOrDefault(k, List.of())) visit(d, byGa, deps, seen, post);
        post.add(k);
    }

    /**
     * Latest mtime over the whole tree. A missing path gives 0, and an unreadable entry counts as
     * 0.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(x -> { try { return Files.getLastModifiedTime(x).toMillis(); } catch (IOException e) { return 0; } }).max().orElse(0);
        }
    }

    /**
     * Uses the first package="..." in the manifest. A manifest without one aborts the run.
     */
    static String appPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
        return m.group(1);
    }

    /**
     * The paths stored are absolute because base was made absolute in main.
     */
    static void writeTestConfig(Path testClasses, Path manifest, Path apk, String pkg) throws IOException {
        Path f = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties pr = new Properties();
        pr.setProperty("android_merged_manifest", manifest.toString());
        pr.setProperty("android_resource_apk", apk.toString());
        pr.setProperty("android_custom_package", pkg);
        try (Writer w = Files.newBufferedWriter(f)) { pr.store(w, "written by tools/AarPrep.java"); }
    }

    static void unpackClasses(Path aar, Path dest) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                // Only classes.jar and jars under libs/ are unpacked, and the nested jars are read
                // as streams, never extracted to disk.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unzipJar(in, dest); }
                }
            }
        }
    }

    static void unzipJar(ZipInputStream in, Path dest) throws IOException {
        ZipEntry e;
        while ((e = in.getNextEntry()) != null) {
            String n = e.getName();
            // Skips directories, jar manifests and module-info classes, which many jars share.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            Path out = dest.resolve(n).normalize();
            // Entries whose normalized path leaves dest are not written.
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            byte[] b = in.readAllBytes();
            // Service files are appended to unless the new content is already contained, so
            // providers from several jars coexist. All other files are overwritten.
            if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                String have = Files.readString(out);
                String add = new String(b, StandardCharsets.UTF_8);
                if (!have.contains(add.trim())) Files.writeString(out, have + "\n" + add);
            } else {
                Files.write(out, b);
            }
        }
    }

    static void loadFramework(String aapt, String framework) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        // A line such as "spec resource 0x01010000 android:attr/theme: ..." yields "attr/theme".
        Pattern sp = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z-]+)/(\\S+?):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = sp.matcher(line);
                if (m.find()) frameworkRes.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
        // The exit code of the dump is not read. A set of fewer than 1000 names is how a failed
        // dump is detected.
        if (frameworkRes.size() < 1000) throw new IllegalStateException("could not read framework resources from " + framework);
    }

    static boolean tooNew(String qualifiers) {
        // vN must be a whole qualifier token. With maxApi 29, "v31" and "night-v31" are too new,
        // while "v21", "" and "sw600dp" are not.
        Matcher m = Pattern.compile("(?:^|-)v(\\d+)(?:$|-)").matcher(qualifiers);
        return m.find() && Integer.parseInt(m.group(1)) > maxApi;
    }

    // --- rewriting library resources for aapt v1 -----------------------------------------------------------------
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only values* directories are scanned.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static boolean unknownAndroidRef(String text) {
        // ?android:attr/x, @android:color/x, @*android:x/y, and android:attr names written bare (style item names)
        Matcher m = Pattern.compile("[?@]\\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)").matcher(text);
        while (m.find()) {
            // A reference without a type counts as an attr. For example, "?android:colorAccent" is
            // checked as attr/colorAccent, and the first unknown reference returns true.
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!frameworkRes.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    static boolean unknownAndroidAttr(String name) {   // "android:lStar"
        // substring(8) drops the "android:" prefix.
        return name.startsWith("android:") && !frameworkRes.contains("attr/" + name.substring(8));
    }

    static void normalizeRes(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // macros: drop definitions, inline references
            t = MACRO.matcher(t).replaceAll("");
            if (t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) { count("@macro/ reference inlined"); m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group()))); }
                m.appendTail(sb);
                t = sb.toString();
            }
            if (values) {
                // aapt2 shorthand <id name="x"/>  ->  <item type="id" name="x"/>
                if (t.contains("<id ")) count("<id name=.../> shorthand rewritten");
                // Both the self-closing form and the empty-element form become an id item.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // aapt2 takes a fraction in <dimen>; aapt1 only as an item with an explicit format
                if (t.matches("(?s).*<dimen\\s+name=\"[^\"]+\"\\s*>\\s*-?[0-9.]+%.*")) count("values file with fraction <dimen> rewritten");
                // For example, <dimen name="x">50%</dimen> becomes <item name="x" type="dimen"
                // format="fraction">50%</item>. The %p form is rewritten the same way.
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // <attr format=".." name="android:x"/> inside declare-styleable: aapt1 refuses to re-declare a format
                Matcher am = Pattern.compile("<attr\\b[^>]*?/>").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (am.find()) {
                    String tag = am.group();
                    Matcher nm = Pattern.compile("name=\"(android:[^\"]+)\"").matcher(tag);
                    if (nm.find()) {
                        String an = nm.group(1);
                        if (unknownAndroidAttr(an)) {
                            // e.g. android:lStar (API 31): declare a local attr whose R.styleable field name is the
                            // same (ColorStateListItem_android_lStar) so library code still links
                            String fmt = tag.contains("format=") ? tag.replaceAll(".*format=\"([^\"]+)\".*", "$1")
                                    : (an.equals("android:lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction");
                            tag = "<attr format=\"" + fmt + "\" name=\"android_" + an.substring(8) + "\"/>";
                            count("styleable " + an + " -> local attr android_" + an.substring(8));
                        } else if (tag.contains("format=")) {
                            count("format= dropped from styleable android: attr");
                            tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
                        }
                    }
                    am.appendReplacement(sb, Matcher.quoteReplacement(tag));
                }
                am.appendTail(sb);
                t = sb.toString();
                // style items naming or pointing at framework resources newer than the framework we link against
                Matcher im = Pattern.compile("<item\\b[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL).matcher(t);
                sb = new StringBuilder();
                while (im.find()) {
                    String item = im.group();
                    Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(item);
                    boolean drop = (nm.find() && unknownAndroidAttr(nm.group(1))) || unknownAndroidRef(item);
                    if (drop) count("style/array item naming an API>" + maxApi + " framework resource dropped");
                    im.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(item));
                }
                im.appendTail(sb);
                t = sb.toString();
            } else {
                // layouts, drawables, colors...: drop attributes that are (or point at) unknown framework resources
                Matcher xm = Pattern.compile("\\s+([A-Za-z_][\\w.-]*:[\\w.-]+|[\\w.-]+)=\"([^\"]*)\"").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (xm.find()) {
                    boolean drop = unknownAndroidAttr(xm.group(1)) || unknownAndroidRef(xm.group(2));
                    if (drop) count("XML attribute naming an API>" + maxApi + " framework resource dropped");
                    xm.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(xm.group()));
                }
                xm.appendTail(sb);
                t = sb.toString();
                // aapt2 accepts forward references to ids declared later in the file; aapt1 wants @+id/ there
                if (t.contains("\"@id/")) count("layout/xml file with @id/ turned into @+id/");
                // Rewrites every quoted value that starts with @id/, across the whole file.
                t = t.replace("\"@id/", "\"@+id/");
            }
            if (!t.equals(o)) { rewrites++; Files.writeString(f, t); }
        }
    }

    /**
     * With overwrite false, existing files win. This is how the app's assets take precedence over
     * library assets.
     */
    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // The relative path is resolved through its string form, so the two trees need not
                // share a file system.
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else if (overwrite || !Files.exists(q)) Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}

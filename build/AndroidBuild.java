/*
 * Runs as a command-line tool with two modes chosen by the first argument. The classes mode copies
 * compiled classes out of every .aar in a folder. The resources mode extracts and compiles each
 * AAR's res/ and the app's res/ with aapt2, builds a stable-ids file from existing R sources and
 * links everything into one resource APK. It then turns the linked R.txt into R.java sources for
 * the app, for extra packages and for each library package. All state passes through files under
 * the work folder, so the steps must run in the order resources() calls them: compile, stable ids,
 * link, then R generation.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Stand-in for the Android Gradle plugin's resource steps, run by Maven through the JDK's source launcher.
 *   classes AAR_DIR OUT_DIR      unzips classes.jar and libs/*.jar of every .aar into OUT_DIR
 *   resources key=value...       compiles the app's and the AARs' res/ with Debian's aapt2, links them against
 *                                framework-res.apk with --stable-ids made from the first commit's R classes (so their
 *                                numeric ids keep their values), writes R for the app and every AAR package, and
 *                                com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidBuild {
  public static void main(String[] a) throws Exception {
    // Arguments are positional: classes needs the AAR folder and then the output folder, while
    // resources takes key=value pairs. Any other mode stops the run with an exception naming it.
    if (a[0].equals("classes")) classes(Paths.get(a[1]), Paths.get(a[2]));
    else if (a[0].equals("resources")) {
      Map<String, String> o = new HashMap<>();
      // Each argument is split at its first '=', so a value may itself hold '='; for example
      // rclasses=a=b gives key rclasses and value a=b. A repeated key keeps its last value.
      for (int i = 1; i < a.length; i++) { int e = a[i].indexOf('='); o.put(a[i].substring(0, e), a[i].substring(e + 1)); }
      resources(o);
    } else throw new IllegalArgumentException(a[0]);
  }

  static List<Path> aars(Path dir) throws IOException {
    // A missing folder means no AARs rather than an error, and the list is sorted by path so every
    // run handles the files in the same order.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }

  static void classes(Path aarDir, Path out) throws IOException {
    Files.createDirectories(out);
    int n = 0;
    // AARs go in sorted order and unzip overwrites existing files, so when two AARs carry the same
    // class, the one whose path sorts last wins.
    for (Path aar : aars(aarDir)) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            // The inner jar is read straight out of the AAR as a stream, without writing the jar
            // itself to disk.
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { n += unzip(in, out); }
          }
        }
      }
    }
    System.out.println("[AndroidBuild] unpacked " + n + " class files from " + aarDir);
  }

  static int unzip(ZipInputStream in, Path out) throws IOException {
    int n = 0;
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      String name = e.getName();
      // Because && binds tighter than ||, this skips directories and META-INF entries, except
      // service registrations under META-INF/services/ and .kotlin_module files, which are kept.
      if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/") && !name.endsWith(".kotlin_module")) continue;
      Path t = out.resolve(name).normalize();
      // An entry whose normalized path leaves the output folder, such as one with ../ segments, is
      // skipped.
      if (!t.startsWith(out)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      // Only .class entries count toward the total printed by classes(); resources and kept
      // META-INF files are copied but not counted.
      if (name.endsWith(".class")) n++;
    }
    return n;
  }

  static String run(List<String> cmd, Path log) throws Exception {
    // Error output is merged into standard output so only one stream has to be read.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // The output is read to its end before waitFor(), so the child can't block on a full pipe
    // while this side waits for it to exit.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // The log holds the command line and the whole output, and it is written on success too.
    Files.writeString(log, String.join(" ", cmd) + "\n" + out);
    if (rc != 0) { System.err.println(out); throw new IllegalStateException("aapt2 failed: " + rc + " (see " + log + ")"); }
    return out;
  }

  static void resources(Map<String, String> o) throws Exception {
    // work, gen, apk, manifest, res and aars have no default, so leaving one out makes Paths.get
    // fail on null. Paths are made absolute because they are handed to aapt2.
    Path work = Paths.get(o.get("work")).toAbsolutePath();
    Path gen = Paths.get(o.get("gen")).toAbsolutePath();
    Path apk = Paths.get(o.get("apk")).toAbsolutePath();
    Path manifest = Paths.get(o.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(o.get("res")).toAbsolutePath();
    String aapt2 = o.getOrDefault("aapt2", "aapt2");
    // order= is a comma- or whitespace-separated list of library name prefixes. When it is left
    // out, it becomes a single empty entry.
    List<String> order = Arrays.asList(o.getOrDefault("order", "").trim().split("[,\\s]+"));
    Path compiled = work.resolve("compiled");
    Files.createDirectories(compiled);
    Files.createDirectories(work.resolve("aars"));
    List<Path> aarFiles = new ArrayList<>(aars(Paths.get(o.get("aars"))));
    // overlays: the later one wins. Libraries first (those named in order= last, in that order), the app last.
    aarFiles.sort(Comparator.comparingInt((Path p) -> {
      String f = p.getFileName().toString();
      // The rank is one plus the position in order= of the first prefix that the file name starts
      // with, followed by '-' and a digit; any other file ranks 0. With order=foo,bar the files
      // bar-1.2.aar, baz-1.0.aar and foo-2.0.aar rank 2, 0 and 1, so they sort baz, foo, bar.
      // foo-extra-1.0.aar ranks 0 because 'e' is not a digit. Ties fall back to the path.
      for (int i = 0; i < order.size(); i++) if (f.startsWith(order.get(i) + "-") && Character.isDigit(f.charAt(order.get(i).length() + 1))) return i + 1;
      return 0;
    }).thenComparing(Path::toString));
    Map<String, Path> packageRTxt = new LinkedHashMap<>();
    List<Path> zips = new ArrayList<>();
    for (Path aar : aarFiles) {
      String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve("aars").resolve(base);
      Path zip = compiled.resolve(base + ".zip");
      // Extraction is skipped once the manifest is present, so the work folder acts as a cache
      // that holds only res/, the manifest and R.txt.
      if (!Files.exists(dir.resolve("AndroidManifest.xml"))) {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
          for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || !(n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) continue;
            Path t = dir.resolve(n).normalize();
            Files.createDirectories(t.getParent());
            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
      // putIfAbsent keeps the R.txt of the first AAR in overlay order that declares a package. An
      // AAR without an R.txt adds no library R.
      if (pm.find() && Files.exists(dir.resolve("R.txt"))) packageRTxt.putIfAbsent(pm.group(1), dir.resolve("R.txt"));
      if (Files.isDirectory(dir.resolve("res"))) {
        // A compiled zip from an earlier run is reused as it is; deleting it forces that AAR to be
        // compiled again.
        if (!Files.exists(zip)) run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", zip.toString()), work.resolve("compile-" + base + ".log"));
        zips.add(zip);
      }
    }
    Path appZip = compiled.resolve("app.zip");
    // The app's zip is always removed and rebuilt, so edits to app resources always reach the
    // link, unlike the cached AAR zips.
    Files.deleteIfExists(appZip);
    // The app zip is added after every AAR zip, which makes the app the last overlay.
    if (Files.isDirectory(appRes)) { run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appZip.toString()), work.resolve("compile-app.log")); zips.add(appZip); }
    String appPackage = readPackage(manifest);
    Path stable = work.resolve("stable-ids.txt");
    int pinned = stableIds(o.getOrDefault("rclasses", ""), appPackage, stable);
    Path rtxt = work.resolve("R.txt");
    // --auto-add-overlay lets an overlay add resources the base lacks, and -I supplies the
    // platform resources. The framework path can be overridden with framework=.
    List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-I", o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
        "--manifest", manifest.toString(), "-o", apk.toString(), "--auto-add-overlay", "--no-version-vectors",
        "--stable-ids", stable.toString(), "--output-text-symbols", rtxt.toString()));
    if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(Paths.get(o.get("assets")).toAbsolutePath().toString()); }
    // The -R arguments follow the sorted overlay order built above.
    for (Path z : zips) { cmd.add("-R"); cmd.add(z.toString()); }
    Files.createDirectories(apk.getParent());
    run(cmd, work.resolve("link.log"));
    List<String[]> all = new ArrayList<>();
    Map<String, String[]> byKey = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      // An R.txt line reads type, resource type, name and value, as in int id title 0x7f0a0001.
      // The limit of 4 keeps an int[] value such as { 0x7f010000, 0x7f010001 } whole. Shorter
      // lines are ignored.
      String[] f = line.split(" ", 4);
      if (f.length < 4) continue;
      all.add(f);
      // byKey indexes the linked symbols by resource type and name, so that library R.txt entries
      // can be matched to their final values.
      byKey.put(f[1] + "/" + f[2], f);
    }
    // gen is cleared first, so R classes of packages that are no longer present don't remain.
    deleteTree(gen);
    writeR(gen, appPackage, all);
    // extraPackages= is a comma list of further packages that each get a full copy of the app's R.
    for (String p : o.getOrDefault("extraPackages", "").split(",")) if (!p.isBlank()) writeR(gen, p.trim(), all);
    int libs = 0;
    for (Map.Entry<String, Path> e : packageRTxt.entrySet()) {
      // The app's own package was already written from the full symbol list.
      if (e.getKey().equals(appPackage)) continue;
      List<String[]> mine = new ArrayList<>();
      for (String line : Files.readAllLines(e.getValue())) {
        String[] f = line.split(" ", 4);
        if (f.length < 4) continue;
        String[] v = byKey.get(f[1] + "/" + f[2]);
        if (v != null) mine.add(v);
      }
      // A library R holds only the names in its own R.txt, but with the values from this link.
      // Names the link didn't produce are dropped, and a library with none left gets no R.
      if (!mine.isEmpty()) { writeR(gen, e.getKey(), mine); libs++; }
    }
    System.out.println("[AndroidBuild] " + zips.size() + " res sets linked, " + pinned + " ids pinned, R for " + appPackage + " (" + all.size() + " symbols) and " + libs + " library packages");
    if (o.containsKey("testConfig")) {
      // testConfig= names a folder, and the properties file goes under com/android/tools/ inside
      // it.
      Path tc = Paths.get(o.get("testConfig")).resolve("com/android/tools/test_config.properties");
      Files.createDirectories(tc.getParent());
      Properties pr = new Properties();
      pr.setProperty("android_merged_manifest", manifest.toString());
      pr.setProperty("android_resource_apk", apk.toString());
      pr.setProperty("android_custom_package", appPackage);
      // The assets key is written whenever assets= is given, even when the link step found no such
      // folder.
      if (o.containsKey("assets")) pr.setProperty("android_merged_assets", Paths.get(o.get("assets")).toAbsolutePath().toString());
      try (Writer w = Files.newBufferedWriter(tc)) { pr.store(w, "written by AndroidBuild.java"); }
    }
  }

  /** aapt2's --stable-ids file from the first commit's R classes: each of their names keeps its number. */
  static int stableIds(String rclasses, String pkg, Path out) throws IOException {
    // byName keeps insertion order, so the file lists names in the order they were read; byId
    // finds an id that is already taken.
    Map<String, Long> byName = new LinkedHashMap<>();
    Map<Long, String> byId = new HashMap<>();
    // cls marks the start of a resource-type class. field matches a complete constant declaration,
    // and late matches a bare name = value; line, with the value in hex or decimal.
    Pattern cls = Pattern.compile("^\\s*public static final class (\\w+)");
    Pattern field = Pattern.compile("^\\s*public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
    Pattern late = Pattern.compile("^\\s*(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
    // rclasses= is a comma list of R.java files, and earlier files take precedence in every
    // conflict.
    for (String f : rclasses.split(",")) {
      if (f.isBlank()) continue;
      String type = null;
      for (String line : Files.readAllLines(Paths.get(f.trim()))) {
        Matcher m = cls.matcher(line);
        if (m.find()) { type = m.group(1); continue; }
        // Lines before the first class are ignored. styleable is skipped because its int fields
        // are attribute indexes, not resource ids.
        if (type == null || type.equals("styleable")) continue;
        m = field.matcher(line);
        if (!m.find()) { m = late.matcher(line); if (!m.find()) continue; }
        // Long.decode reads both forms, so 0x7f0a0001 and 2131361793 give the same id.
        long id = Long.decode(m.group(2));
        String key = pkg + ":" + type + "/" + m.group(1);
        if (byId.containsKey(id)) continue; // one id, two names: the first R class read wins
        if (byName.containsKey(key)) {
          // one name, two ids: the first R class read keeps the name; the other id is pinned under the alias
          // name_<module> (e.g. id/recyclerView_ouicontact), which that module's layouts and values use
          key = key + "_" + Paths.get(f.trim()).getParent().getFileName();
          // The alias suffix is the name of the folder that holds the R.java file. If that alias
          // is taken too, the id is dropped.
          if (byName.containsKey(key)) continue;
        }
        byName.put(key, id);
        byId.put(id, key);
      }
    }
    StringBuilder b = new StringBuilder();
    // Each line reads key = 0x followed by the hex value, as in pkg:id/title = 0x7f0a0001;
    // Long.toHexString writes lower case without leading zeros.
    for (Map.Entry<String, Long> e : byName.entrySet()) b.append(e.getKey()).append(" = 0x").append(Long.toHexString(e.getValue())).append('\n');
    Files.createDirectories(out.getParent());
    Files.writeString(out, b);
    // Returns the number of pinned names, aliases included. With no files given, the file is empty
    // and 0 is returned.
    return byName.size();
  }

  static void writeR(Path gen, String pkg, List<String[]> symbols) throws IOException {
    // TreeMap orders the nested classes by resource type name, while within a type the symbols
    // keep the order of the list.
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String[] f : symbols) {
      // int[] values arrive from R.txt in braces and go into the field as an array initializer;
      // other values are copied as written.
      StringBuilder b = types.computeIfAbsent(f[1], k -> new StringBuilder());
      b.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
          .append(f[0].equals("int[]") ? f[3].replace("{", "{ ").trim() : f[3]).append(";\n");
    }
    StringBuilder out = new StringBuilder("/* Written by AndroidBuild.java from aapt2's R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : types.entrySet())
      out.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
    out.append("}\n");
    // The file lands in the folder matching pkg, so a.b.c goes to a/b/c/R.java under gen.
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, out);
  }

  static String readPackage(Path manifest) throws IOException {
    // The package is taken by a regex over the manifest text, so the first package="..." anywhere
    // in the file counts.
    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!pm.find()) throw new IllegalStateException("no package in " + manifest);
    return pm.group(1);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order lists every child before its folder, so each folder is empty when it is
    // deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}

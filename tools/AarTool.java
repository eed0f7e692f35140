/*
 * Merges Android library archives into one class tree, or into one binary resource table plus
 * matching R classes, for a JVM build. Both commands return early when a stamp file holds the same
 * input fingerprint. They delete the stamp before writing and rewrite it only at the end, so a run
 * that fails midway is redone. The res command extracts each archive and lets one Sanitizer first
 * collect macros and drop too-new directories across all libraries. The Sanitizer then rewrites
 * each library's files and adds shim attrs, after which aapt runs once and every R class is built
 * from its R.txt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven with the JDK's single-file source launcher (java AarTool.java ...):
 *
 *   classes AAR_DIR OUT_CLASSES
 *       unzip classes.jar and libs/*.jar of every *.aar under AAR_DIR into OUT_CLASSES
 *       (META-INF/services files are concatenated, not overwritten).
 *
 *   res --aars DIR --work DIR --manifest FILE --res DIR --gen DIR --apk FILE
 *       [--assets DIR] [--framework APK] [--aapt EXE] [--extra-args "..."]
 *       extract res/, AndroidManifest.xml, R.txt of every *.aar under --aars into --work,
 *       rewrite what Debian's aapt 1 (linking against framework-res.apk of API 29) rejects,
 *       run aapt package once over the app's res (first: it wins) and all libraries' res into
 *       the binary resource table --apk (resources.ap_, for Robolectric's binary resources mode)
 *       and R.txt, then write R.java under --gen: the app package's with every symbol, each
 *       library package's (from its AndroidManifest package) with the symbols of its own R.txt.
 *
 *   Both skip their work when a fingerprint of their inputs has not changed.
 */
public class AarTool {

  public static void main(String[] args) throws Exception {
    // The first argument names the command: classes takes two positional paths, res takes
    // flag/value pairs after it.
    switch (args[0]) {
      case "classes" -> classes(Path.of(args[1]), Path.of(args[2]));
      case "res" -> res(parseOpts(args));
      default -> throw new IllegalArgumentException("unknown command " + args[0]);
    }
  }

  /**
   * Reads everything from index 1 as flag/value pairs, so a value that starts with -- is still
   * taken as a value. A repeated flag collects all its values in order, which is how several --res
   * and --assets dirs are given. A flag with nothing after it ends the run with an index
   * exception.
   */
  static Map<String, List<String>> parseOpts(String[] args) {
    Map<String, List<String>> m = new HashMap<>();
    for (int i = 1; i < args.length; i += 2) {
      m.computeIfAbsent(args[i], k -> new ArrayList<>()).add(args[i + 1]);
    }
    return m;
  }

  /**
   * Gives the first value of a flag. A null def marks the flag as required, so a missing one stops
   * with "missing --x". Any non-null default, even "", makes the flag optional.
   */
  static String one(Map<String, List<String>> o, String k, String def) {
    List<String> v = o.get(k);
    if (v == null || v.isEmpty()) {
      if (def == null) throw new IllegalArgumentException("missing " + k);
      return def;
    }
    return v.get(0);
  }

  /**
   * Finds every .aar at any depth, sorted by path, so merge order and the last-one-wins overwrites
   * don't depend on the file system's listing order. A missing root gives no archives rather than
   * an error.
   */
  static List<Path> aars(Path root) throws IOException {
    if (!Files.isDirectory(root)) return List.of();
    try (Stream<Path> s = Files.walk(root)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  // ---------------------------------------------------------------- classes

  static final String TOOL_VERSION = "3";

  /** A fingerprint of files (path, size, mtime) and words; used to skip work that is up to date. */
  static String fingerprint(List<Path> roots, String... words) throws IOException {
    // TOOL_VERSION comes first, so raising it makes every existing stamp stale. The words then
    // carry the command and its settings, so changing an output path or an option also forces a
    // rerun.
    StringBuilder b = new StringBuilder(TOOL_VERSION).append('\n');
    for (String w : words) b.append(w).append('\n');
    for (Path r : roots) {
      // A missing root is recorded by name, so its later appearance changes the fingerprint.
      if (!Files.exists(r)) { b.append("missing ").append(r).append('\n'); continue; }
      try (Stream<Path> s = Files.walk(r)) {
        // Only path, size and modification time go in, not content. Sorting keeps the text the
        // same for the same tree whatever order the walk lists it in.
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          b.append(f).append(' ').append(Files.size(f)).append(' ')
              .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
      }
    }
    return b.toString();
  }

  /**
   * A run counts as up to date only when every output still exists and the stamp text equals the
   * new fingerprint exactly. A deleted output therefore forces a rerun even with an unchanged
   * stamp.
   */
  static boolean upToDate(Path stamp, String fp, Path... outputs) throws IOException {
    for (Path o : outputs) if (!Files.exists(o)) return false;
    return Files.exists(stamp) && Files.readString(stamp).equals(fp);
  }

  static void classes(Path aarRoot, Path out) throws IOException {
    Path stamp = out.getParent().resolve("aar-classes.stamp");
    // out.toString() is part of the fingerprint, so pointing the command at another folder redoes
    // the merge even when the archives are unchanged.
    String fp = fingerprint(List.of(aarRoot), "classes", out.toString());
    if (upToDate(stamp, fp, out)) {
      System.out.println("[AarTool] AAR classes up to date in " + out);
      return;
    }
    // Removed before any file is written, so if the merge fails partway no stamp claims the
    // half-written output is current.
    Files.deleteIfExists(stamp);
    // Service files from all jars are gathered here, keyed by entry name, and written once after
    // the last jar. The TreeMap makes their write order stable.
    Map<String, ByteArrayOutputStream> services = new TreeMap<>();
    Set<String> written = new HashSet<>();
    List<String> dups = new ArrayList<>();
    int jars = 0, files = 0;
    for (Path aar : aars(aarRoot)) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          // Only the archive's classes.jar and the jars under libs/ are merged; res/ and other
          // entries are left to the res command.
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            jars++;
            // The inner jar is read as a stream straight out of the archive, without extracting it
            // to disk first.
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = in.getNextEntry()) != null; ) {
                String jn = je.getName();
                // Skipped in every jar: the manifest, any module-info.class at any depth, and
                // signature files directly under META-INF (.SF, .RSA, .DSA).
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.endsWith("module-info.class")
                    || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                if (jn.startsWith("META-INF/services/")) {
                  // Appends this jar's provider list plus a newline, so two jars naming the same
                  // service keep both lists instead of the last one winning. The newline keeps a
                  // list without a final line break from running into the next.
                  ByteArrayOutputStream b = services.computeIfAbsent(jn, k -> new ByteArrayOutputStream());
                  in.transferTo(b);
                  b.write('\n');
                  continue;
                }
                // Set.add is false for a name seen before, so a second copy of a class is logged
                // and then overwrites the first. Repeated non-class files overwrite without a
                // message.
                if (!written.add(jn) && jn.endsWith(".class")) dups.add(jn + " (again in " + aar.getFileName() + ")");
                Path t = out.resolve(jn);
                Files.createDirectories(t.getParent());
                // Files.copy reads only to the end of the current entry, because ZipInputStream
                // ends each entry's stream there.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                files++;
              }
            }
          }
        }
      }
    }
    // Written after every jar, each file holding the concatenated lists in archive order.
    for (Map.Entry<String, ByteArrayOutputStream> s : services.entrySet()) {
      Path t = out.resolve(s.getKey());
      Files.createDirectories(t.getParent());
      Files.write(t, s.getValue().toByteArray());
    }
    System.out.println("[AarTool] merged " + jars + " jars from " + aarRoot + " into " + out + " (" + files + " files, "
        + services.size() + " service files)");
    if (!dups.isEmpty()) {
      // At most the first five names are shown; for example, 12 duplicates print the count 12 and
      // five names.
      System.out.println("[AarTool] WARNING " + dups.size() + " classes came in more than one AAR (the last won), e.g. "
          + dups.subList(0, Math.min(5, dups.size())));
    }
    // Written only after every file is in place, making this run the reference for the next
    // fingerprint check.
    Files.writeString(stamp, fp);
  }

  // ---------------------------------------------------------------- res

  static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  static void res(Map<String, List<String>> o) throws Exception {
    // The five path flags are required, so one() throws for any that is absent before any work
    // starts.
    Path aarRoot = Path.of(one(o, "--aars", null));
    Path work = Path.of(one(o, "--work", null));
    Path manifest = Path.of(one(o, "--manifest", null));
    Path gen = Path.of(one(o, "--gen", null));
    Path apk = Path.of(one(o, "--apk", null));
    // The defaults for framework and aapt apply when the flags are absent. Since the fingerprint
    // uses only the given options, changing a default value alone does not trigger a rebuild.
    String framework = one(o, "--framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = one(o, "--aapt", "aapt");

    // The stamp, aapt's R.txt and the saved command all sit in the folder of --apk.
    Path stamp = apk.getParent().resolve("inputs.stamp");
    List<Path> inputs = new ArrayList<>(List.of(aarRoot, manifest));
    // --res and --assets paths are fingerprinted even if they don't exist, where they are recorded
    // as missing, so creating one later triggers a rebuild.
    for (String r : o.getOrDefault("--res", List.of())) inputs.add(Path.of(r));
    for (String r : o.getOrDefault("--assets", List.of())) inputs.add(Path.of(r));
    // The TreeMap copy lists the options in key order, so the same flags given in another order
    // give the same fingerprint. The values of a repeated flag keep their given order.
    String fp = fingerprint(inputs, "res", new TreeMap<>(o).toString());
    // Both the table and the gen folder must exist; for gen only its existence is checked, not
    // what it contains.
    if (upToDate(stamp, fp, apk, gen)) {
      System.out.println("[AarTool] resources and R classes up to date (" + apk + ")");
      return;
    }
    Files.deleteIfExists(stamp);
    // appPkg is the package of the full R class and also the one library package skipped below, so
    // a library sharing the app's package gets no separate R.
    String appPkg = readPackage(manifest);
    List<Path> resDirs = new ArrayList<>();
    // Only existing directories go to aapt, though all given paths went into the fingerprint. App
    // dirs are added before any library's, which puts them first in the -S order built below.
    for (String r : o.getOrDefault("--res", List.of())) if (Files.isDirectory(Path.of(r))) resDirs.add(Path.of(r));
    List<Path> assetDirs = new ArrayList<>();
    for (String r : o.getOrDefault("--assets", List.of())) if (Files.isDirectory(Path.of(r))) assetDirs.add(Path.of(r));

    // work is wiped so resources from an archive removed since the last run can't linger. The
    // sanitizer then edits these extracted copies in place, never the archives.
    deleteTree(work);
    Map<String, List<Path>> libRtxt = new TreeMap<>();
    for (Path aar : aars(aarRoot)) {
      // Each archive gets a folder named by its path relative to --aars without .aar; for example,
      // aars/a/b.aar goes to work/a/b. Archives with the same file name in different folders
      // therefore don't collide.
      String rel = aarRoot.relativize(aar).toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve(rel);
      String pkg = null;
      boolean hasRes = false;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // Only resources, the manifest, R.txt and assets are extracted; classes are the other
          // command's job.
          if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("assets/")) {
            Path t = dir.resolve(n);
            Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) {
              Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
            if (n.startsWith("res/")) hasRes = true;
          }
        }
      }
      Path m = dir.resolve("AndroidManifest.xml");
      // pkg stays null for an archive without a manifest or without a package attribute. No R
      // class is then written for it, even if it has resources.
      if (Files.exists(m)) pkg = readPackage(m);
      // A library needs an R class if it has resources or its R.txt is not empty (its code may use R
      // fields of the libraries it depends on, re-exported in its own R).
      Path rtxt = dir.resolve("R.txt");
      boolean usesR = hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0);
      // A library with the app's package is left out because the app's R already has every symbol.
      // Several archives with one package share one list, and so one R class.
      if (pkg != null && usesR && !pkg.equals(appPkg)) {
        libRtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
      }
      // Only archives with at least one res/ file add a -S dir, while assets are added whenever
      // the folder exists.
      if (hasRes) resDirs.add(dir.resolve("res"));
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }

    // Runs aapt dump once to learn the framework's public resources, and throws if too few are
    // found.
    Sanitizer san = new Sanitizer(aapt, framework);
    // Only the extracted library copies are sanitized, recognised by lying under work; the app's
    // own res dirs reach aapt untouched.
    List<Path> libRes = resDirs.stream().filter(r -> r.startsWith(work)).collect(Collectors.toList());
    // prepare runs over every library first, so macros defined in one library are known when
    // another library's files are rewritten. It also removes too-new dirs before sanitizing walks
    // them.
    san.prepare(libRes);
    for (Path r : libRes) san.sanitizeResDir(r);
    // Called after sanitizing because styleable renames fill shimAttrs. The shim dir goes last in
    // the -S order, after the app and the libraries.
    Path shims = san.writeShims(work.resolve("_shims"));
    if (shims != null) resDirs.add(shims);
    System.out.println("[AarTool] " + san.summary());

    // aapt's own R.java goes to a scratch folder inside work; the R classes actually compiled are
    // written to --gen below.
    Path aaptGen = work.resolve("_aapt-gen");
    Files.createDirectories(aaptGen);
    Files.createDirectories(apk.getParent());
    // No --extra-packages: aapt would write every resource into every library's R.java (90 x 2.7 MB
    // here). The R classes are written below from aapt's R.txt instead.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", aaptGen.toString(), "-F", apk.toString(),
        "--output-text-symbols", apk.getParent().toString()));
    // -f overwrites the table and -m makes package folders under -J. --auto-add-overlay lets later
    // dirs add resources the earlier ones lack, -I links against the framework, and
    // --output-text-symbols writes R.txt into the --apk folder. Each res dir then adds its own -S,
    // in resDirs order.
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    for (Path a : assetDirs) {
      cmd.add("-A");
      cmd.add(a.toString());
    }
    // --extra-args is one string split on whitespace, so its tokens can't contain spaces or
    // quotes. Its default of "" makes it optional.
    String extra = one(o, "--extra-args", "");
    if (!extra.isBlank()) cmd.addAll(Arrays.asList(extra.trim().split("\\s+")));
    System.out.println("[AarTool] aapt package: " + resDirs.size() + " res dirs");
    // The full command is saved before running, so a failure can be repeated by hand from
    // aapt-command.txt.
    Files.writeString(apk.getParent().resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // Output and errors are merged and read to the end before waitFor, so a chatty aapt can't fill
    // its pipe and block.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!outText.isBlank()) System.out.println(outText);
    // A nonzero exit stops the build after aapt's output is printed. The stamp stays deleted, so
    // the next run retries.
    if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc + " (command in "
        + apk.getParent().resolve("aapt-command.txt") + ")");

    // R classes: the app's with every symbol, each library's with the symbols of its own R.txt,
    // all with the ids of the one resource table aapt just built.
    Map<String, RSym> merged = readRtxt(apk.getParent().resolve("R.txt"));
    // merged, read just above from aapt's R.txt and keyed type/name, supplies the ids of every R
    // class. gen is cleared first so an R class for a removed library doesn't survive.
    deleteTree(gen);
    // The app's R gets every symbol of the table, its own and all libraries'.
    writeR(gen, appPkg, merged.values(), merged);
    int missing = 0;
    for (Map.Entry<String, List<Path>> e : libRtxt.entrySet()) {
      Map<String, RSym> own = new LinkedHashMap<>();
      // Several R.txt files for one package are combined. A key found in two of them keeps the
      // later file's entry at the earlier position.
      for (Path r : e.getValue()) own.putAll(readRtxt(r));
      // writeR swaps in merged's entry for each symbol and counts those merged lacks. Such a
      // symbol keeps the value written in its library's R.txt.
      missing += writeR(gen, e.getKey(), own.values(), merged);
    }
    // packages whose R the app's code imports besides its own (--own-package): the app's own resources,
    // that is every symbol of the table that no library's R.txt names, with the same ids
    Set<String> libKeys = new HashSet<>();
    // Each library R.txt is read a second time here, just for its keys.
    for (List<Path> l : libRtxt.values()) for (Path r : l) libKeys.addAll(readRtxt(r).keySet());
    List<RSym> own = merged.values().stream().filter(s -> !libKeys.contains(s.key())).collect(Collectors.toList());
    // Each --own-package gets an R class with just the app-only symbols, at the table's ids.
    // Without that flag nothing extra is written.
    for (String pkg : o.getOrDefault("--own-package", List.of())) writeR(gen, pkg, own, merged);
    // missing sums over library packages only. The app's R can't miss anything because it is built
    // from merged itself.
    System.out.println("[AarTool] R classes for " + appPkg + " and " + libRtxt.size() + " library packages in " + gen
        + (missing > 0 ? " (" + missing + " library symbols absent from the table kept their R.txt values)" : ""));
    Files.writeString(stamp, fp);
  }

  /**
   * One R.txt line: Java type, resource type, field name and value text. For example, "int attr
   * foo 0x7f010000" has key attr/foo, which identifies it across files.
   */
  record RSym(String jtype, String type, String name, String value) {
    String key() { return type + "/" + name; }
  }

  static Map<String, RSym> readRtxt(Path f) throws IOException {
    Map<String, RSym> m = new LinkedHashMap<>();
    if (!Files.exists(f)) return m;
    for (String line : Files.readAllLines(f)) {
      line = line.trim();
      if (line.isEmpty()) continue;
      // The limit of 4 keeps the whole {...} list of an int[] line, spaces and all, in the fourth
      // part. Lines with fewer than four parts are skipped.
      String[] p = line.split(" ", 4);   // int attr name 0x7f010000 | int[] styleable Name { ... }
      if (p.length < 4) continue;
      RSym s = new RSym(p[0], p[1], p[2], p[3].trim());
      // A later line with the same type/name replaces the earlier one's value.
      m.put(s.key(), s);
    }
    return m;
  }

  /** Writes package/R.java; returns how many symbols were not in the merged table. */
  static int writeR(Path gen, String pkg, Collection<RSym> syms, Map<String, RSym> merged) throws IOException {
    // Types become nested classes in alphabetical order; within a type, fields keep the order of
    // syms.
    Map<String, List<RSym>> byType = new TreeMap<>();
    int missing = 0;
    for (RSym s : syms) {
      RSym m = merged.get(s.key());
      if (m == null) missing++;
      // When merged has the key, its entry replaces the symbol, bringing the table's id and Java
      // type; otherwise the file's own entry is written.
      byType.computeIfAbsent(s.type(), k -> new ArrayList<>()).add(m != null ? m : s);
    }
    StringBuilder b = new StringBuilder("/* Generated by AarTool from aapt's R.txt. */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<RSym>> t : byType.entrySet()) {
      b.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n");
      for (RSym s : t.getValue()) {
        // int[] values get a space inside each brace, e.g. {0x1,0x2} becomes { 0x1,0x2 }.
        // Otherwise the value text is copied into Java source as it stands.
        String v = s.jtype().equals("int[]") ? s.value().replace("{", "{ ").replace("}", " }") : s.value();
        b.append("    public static final ").append(s.jtype()).append(' ').append(s.name()).append(" = ")
            .append(v).append(";\n");
      }
      b.append("  }\n");
    }
    b.append("}\n");
    // The file goes under the package's folders, e.g. com.example.lib gives
    // gen/com/example/lib/R.java. Writing the same package again replaces the file.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b);
    return missing;
  }

  static String readPackage(Path manifest) throws IOException {
    // The regex takes the first package attribute anywhere in the text, allowing spaces around the
    // equals sign but only double quotes.
    Matcher m = PKG.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse path order puts every entry before its parent folder, so each folder is already
      // empty when it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  // ---------------------------------------------------------------- sanitizer

  /**
   * Makes AAR resources (written for aapt2 and the newest framework) acceptable to Debian's aapt 1
   * linking against framework-res.apk of API 29:
   *  - directories qualified -vNN with NN above the framework's API level are dropped;
   *  - macro elements (aapt2 only) are removed and every @macro/name is replaced by its value;
   *  - id elements become item type="id" elements;
   *  - declare-styleable: duplicate attrs are dropped, android: attrs lose format and enum children,
   *    android: attrs unknown to the framework (e.g. android:lStar) become a local attr named
   *    android_X so that the field Styleable_android_X that library code reads still exists;
   *  - style items / values / XML attributes that name or reference framework resources the
   *    framework does not have (publicly) are removed.
   */
  static class Sanitizer {
    /**
     * Filled once from aapt dump with the framework's public resources, as type/name; every
     * framework check below is a lookup in this set.
     */
    final Set<String> fw = new HashSet<>();      // "attr/lStar", "color/system_accent1_100", ...
    /**
     * The highest -vNN qualifier kept, read from the system property aartool.fwApi with 29 as
     * default. It is set separately from the framework apk that is passed in.
     */
    final int fwApi;
    /**
     * Maps each macro name to its body across all libraries; prepare fills it and applyMacros
     * reads it. A name defined twice keeps the last body read.
     */
    final Map<String, String> macros = new HashMap<>();
    /**
     * The android_X names made by styleable, sorted, used by writeShims and the summary.
     */
    final Set<String> shimAttrs = new TreeSet<>();
    final Map<String, Integer> counts = new TreeMap<>();
    /**
     * Matches aapt dump's spec lines, such as "spec resource 0x01010001 android:attr/name:
     * flags=0x40000000", capturing the type, the name and the hex flags.
     */
    static final Pattern SPEC = Pattern.compile("spec resource 0x[0-9a-f]+ android:([^/]+)/(\\S+): flags=0x([0-9a-f]+)");
    static final Pattern FWREF = Pattern.compile("[@?]\\*?android:(?:([a-z\\-]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern XMLATTR = Pattern.compile("\\s+([A-Za-z_][\\w.\\-]*):([A-Za-z_][\\w.\\-]*)\\s*=\\s*\"([^\"]*)\"");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Finds an API qualifier only when it is a whole qualifier: values-v31 and drawable-night-v31
     * give 31, but -v31x gives nothing.
     */
    static final Pattern VQ = Pattern.compile("-v(\\d+)(?=$|-)");

    Sanitizer(String aapt, String framework) throws Exception {
      // Asks aapt to dump the framework's resource table, with output and errors read together to
      // the end before waiting.
      Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
      String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      p.waitFor();
      Matcher m = SPEC.matcher(out);
      while (m.find()) {
        // Only specs with the public flag bit 0x40000000 are added, so a private framework
        // resource counts as absent.
        if ((Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fw.add(m.group(1) + "/" + m.group(2));
      }
      fwApi = Integer.parseInt(System.getProperty("aartool.fwApi", "29"));
      // Too few public entries is taken as a failed dump or a wrong path, and the message carries
      // aapt's output.
      if (fw.size() < 1000) throw new IllegalStateException("could not read " + framework + ": " + out);
    }

    void count(String what) { counts.merge(what, 1, Integer::sum); }

    String summary() {
      return "sanitizer: framework has " + fw.size() + " public resources; changes " + counts
          + (shimAttrs.isEmpty() ? "" : "; local stand-ins for framework attrs " + shimAttrs);
    }

    boolean knownRef(String type, String name, boolean attrRef) {
      String t = type == null ? "attr" : type;
      if (!attrRef && type == null) return true;
      return fw.contains(t + "/" + name);
    }

    /** true if text references a framework resource that the framework does not (publicly) have. */
    boolean badRef(String text) {
      if (text == null) return false;
      Matcher m = FWREF.matcher(text);
      while (m.find()) {
        // The character at the match start is @ or ?; a ? reference with no type, such as
        // ?android:colorAccent, names an attr.
        boolean attrRef = text.charAt(m.start()) == '?';
        String type = m.group(1);
        if (attrRef && type == null) type = "attr";
        // An @android:name with no type can't be looked up, so it is never counted as bad.
        if (type == null) continue;
        // One unknown reference is enough: the text is bad if, say, ?android:attr/lStar is absent
        // from fw, however many of its other references are known.
        if (!fw.contains(type + "/" + m.group(2))) return true;
      }
      return false;
    }

    String applyMacros(String s) {
      // Returns the text unchanged when no macro is known or the text has no macro reference.
      if (macros.isEmpty() || !s.contains("@macro/")) return s;
      // Up to five rounds resolve macros whose bodies are themselves macro references. A chain
      // deeper than five leaves the rest as it is.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          // A reference to a macro no library defines stops the build rather than passing it on to
          // aapt.
          if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
          // The body is trimmed, and quoteReplacement keeps any $ or backslash in it literal.
          m.appendReplacement(b, Matcher.quoteReplacement(v.trim()));
          count("macro references replaced");
        }
        m.appendTail(b);
        s = b.toString();
      }
      return s;
    }

    /** First pass over all library res dirs: drop too-new qualifiers, collect macros. */
    void prepare(List<Path> resDirs) throws Exception {
      for (Path res : resDirs) {
        try (Stream<Path> s = Files.list(res)) {
          for (Path d : s.collect(Collectors.toList())) {
            // Each top-level folder is checked; with fwApi 29, values-v31 is deleted and
            // values-v29 stays.
            Matcher m = VQ.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > fwApi) {
              deleteTree(d);
              count("dirs newer than API " + fwApi + " dropped");
            }
          }
        }
        // Runs after the deletions, so a macro defined only in a dropped folder is never
        // collected.
        for (Path f : valuesFiles(res)) {
          String txt = Files.readString(f);
          // A plain text check skips parsing files that contain no macro element.
          if (!txt.contains("<macro")) continue;
          org.w3c.dom.Document doc = parse(f);
          for (org.w3c.dom.Element e : children(doc.getDocumentElement())) {
            // Only top-level macro elements are taken, with their raw text; applyMacros trims it
            // when the macro is used.
            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent());
          }
        }
      }
    }

    static List<Path> valuesFiles(Path res) throws IOException {
      try (Stream<Path> s = Files.walk(res, 2)) {
        return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
            .sorted().collect(Collectors.toList());
      }
    }

    void sanitizeResDir(Path res) throws Exception {
      try (Stream<Path> s = Files.walk(res, 2)) {
        // XML in values folders is edited as parsed resource tables, and all other XML, such as
        // layouts and drawables, as text. Sorting fixes the order in which files are visited.
        for (Path f : s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
          if (f.getParent().getFileName().toString().startsWith("values")) sanitizeValues(f);
          else sanitizeXml(f);
        }
      }
    }

    void sanitizeXml(Path f) throws IOException {
      String txt = Files.readString(f);
      String orig = txt;
      // Macros are replaced first, so the framework checks below see the final values.
      txt = applyMacros(txt);
      // aapt 1 cannot resolve @id/x used before the @+id/x that defines it (aapt2 can)
      if (txt.contains("\"@id/")) {
        txt = txt.replace("\"@id/", "\"@+id/");
        count("xml files with @id/ turned into @+id/");
      }
      Matcher m = XMLATTR.matcher(txt);
      StringBuilder b = new StringBuilder();
      while (m.find()) {
        String ns = m.group(1), name = m.group(2), val = m.group(3);
        boolean drop = false;
        // An android: attribute unknown to the framework is dropped before its value is looked at.
        // Other prefixes are judged by value only, so app:tint="?android:attr/lStar" goes when fw
        // lacks attr/lStar.
        if (ns.equals("android") && !fw.contains("attr/" + name)) { drop = true; count("xml attrs unknown to framework dropped"); }
        else if (badRef(val)) { drop = true; count("xml attrs with unknown framework refs dropped"); }
        // A dropped match is replaced by nothing, leading space included; kept matches are put
        // back unchanged.
        m.appendReplacement(b, drop ? "" : Matcher.quoteReplacement(m.group()));
      }
      m.appendTail(b);
      txt = b.toString();
      // Written only when something changed, so untouched files keep their bytes and timestamps.
      if (!txt.equals(orig)) Files.writeString(f, txt);
    }

    void sanitizeValues(Path f) throws Exception {
      // txt is used only for the @macro/ test at the end; all edits are made on the DOM.
      String txt = Files.readString(f);
      org.w3c.dom.Document doc = parse(f);
      boolean changed = false;
      org.w3c.dom.Element root = doc.getDocumentElement();
      // children returns a copied list, so removing or replacing root's elements during the loop
      // doesn't disturb it.
      for (org.w3c.dom.Element e : children(root)) {
        String tag = e.getTagName();
        switch (tag) {
          // These declarations are removed outright; the macro bodies are already in the macros
          // map from prepare.
          case "macro", "public", "public-group", "staging-public-group", "staging-public-group-final", "overlayable" -> {
            root.removeChild(e); count(tag + " removed"); changed = true; continue;
          }
          case "id" -> {
            // For example, <id name="x"/> becomes <item type="id" name="x"/>, and only the name is
            // carried over.
            org.w3c.dom.Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", e.getAttribute("name"));
            root.replaceChild(item, e); count("id -> item type=id"); changed = true; continue;
          }
          case "declare-styleable" -> { changed |= styleable(e); continue; }
          case "dimen" -> {
            // aapt2 takes <dimen>30%</dimen> and <dimen>1.5</dimen>; aapt 1 wants an <item> with a format
            String v = e.getTextContent().trim();
            // 30% or 5%p becomes a fraction item, and 1.5 or -2 a float item. A value with a unit,
            // such as 16dp, matches neither and stays a dimen.
            String fmt = v.matches("-?[0-9.]+%p?") ? "fraction" : v.matches("-?[0-9.]+") ? "float" : null;
            if (fmt != null) {
              org.w3c.dom.Element item = doc.createElement("item");
              item.setAttribute("name", e.getAttribute("name"));
              item.setAttribute("type", "dimen");
              item.setAttribute("format", fmt);
              item.setTextContent(v);
              root.replaceChild(item, e); count("dimen with fraction/float value -> item"); changed = true;
            }
            continue;
          }
          case "style" -> {
            // An item naming an android: attr the framework lacks is dropped first. Otherwise the
            // item goes if its value, after macros, refers to an unknown framework resource.
            for (org.w3c.dom.Element it : children(e)) {
              String n = it.getAttribute("name");
              if (n.startsWith("android:") && !fw.contains("attr/" + n.substring(8))) {
                e.removeChild(it); count("style items for unknown framework attrs dropped"); changed = true;
              } else if (badRef(applyMacros(it.getTextContent()))) {
                e.removeChild(it); count("style items with unknown framework refs dropped"); changed = true;
              }
            }
            // A parent such as @android:style/X that the framework lacks is removed, so the style
            // stays but has no parent. A parent written without @ doesn't match FWREF and is kept.
            if (badRef(e.getAttribute("parent"))) {
              e.removeAttribute("parent"); count("style parents unknown to framework dropped"); changed = true;
            }
            continue;
          }
          default -> {
            // A top-level attr definition with an android: name is removed, whatever the framework
            // has.
            if (tag.equals("attr") && e.getAttribute("name").startsWith("android:")) {
              root.removeChild(e); count("top-level android: attr removed"); changed = true; continue;
            }
            // Other values are checked after macro expansion: an array element loses only its bad
            // items, while any other element is removed whole.
            if (badRef(applyMacros(e.getTextContent()))) {
              if (tag.endsWith("array")) {
                for (org.w3c.dom.Element it : children(e)) if (badRef(it.getTextContent())) e.removeChild(it);
              } else {
                root.removeChild(e);
              }
              // Counted once per element, however many array items were removed.
              count("values with unknown framework refs dropped"); changed = true;
            }
          }
        }
      }
      // macro references in what is left
      if (!macros.isEmpty() && txt.contains("@macro/")) {
        // Covers every element at any depth, including what remains of styles and arrays; this
        // runs only if the file as read had a macro reference.
        org.w3c.dom.NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
          org.w3c.dom.Element el = (org.w3c.dom.Element) all.item(i);
          for (org.w3c.dom.Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == org.w3c.dom.Node.TEXT_NODE && c.getNodeValue().contains("@macro/")) {
              c.setNodeValue(applyMacros(c.getNodeValue())); changed = true;
            }
          }
        }
      }
      // Only changed files are serialised back.
      if (changed) write(doc, f);
    }

    boolean styleable(org.w3c.dom.Element s) {
      boolean changed = false;
      // seen belongs to this styleable only, so the same attr in two styleables stays in both.
      Set<String> seen = new HashSet<>();
      for (org.w3c.dom.Element a : children(s)) {
        if (!a.getTagName().equals("attr")) continue;
        String n = a.getAttribute("name");
        // A second attr with the same name is removed and skipped, so the first one is kept.
        if (!seen.add(n)) { s.removeChild(a); count("duplicate styleable attrs dropped"); changed = true; continue; }
        if (n.startsWith("android:")) {
          String x = n.substring(8);
          // The format and any enum or flag children are stripped, leaving a bare reference to the
          // framework attr.
          if (a.hasAttribute("format") || a.getFirstChild() != null) {
            a.removeAttribute("format");
            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
            count("formats on framework attrs dropped"); changed = true;
          }
          if (!fw.contains("attr/" + x)) {
            // For example, android:lStar becomes android_lStar, which the shim file then defines.
            a.setAttribute("name", "android_" + x);
            shimAttrs.add("android_" + x);
            count("styleable framework attrs unknown to framework renamed android_X"); changed = true;
          }
        }
      }
      return changed;
    }

    /** values/aartool_shims.xml in its own res dir: the attrs that stand in for unknown framework attrs. */
    Path writeShims(Path dir) throws IOException {
      // Returns null when nothing was renamed, and res then adds no shim dir.
      if (shimAttrs.isEmpty()) return null;
      Path f = dir.resolve("res/values/aartool_shims.xml");
      Files.createDirectories(f.getParent());
      StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // Each shim accepts many formats, because the format of the attr it stands for was stripped
      // in styleable.
      for (String a : shimAttrs) {
        b.append("  <attr name=\"").append(a)
            .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
      }
      Files.writeString(f, b.append("</resources>\n"));
      // Returns the res folder rather than the file, because aapt's -S takes a res dir.
      return dir.resolve("res");
    }

    static org.w3c.dom.Document parse(Path f) throws Exception {
      javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      // Namespaces are off, so getAttribute("name") gives "android:foo" exactly as written, which
      // the android: prefix checks rely on. Entity references are not expanded.
      dbf.setNamespaceAware(false);
      dbf.setCoalescing(false);
      dbf.setExpandEntityReferences(false);
      return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
      List<org.w3c.dom.Element> l = new ArrayList<>();
      // Only direct element children are taken, copied into a list so callers can remove or
      // replace children while looping.
      for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) c);
      }
      return l;
    }

    static void write(org.w3c.dom.Document doc, Path f) throws Exception {
      javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      // Only the encoding is set, so the tree is written as it stands, with no indenting added.
      t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "utf-8");
      try (OutputStream o = Files.newOutputStream(f)) {
        t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(o));
      }
    }
  }
}

#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (run at generate-sources).

1. Unpacks every AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes).
2. Copies each library's res/ in a form Debian's aapt v1 (API 29 framework) accepts.
3. Links the app's res and every library's res into one table with aapt, writes the app's R and one R per
   library package (only that library's symbols, ids from the linked table).
4. Writes Robolectric's test_config.properties, and stages the sources to compile (all of src/main/java
   except the files listed in the pom's app.leftOut property).

Usage: link_resources.py <project dir> <framework-res.apk> [left-out paths, comma separated]
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1])
framework = sys.argv[2]
left_out = {p.strip() for p in (sys.argv[3] if len(sys.argv) > 3 else "").split(",") if p.strip()}
target = os.path.join(root, "target")
aar_dirs = {"main": os.path.join(target, "aars", "main"), "test": os.path.join(target, "aars", "test")}
work = os.path.join(target, "android")
gen = os.path.join(target, "generated-sources", "r")
APP_PACKAGE = "ai.chat.gpt.app"


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    return result.stdout


def framework_attrs():
    names = set()
    for line in run(["aapt", "dump", "resources", framework]).splitlines():
        m = re.search(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", line)
        if m:
            names.add(m.group(1))
    return names


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(work, "jars", os.path.basename(aar) + "-" + name.replace("/", "_"))
                os.makedirs(os.path.dirname(jar), exist_ok=True)
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/versions/") or entry == "module-info.class":
                            continue
                        j.extract(entry, into)


def filter_values(text, attrs):
    def attr_decl(m):
        if m.group(2) not in attrs:
            return ""
        rest = re.sub(r'\s*format="[^"]*"', "", m.group(1) + m.group(3))
        return '<attr%s name="android:%s"%s' % (rest, m.group(2), m.group(4))
    text = re.sub(r'<attr\b([^>]*?)\s*name="android:(\w+)"([^>/]*?)(\s*/>|\s*>)', attr_decl, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def filter_xml(text, attrs):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return text.replace('"@id/', '"@+id/')


def copy_res(src, dst, attrs):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, files in os.walk(src):
        folder = os.path.basename(dirpath)
        if dirpath == src:
            continue
        version = re.search(r"-v(\d+)(-|$)", folder)
        if version and int(version.group(1)) > 29:
            continue
        out_dir = os.path.join(dst, folder)
        os.makedirs(out_dir, exist_ok=True)
        for f in files:
            path = os.path.join(dirpath, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out_dir)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = filter_values(text, attrs) if folder.startswith("values") else filter_xml(text, attrs)
            open(os.path.join(out_dir, f), "w", encoding="utf-8").write(text)


def stage_app_res(src, dst):
    for dirpath, _, files in os.walk(src):
        folder = os.path.basename(dirpath)
        if dirpath == src:
            continue
        # aapt v1 knows no res/navigation: graphs are linked as xml, R.navigation is added below.
        out_dir = os.path.join(dst, "xml" if folder == "navigation" else folder)
        os.makedirs(out_dir, exist_ok=True)
        for f in files:
            path = os.path.join(dirpath, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out_dir)
                continue
            text = open(path, encoding="utf-8").read().replace("@navigation/", "@xml/")
            if not folder.startswith("values"):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(out_dir, f), "w", encoding="utf-8").write(text)


def read_symbols(path):
    """R.txt lines: '<type> <class> <name> <value>'."""
    symbols = []
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols.append(parts)
    return symbols


def write_library_r(package, lib_symbols, table):
    classes = {}
    for kind, cls, name, _ in lib_symbols:
        value = table.get((cls, name))
        if value is None and cls == "styleable" and kind == "int":
            # A filtered android:X attribute keeps its index through its twin without the prefix.
            twin = re.sub(r"_android_", "_", name)
            value = table.get((cls, twin), "0")
        if value is None:
            value = "{ }" if kind == "int[]" else "0"
        classes.setdefault(cls, []).append("        public static %s %s = %s;" % (kind, name, value))
    out = ["package %s;" % package, "", "public final class R {"]
    for cls in sorted(classes):
        out.append("    public static final class %s {" % cls)
        out.extend(classes[cls])
        out.append("    }")
    out.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def stage_sources():
    src = os.path.join(root, "src", "main", "java")
    dst = os.path.join(target, "staged-sources")
    shutil.rmtree(dst, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel in left_out:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, f), os.path.join(dst, rel))


def main():
    os.makedirs(work, exist_ok=True)
    attrs = framework_attrs()
    main_aars = sorted(os.listdir(aar_dirs["main"])) if os.path.isdir(aar_dirs["main"]) else []
    test_aars = [a for a in sorted(os.listdir(aar_dirs["test"])) if a not in main_aars] if os.path.isdir(aar_dirs["test"]) else []
    libraries = []
    for kind, names in (("main", main_aars), ("test", test_aars)):
        classes_dir = os.path.join(target, "classes" if kind == "main" else "test-classes")
        for name in names:
            aar = os.path.join(aar_dirs[kind], name)
            stamp = os.path.join(work, "stamps", name)
            if not os.path.exists(stamp):
                unpack_classes(aar, classes_dir)
            with zipfile.ZipFile(aar) as z:
                manifest = z.read("AndroidManifest.xml").decode("utf-8")
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                r_txt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
                has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
                lib_dir = os.path.join(work, "libs", name)
                if has_res and not os.path.exists(stamp):
                    shutil.rmtree(lib_dir, ignore_errors=True)
                    z.extractall(lib_dir, [n for n in z.namelist() if n.startswith("res/")])
                    copy_res(os.path.join(lib_dir, "res"), os.path.join(lib_dir, "filtered"), attrs)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, "w").close()
            libraries.append((kind, package, r_txt, os.path.join(lib_dir, "filtered") if has_res else None))

    app_res = os.path.join(work, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    os.makedirs(app_res)
    if os.path.isdir(os.path.join(root, "src", "main", "res")):
        stage_app_res(os.path.join(root, "src", "main", "res"), app_res)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(work, "symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-S", app_res]
    for _, _, _, res in libraries:
        if res:
            cmd += ["-S", res]
    cmd += ["-J", gen, "-F", os.path.join(work, "resources.ap_"), "--output-text-symbols", symbols_dir]
    print("aapt: linking the app's res with %d libraries' res" % sum(1 for l in libraries if l[3]))
    run(cmd)

    table_symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    table = {(cls, name): value for _, cls, name, value in table_symbols}
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    graphs = [name for (cls, name) in table if cls == "xml" and
              os.path.exists(os.path.join(root, "src", "main", "res", "navigation", name + ".xml"))]
    navigation = "    public static final class navigation {\n%s    }\n" % "".join(
        "        public static final int %s=%s;\n" % (g, table[("xml", g)]) for g in graphs)
    text = text[:text.rindex("}")] + navigation + "}\n"
    open(app_r, "w", encoding="utf-8").write(text)

    done = {APP_PACKAGE}
    for _, package, r_txt, _ in libraries:
        if package in done or not r_txt:
            continue
        done.add(package)
        lib_symbols = [l.split(" ", 3) for l in r_txt.splitlines() if len(l.split(" ", 3)) == 4]
        write_library_r(package, lib_symbols, table)

    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    assets = os.path.join(root, "src", "main", "assets")
    if not os.path.isdir(assets):
        assets = os.path.join(work, "assets")
        os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(work, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    stage_sources()


main()

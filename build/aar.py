#!/usr/bin/env python3
"""Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed, makes
their resources readable to Debian's aapt (v1), links the app's and the libraries' resources into
target/resources.ap_, writes R for the app and for every library package, and tells Robolectric
where the manifest and the resources are."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
framework = sys.argv[1]
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
gen = os.path.join(target, "generated-sources", "aapt")
app_package = "com.android.movies"
# Packages whose R the first commit already holds.
own_r = {"com.ixriria.ksoup"}
# Resources of the libraries that override others' come first (aapt keeps the first it finds).
first = ["material", "exoplayer-ui", "constraintlayout", "media"]
last = ["appcompat-resources", "appcompat", "core"]


def aar_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def artifact(path):
    # .../<artifactId>/<version>/<artifactId>-<version>.aar
    return os.path.basename(os.path.dirname(os.path.dirname(path)))


def unpack(aar, classes):
    folder = os.path.join(target, "aar", artifact(aar))
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # Kotlin finds top-level functions through the .kotlin_module files.
                    if entry.endswith(".kotlin_module") or (
                            entry.endswith(".class") and not entry.startswith("META-INF")):
                        z.extract(entry, classes)
    return folder


def api_level(folder_name):
    m = re.search(r"-v(\d+)$", folder_name)
    return int(m.group(1)) if m else 0


def fix_res(src, dst):
    """A copy of an AAR's res/ that aapt v1 accepts."""
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        shutil.copytree(os.path.join(src, folder), os.path.join(dst, folder))
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(dst, folder)):
            path = os.path.join(dst, folder, name)
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", text)
            text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            open(path, "w", encoding="utf-8").write(text)


def ids_used(folders):
    names = set()
    for folder in folders:
        for root, _, files in os.walk(folder):
            for name in files:
                if name.endswith(".xml"):
                    text = open(os.path.join(root, name), encoding="utf-8", errors="replace").read()
                    names.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', text))
    return names


def order(aar):
    name = artifact(aar)
    if name in first:
        return (0, first.index(name))
    if name in last:
        return (2, last.index(name))
    return (1, name)


main_aars = aar_list("aars-main.txt")
main_names = {artifact(a) for a in main_aars}
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
res_dirs, packages = [], set()
for aar in sorted(main_aars, key=order):
    folder = unpack(aar, classes)
    packages.add(re.search(r'package="([^"]+)"', open(os.path.join(folder, "AndroidManifest.xml")).read()).group(1))
    if os.path.isdir(os.path.join(folder, "res")):
        fixed = os.path.join(target, "aar-res", artifact(aar))
        fix_res(os.path.join(folder, "res"), fixed)
        res_dirs.append(fixed)
for aar in aar_list("aars-test.txt"):
    if artifact(aar) not in main_names:
        unpack(aar, test_classes)

ids_dir = os.path.join(target, "aar-res", "ids")
os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n")
    for name in sorted(ids_used([app_res] + res_dirs)):
        f.write('  <item type="id" name="%s"/>\n' % name)
    f.write("</resources>\n")

os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", app_res]
for folder in res_dirs + [ids_dir]:
    command += ["-S", folder]
command += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

# The app's R classes are made open, and every library package gets an R whose classes extend
# them: the libraries' code then finds its ids, linked together with the app's, through them.
app_r = os.path.join(gen, *app_package.split("."), "R.java")
text = open(app_r).read().replace("public static final class", "public static class")
open(app_r, "w").write(text)
kinds = re.findall(r"public static class (\w+) \{", text)
for package in sorted(packages - own_r - {app_package}):
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind in kinds:
            f.write("  public static final class %s extends %s.R.%s {}\n" % (kind, app_package, kind))
        f.write("}\n")

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_custom_package=%s\n" % app_package)

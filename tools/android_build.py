#!/usr/bin/env python3
"""The Android steps of the Maven build, run by maven-antrun-plugin.

  unpack TARGET            android-libs: unzip each AAR of TARGET/aar-files to TARGET/aars/<name>, rewrite its
                           res/ for aapt v1 and merge its classes into TARGET/classes.
  aapt TARGET AARS ALLJAR  app: build src/main/res with the AARs' res into TARGET/resources.ap_, write R classes
                           for the app packages and each library package, and Robolectric's test_config.properties.
  sources TARGET           app: copy src/main/java less the files named in not-built.txt to TARGET/src-built.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
# The packages whose R the code imports: aapt's R of the manifest package, shared by them all.
APP_PACKAGES = ["com.bravevan.core", "com.bravevan.data", "com.bravevan.domain", "com.bravevan.feeds",
                "com.bravevan.index", "com.bravevan.navigation", "com.bravevan.widget",
                "com.cyvarix.android.redwings"]


def unpack(target):
    out, classes = os.path.join(target, "aars"), os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    for f in sorted(os.listdir(os.path.join(target, "aar-files"))):
        name = f[:-4]
        dest = os.path.join(out, name)
        if os.path.isdir(dest):
            continue
        with zipfile.ZipFile(os.path.join(target, "aar-files", f)) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith("/") or n.upper().startswith("META-INF/MANIFEST") or n.upper().endswith((".SF", ".RSA", ".DSA")):
                            continue
                        p = os.path.join(classes, n)
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        with open(p, "wb") as o:
                            o.write(z.read(n))
        if os.path.isdir(os.path.join(dest, "res")):
            rewrite_res(os.path.join(dest, "res"))


def rewrite_res(res):
    """Rewrites what aapt v1 can't read in a res folder, in place."""
    macros = {}
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                s = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            s = orig = open(p, encoding="utf-8").read()
            for _ in range(3):
                s = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            if d.startswith("values"):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
                s = re.sub(r"<id name=", '<item type="id" name=', s)
                s = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
                s = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, s, flags=re.S)
            else:
                s = re.sub(r'"@id/', '"@+id/', s)
            if s != orig:
                open(p, "w", encoding="utf-8").write(s)


def styleable(m):
    seen, out = set(), []
    for line in m.group(0).split("\n"):
        a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
        if a:
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
            if a.group(1).startswith("android:"):
                line = re.sub(r'\s+format="[^"]*"', "", line)
        out.append(line)
    return "\n".join(out)


def aapt(target, aars, android_all):
    gen = os.path.join(target, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    app_res = os.path.join(gen, "app-res")
    shutil.copytree(os.path.join(ROOT, "src/main/res"), app_res)
    nav = os.path.join(app_res, "navigation")
    navs = []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(app_res, "xml"), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(app_res, "xml", f))
            navs.append(f[:-4])
        os.rmdir(nav)
    rewrite_res(app_res)
    libs = []
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
        libs.append((pkg, d))
    # The old support libraries' resources clash with androidx's: their R takes the same names from those.
    res_dirs = [app_res] + [os.path.join(d, "res") for p, d in libs
                            if os.path.isdir(os.path.join(d, "res")) and not p.startswith("android.support.")]
    shim = build_shim(gen, res_dirs, android_all)
    rdir = os.path.join(target, "generated-sources/r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-F", os.path.join(target, "resources.ap_"),
           "-J", rdir, "-A", os.path.join(ROOT, "src/main/assets")]
    for r in res_dirs:
        cmd += ["-S", r]
    if shim:
        cmd += ["-I", shim]
    cmd += ["-I", FRAMEWORK]
    if not os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        i = cmd.index("-A"); del cmd[i:i + 2]
    run(cmd)
    main_pkg = re.search(r'package="([^"]+)"', open(os.path.join(ROOT, "src/main/AndroidManifest.xml")).read()).group(1)
    main_r = os.path.join(rdir, *main_pkg.split("."), "R.java")
    src = open(main_r).read().replace("public static final class", "public static class")
    if navs:
        src = src.rstrip().rstrip("}") + "    public static class navigation {\n" + "".join(
            f"        public static final int {n}=xml.{n};\n" for n in navs) + "    }\n}\n"
    open(main_r, "w").write(src)
    kinds = re.findall(r"public static class (\w+)", src)
    for pkg in sorted(set(APP_PACKAGES + [p for p, _ in libs]) - {main_pkg}):
        p = os.path.join(rdir, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(p), exist_ok=True)
        body = "".join(f"    public static class {k} extends {main_pkg}.R.{k} {{}}\n" for k in kinds)
        open(p, "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    props = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(props, "w") as o:
        o.write(f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={main_pkg}\n")


def build_shim(gen, res_dirs, android_all):
    """An apk of the framework resources that newer AARs name and API 29's framework-res lacks, with their real ids."""
    dump = run(["aapt", "dump", "resources", FRAMEWORK], quiet=True)
    have = set(re.findall(r"android:(\w+/\w+):", dump))
    want = set()
    for r in res_dirs:
        for dp, _, fs in os.walk(r):
            for f in fs:
                if f.endswith(".xml"):
                    s = open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()
                    want |= {f"{t}/{n}" for t, n in re.findall(r"@android:(\w+)/(\w+)", s)}
                    want |= {f"attr/{n}" for n in re.findall(r"\bandroid:(\w+)\s*=", s)}
                    want |= {f"attr/{n}" for n in re.findall(r'name="android:(\w+)"', s)}
    missing = sorted(w for w in want - have if w.split("/")[0] in ("attr", "color", "dimen", "style", "drawable", "string"))
    if not missing:
        return None
    ids = {}
    for kind in sorted({m.split("/")[0] for m in missing}):
        out = run(["javap", "-constants", "-classpath", android_all, f"android.R${kind}"], quiet=True)
        for n, v in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            ids[f"{kind}/{n}"] = int(v) & 0xFFFFFFFF
    values = []
    for m in missing:
        if m not in ids:
            continue
        kind, name = m.split("/")
        values.append(f'  <public type="{kind}" name="{name}" id="0x{ids[m]:08x}"/>')
        if kind == "attr":
            values.append(f'  <attr name="{name}" format="float|integer|boolean|reference|color|dimension|string|enum|flags"/>')
        elif kind == "color":
            values.append(f'  <color name="{name}">#ff000000</color>')
        elif kind == "dimen":
            values.append(f'  <dimen name="{name}">0dp</dimen>')
        elif kind == "string":
            values.append(f'  <string name="{name}">{name}</string>')
        elif kind == "style":
            values.append(f'  <style name="{name}"/>')
        else:
            values.append(f'  <item type="{kind}" name="{name}">#ff000000</item>')
    d = os.path.join(gen, "shim")
    os.makedirs(os.path.join(d, "res/values"), exist_ok=True)
    with open(os.path.join(d, "res/values/public.xml"), "w") as o:
        o.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as o:
        o.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(d, "shim.apk")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"), "-S", os.path.join(d, "res"),
         "-I", FRAMEWORK, "-F", apk])
    return apk


def sources(target):
    listed = set()
    for line in open(os.path.join(ROOT, "not-built.txt")):
        line = line.split("#", 1)[0].strip()
        if line:
            listed.add(line)
    src, out = os.path.join(ROOT, "src/main/java"), os.path.join(target, "src-built")
    shutil.rmtree(out, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel not in listed:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(dp, f), os.path.join(out, rel))


def run(cmd, quiet=False):
    p = subprocess.run(cmd, capture_output=True, text=True)
    err = "\n".join(l for l in p.stderr.splitlines() if "entry count inconsistent" not in l and "ResourceType W" not in l and l.strip())
    if p.returncode != 0:
        sys.exit(f"{' '.join(cmd[:3])} failed:\n{err}")
    if err and not quiet:
        print(err)
    return p.stdout


if __name__ == "__main__":
    {"unpack": unpack, "aapt": aapt, "sources": sources}[sys.argv[1]](*sys.argv[2:])

#!/usr/bin/env python3
"""Resolves android-libs/aars.txt the way Gradle would and rewrites android-libs/pom.xml.

Maven cannot resolve Gradle-made POMs (AARs named without <type>aar</type>, exact version ranges,
KMP roots). This reads the POMs itself: highest requested version wins, a line of aars.txt wins over
everything, the type comes from the artifact's own <packaging>, a KMP root is replaced by its -android
or -jvm variant. Lines of aars.txt: `group:artifact:version` (a root, pinned), `!group:artifact` or `!group:*` (left out).
Developer tool: run it after editing aars.txt and commit android-libs/pom.xml."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(items):
    """Downloads the POMs (or other files) that are not in the local repository yet."""
    todo = [(g, a, v, e) for g, a, v, e in items if not os.path.exists(path(g, a, v, e))]

    def get(it):
        g, a, v, e = it
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{e}", "-Dtransitive=false"],
                       cwd="/tmp", capture_output=True)
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(get, todo))


def vkey(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 0, "dev": -1}.get(re.sub(r"\d+$", "", p.lower()), 1)
            parts.append((rank - 1 if rank <= 0 else 1, 0, p))
    while parts and parts[-1] == (2, 0, ""):
        parts.pop()
    return parts


def strip(tree):
    for el in tree.iter():
        if "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return tree


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            fetch([(g, a, v, "pom")])
            cls.cache[key] = cls(g, a, v) if os.path.exists(path(g, a, v, "pom")) else None
        return cls.cache[key]

    def __init__(self, g, a, v):
        root = strip(ET.parse(path(g, a, v, "pom"))).getroot()
        self.packaging = (root.findtext("packaging") or "jar").strip()
        self.props = {}
        self.managed = {}
        par = root.find("parent")
        if par is not None:
            pp = Pom.load(par.findtext("groupId"), par.findtext("artifactId"), par.findtext("version"))
            self.props.update(pp.props)
            self.managed.update(pp.managed)
        self.props.update({"project.groupId": g, "project.artifactId": a, "project.version": v,
                           "pom.version": v, "version": v, "groupId": g})
        for e in root.findall("properties/*"):
            self.props[e.tag] = (e.text or "").strip()
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(d.findtext(k)) for k in ("groupId", "artifactId", "version"))
            if d.findtext("scope") == "import":
                self.managed.update(Pom.load(dg, da, clean(dv)).managed)
            elif dv:
                self.managed[(dg, da)] = clean(dv)
        self.deps = []
        for d in root.findall("dependencies/dependency"):
            if d.findtext("optional", "false").strip() == "true":
                continue
            if (d.findtext("scope") or "compile").strip() not in ("compile", "runtime"):
                continue
            dg, da = self.sub(d.findtext("groupId")), self.sub(d.findtext("artifactId"))
            dv = self.sub(d.findtext("version")) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, clean(dv)))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()


def clean(v):
    m = re.match(r"^[\[(]([^,\])]*)", v.strip())
    return m.group(1).strip() if m else v.strip()


def kmp_variant(g, a, v, pom):
    if pom.packaging != "pom" and not (pom.packaging == "jar" and g.startswith("androidx.") and not pom.deps):
        return None
    for suffix in ("-android", "-jvm"):
        fetch([(g, a + suffix, v, "pom")])
        if os.path.exists(path(g, a + suffix, v, "pom")):
            return a + suffix
    return None


def main():
    pinned, dropped = {}, set()
    for line in open(os.path.join(ROOT, "android-libs/aars.txt")):
        line = line.split("#", 1)[0].strip()
        if line.startswith("!"):
            dropped.add(tuple(line[1:].split(":")[:2]))
        elif line:
            g, a, v = line.split(":")
            pinned[(g, a)] = v
    versions = dict(pinned)
    renamed = {}
    while True:
        changed = False
        fetch([(g, a, v, "pom") for (g, a), v in versions.items()])
        constraints = {}
        for (g, a), v in list(versions.items()):
            pom = Pom.load(g, a, v)
            if pom is None:  # an older version that a newer request may replace; checked at the end
                continue
            var = kmp_variant(g, a, v, pom)
            if var:
                renamed[(g, a)] = (g, var)
                pom = Pom.load(g, var, v)
            for dg, da, dv in pom.deps:
                ga = renamed.get((dg, da), (dg, da))
                if ga in dropped or (ga[0], "*") in dropped or ga in pinned:
                    continue
                if ga not in versions or vkey(dv) > vkey(versions[ga]):
                    versions[ga] = dv
                    changed = True
            for ga, mv in pom.managed.items():
                constraints[ga] = max(constraints.get(ga, mv), mv, key=vkey)
        for ga, mv in constraints.items():
            if ga in versions and ga not in pinned and vkey(mv) > vkey(versions[ga]):
                versions[ga] = mv
                changed = True
        for old, new in renamed.items():
            if old in versions:
                v = versions.pop(old)
                if new not in pinned and (new not in versions or vkey(v) > vkey(versions[new])):
                    versions[new] = v
                changed = True
        if not changed:
            break
    aars, jars = [], []
    for (g, a), v in sorted(versions.items()):
        pom = Pom.load(g, a, v)
        if pom is None:
            raise SystemExit(f"cannot fetch POM {g}:{a}:{v}")
        if pom.packaging == "pom":
            continue
        (aars if pom.packaging == "aar" else jars).append((g, a, v))
    write(aars, jars)
    print(f"{len(aars)} AARs, {len(jars)} jars")


def write(aars, jars):
    items = "\n".join(f"""            <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></artifactItem>"""
                      for g, a, v in aars)
    deps = "\n".join(f"""    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"""
                     for g, a, v in jars)
    tpl = open(os.path.join(ROOT, "android-libs/pom.template.xml")).read()
    out = tpl.replace("<!--AARS-->", items).replace("<!--JARS-->", deps)
    open(os.path.join(ROOT, "android-libs/pom.xml"), "w").write(out)


if __name__ == "__main__":
    sys.exit(main())

#!/usr/bin/env python3
"""One-off dev tool (not part of the build): compute a flattened, Gradle-like
("highest version wins") dependency closure for Android AAR/JAR roots, using
Maven itself (dependency:tree -Dverbose, collection only: POMs, no jars) to walk
the graph, then print <dependency> blocks with the real packaging (aar/jar) and
an exclusion of everything, so the project POM is a complete, lock-file-like list.

Why: androidx/material POMs refer to AARs without <type>aar</type>, use hard
ranges like [1.7.0] that Maven cannot reconcile, and Maven's nearest-wins picks
old versions (e.g. core 1.6.0 via material) that break newer libraries.

usage: flatten_deps.py ROOTS_FILE [ROOTS_FILE_TEST] > out.xml
ROOTS file: one g:a:v per line ('#' comments).  Env: M2 (local repo path).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.environ.get("M2", os.path.expanduser("~/.m2/repository"))
FORCE = {}  # g:a -> version, e.g. kotlin stdlib forced to the compiler's version
for kv in os.environ.get("FORCE", "").split(","):
    if kv.strip():
        g, a, v = kv.strip().split(":")
        FORCE[(g, a)] = v
SKIP_GROUPS = tuple(x for x in os.environ.get("SKIP", "").split(",") if x)
# g:a pairs that no registry here serves (stand-ins in stubs/) or that must stay out
SKIP_GA = set(x for x in os.environ.get("SKIP_GA", "").split(",") if x)
ALLOW_MISSING = os.environ.get("ALLOW_MISSING") == "1"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ""))
        else:
            # qualifiers sort below releases: alpha < beta < rc < (release)
            out.append((0, 0, p))
    return out


def maxv(a, b):
    return a if vkey(a) >= vkey(b) else b


def read_roots(path):
    roots = []
    for line in open(path):
        line = line.split("#")[0].strip()
        if line:
            roots.append(line)
    return roots


def packaging(g, a, v):
    p = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "-B", f"-Dmaven.repo.local={M2}", "dependency:get",
                        "-Dtransitive=false", f"-Dartifact={g}:{a}:{v}:pom"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    try:
        txt = open(p).read()
    except FileNotFoundError:
        return "MISSING"
    m = re.search(r"<packaging>\s*([^<\s]+)\s*</packaging>", txt)
    return m.group(1) if m else "jar"


def write_pom(d, roots, managed):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type></dependency>\n"
        for g, a, v in (r.split(":") for r in roots))
    mgmt = ""
    for (g, a), v in sorted(managed.items()):
        for t in ("jar", "aar", "pom"):
            mgmt += (f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                     f"<version>{v}</version><type>{t}</type></dependency>\n")
    open(os.path.join(d, "pom.xml"), "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>flatten</artifactId><version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>
{mgmt}</dependencies></dependencyManagement>
<dependencies>
{deps}</dependencies>
<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version></plugin></plugins></build>
</project>""")


NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:[\w.\-]+:)?([^:\s()]+):(compile|runtime|provided|test|system)")
OMIT = re.compile(r"omitted for (?:conflict with|duplicate) ([^)\s;]+)")
MANAGED_FROM = re.compile(r"version managed from ([^;)\s]+)")
CONFLICT = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom):\[([^\],]+)")


def closure(roots):
    managed = dict(FORCE)
    d = tempfile.mkdtemp(prefix="flatten-")
    seen = {}
    for it in range(30):
        write_pom(d, roots, managed)
        out = os.path.join(d, "tree.txt")
        r = subprocess.run(["mvn", "-B", f"-Dmaven.repo.local={M2}", "dependency:tree", "-Dverbose",
                            f"-DoutputFile={out}"], cwd=d, capture_output=True, text=True)
        log = r.stdout + r.stderr
        if r.returncode != 0:
            conf = CONFLICT.findall(log)
            if not conf:
                sys.stderr.write(log[-4000:])
                raise SystemExit("mvn failed")
            changed = False
            for g, a, t, v in conf:
                nv = maxv(managed.get((g, a), v), v)
                if managed.get((g, a)) != nv:
                    managed[(g, a)] = nv
                    changed = True
            sys.stderr.write(f"iter {it}: pinned range conflicts {conf}\n")
            if not changed:
                sys.stderr.write(log[-4000:])
                raise SystemExit("no progress")
            continue
        missing = sorted(set(re.findall(r"The POM for (\S+) is (?:missing|invalid)", log)))
        seen = {}
        for line in open(out):
            nodes = NODE.findall(line)
            if not nodes:
                continue
            g, a, t, v, s = nodes[0]
            if f"{g}:{a}" in SKIP_GA:
                continue
            if s in ("test", "provided", "system"):
                continue
            seen[(g, a)] = maxv(seen.get((g, a), v), v)
            for mv in MANAGED_FROM.findall(line):  # the version that was asked for
                if not mv.startswith("["):
                    seen[(g, a)] = maxv(seen[(g, a)], mv)
        new = dict(managed)
        for ga, v in seen.items():
            if ga in FORCE:
                continue
            new[ga] = maxv(new.get(ga, v), v)
        sys.stderr.write(f"iter {it}: {len(seen)} artifacts\n")
        if new == managed:
            if missing and not ALLOW_MISSING:
                sys.stderr.write("MISSING POMs (not served at that version; pick another version):\n  "
                                 + "\n  ".join(missing) + "\n")
                raise SystemExit(2)
            break
        managed = new
    return {ga: managed.get(ga, v) for ga, v in seen.items()}


def emit(res, comment):
    print(f"    <!-- {comment}: {len(res)} artifacts -->")
    for (g, a), v in sorted(res.items()):
        if g.startswith(SKIP_GROUPS) or f"{g}:{a}" in SKIP_GA:
            continue
        p = packaging(g, a, v)
        if p == "pom":
            continue
        t = "aar" if p == "aar" else "jar"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>aar</type>" if t == "aar" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main_roots = read_roots(sys.argv[1])
    test_roots = read_roots(sys.argv[2]) if len(sys.argv) > 2 else []
    allres = closure(main_roots + test_roots)
    mainres = closure(main_roots) if test_roots else allres
    # one consistent version set: versions from the combined closure
    main_out = {ga: allres[ga] for ga in mainres}
    emit(main_out, "main")
    if test_roots:
        emit({ga: v for ga, v in allres.items() if ga not in mainres}, "test-only")

#!/usr/bin/env python3
"""Resolve the full dependency closure of Android (AAR) artifacts from Maven Central the way
Gradle would (highest version of each group:artifact wins), because many AAR POMs name AAR
dependencies without <type>aar</type>, which breaks Maven's own transitive resolution.
Prints one line per artifact: group:artifact:version:packaging.
Usage: aar_closure.py REPO_DIR g:a:v [g:a:v ...]   (pins: prefix with = to force a version)"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
repo = sys.argv[1]; roots = sys.argv[2:]
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    parts = re.split(r'[.-]', v); out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower(); rank = {'alpha': -3, 'beta': -2, 'rc': -1}
            m = re.match(r'(alpha|beta|rc)(\d*)', q)
            out.append((0, rank[m.group(1)] * 1000 + int(m.group(2) or 0), '') if m else (1, 0, q))
    return out + [(1.5, 0, '')]
def pom_path(g, a, v): return os.path.join(repo, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
def fetch(gavs):
    need = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not need: return
    d = tempfile.mkdtemp()
    dd = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                 '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v in need)
    open(os.path.join(d, 'pom.xml'), 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>'
        f'<version>1</version><packaging>pom</packaging><dependencies>{dd}</dependencies></project>')
    r = subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={repo}', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'], capture_output=True, text=True)
    if r.returncode == 0: return
    for g, a, v in need:
        r = subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={repo}', 'dependency:get', '-Dtransitive=false', f'-Dartifact={g}:{a}:{v}:pom'], capture_output=True, text=True)
        if r.returncode: print(f'# NOT SERVED: {g}:{a}:{v}', file=sys.stderr)
def deps(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None, []
    t = ET.parse(p).getroot()
    pk = t.findtext(NS + 'packaging') or 'jar'
    out = []
    ds = t.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        sc = d.findtext(NS + 'scope') or 'compile'
        if sc not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '') == 'true': continue
        dv = (d.findtext(NS + 'version') or '').strip('[]() ')
        if not dv or ',' in dv: print(f'# skip {d.findtext(NS+"groupId")}:{d.findtext(NS+"artifactId")} version={dv!r}', file=sys.stderr); continue
        out.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), dv))
    cons = []
    dm = t.find(NS + 'dependencyManagement')
    if dm is not None and dm.find(NS + 'dependencies') is not None:
        for d in dm.find(NS + 'dependencies'):
            dv = (d.findtext(NS + 'version') or '').strip('[]() ')
            if dv and ',' not in dv and d.findtext(NS + 'type') != 'pom': cons.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), dv))
    CONS[(g, a, v)] = cons
    return pk, out
CONS = {}
pins = {}; rootsel = {}
for r in roots:
    force = r.startswith('='); g, a, v = r.lstrip('=').split(':')
    rootsel[(g, a)] = v
    if force: pins[(g, a)] = v
sel = dict(rootsel)
while True:
    # walk from roots with current selection
    seen = set(); level = list(rootsel); edges = {}
    while level:   # breadth first, one batched download per level
        level = [ga for ga in dict.fromkeys(level) if ga not in seen]
        fetch([(g, a, sel[(g, a)]) for (g, a) in level])
        nxt = []
        for ga in level:
            seen.add(ga)
            _, ds = deps(ga[0], ga[1], sel[ga])
            for g, a, v in ds:
                if (g, a) == ('org.jetbrains.kotlin', 'kotlin-stdlib-common') or a.startswith('kotlin-stdlib-jdk'): continue
                k = (g, a)
                edges.setdefault(k, []).append(v)
                if k not in sel: sel[k] = v
                nxt.append(k)
        level = nxt
    # Gradle-style constraints (POM dependencyManagement of selected modules) raise versions of
    # modules that are already in the graph, e.g. to keep all of androidx.lifecycle aligned.
    for ga in seen:
        for g, a, v in CONS.get((ga[0], ga[1], sel[ga]), []):
            if (g, a) in seen: edges.setdefault((g, a), []).append(v)
    new = dict(rootsel)
    for k, vs in edges.items():
        if k in pins: new[k] = pins[k]; continue
        cand = vs + ([rootsel[k]] if k in rootsel else [])
        new[k] = max(cand, key=vkey)
    if new == {k: sel[k] for k in new} and set(new) == set(sel): break
    sel = new
fetch([(g, a, v) for (g, a), v in sel.items()])
for (g, a), v in sorted(sel.items()):
    pk, _ = deps(g, a, v)
    print(f'{g}:{a}:{v}:{pk or "MISSING"}')

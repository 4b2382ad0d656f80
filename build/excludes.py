#!/usr/bin/env python3
"""Finds the largest set of sources that compiles: starts with nothing excluded,
compiles, excludes every file with an error, and repeats until the build is green.
Writes the excludes into pom.xml's partial profile and the reasons to /tmp/fixpoint-reasons.tsv.
usage: python3 build/excludes.py   (from anywhere; offline Maven, build folder /tmp/fp-build)"""
import re, subprocess, sys, os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
BUILD = '/tmp/fp-build'
pom = open('pom.xml').read()
start = pom.index('              <excludes>', pom.index('<id>partial</id>'))
end = pom.index('</excludes>', start) + len('</excludes>')
keep = []
reasons = {}
def write(excl):
    lines = ['              <excludes>'] + [f'                <exclude>{e}</exclude>' for e in keep + sorted(excl)] + ['              </excludes>']
    open('pom.xml', 'w').write(pom[:start] + '\n'.join(lines) + pom[end:])
root = os.getcwd()
for it in range(30):
    write(reasons.keys())
    r = subprocess.run(['mvn', '-B', '-o', f'-Dbuild.dir={BUILD}', 'compile'], capture_output=True, text=True)
    out = r.stdout
    errs = {}
    lines = out.split('\n')
    for i, l in enumerate(lines):
        m = re.match(r'\[ERROR\] (/\S+?\.java):\[(\d+),\d+\] (.*)', l)
        if not m: continue
        path = m.group(1)
        for pre in (root + '/src/main/java/', root + '/stubs/'):
            if path.startswith(pre):
                rel = path[len(pre):]
                break
        else:
            print('error outside sources:', path); rel = None
        if rel is None: continue
        msg = m.group(3)
        if i + 1 < len(lines) and 'symbol:' in lines[i + 1]:
            msg += ' ' + lines[i + 1].split('symbol:')[1].strip()
        errs.setdefault(rel, msg)
    print(f'iteration {it}: rc={r.returncode} files with errors={len(errs)} excluded={len(reasons)}', flush=True)
    if r.returncode == 0:
        break
    if not errs:
        print(out[-3000:]); sys.exit(1)
    reasons.update(errs)
with open('/tmp/fixpoint-reasons.tsv', 'w') as f:
    for k in sorted(reasons):
        f.write(f'{k}\t{reasons[k]}\n')

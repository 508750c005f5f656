#!/usr/bin/env python3
"""Compiles the app: kotlinc (Kotlin, seeing the Java sources and R), then javac, into target/classes.

Sources are src/main/java and stubs/ (stand-ins for what can't be had) and the R classes made by
android-res.sh. Files named in build/excluded.txt ("path  # the missing piece") are left out.
With --exclusions, compiles again and again, adding each file that fails (with its first error)
to build/excluded.txt, until the rest compiles; new first-commit pieces then come out of the list
by deleting their lines.
"""
import glob, os, re, shutil, subprocess, sys

PKG = sys.argv[1]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
EXCLUDED = os.path.join(ROOT, 'build', 'excluded.txt')
KT_OUT = os.path.join(T, 'kotlin-classes')
CLASSES = os.path.join(T, 'classes')


def read_excluded():
    out = {}
    if os.path.exists(EXCLUDED):
        for line in open(EXCLUDED, encoding='utf-8'):
            path = line.split('#', 1)[0].strip()
            if path:
                out[path] = line.split('#', 1)[1].strip() if '#' in line else ''
    return out


def write_excluded(excl):
    with open(EXCLUDED, 'w', encoding='utf-8') as f:
        f.write('# First-commit files that do not compile yet, each with the first missing piece that keeps it out.\n')
        for path in sorted(excl):
            f.write(f'{path}  # {excl[path]}\n')


def sources(excl):
    files = []
    for base in ('src/main/java', 'stubs'):
        for ext in ('kt', 'java'):
            files += [os.path.relpath(p, ROOT) for p in glob.glob(os.path.join(ROOT, base, '**', '*.' + ext), recursive=True)]
    files = [f for f in sorted(files) if f not in excl]
    files += glob.glob(os.path.join(T, 'generated-sources', 'r', '**', '*.java'), recursive=True)
    return files


def classpath():
    entries = open(os.path.join(T, 'classpath.txt')).read().strip().split(os.pathsep)
    return [e for e in entries if e.endswith('.jar')]


def run(cmd):
    p = subprocess.run(cmd, cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return p.returncode, p.stdout


def kotlinc(files):
    kt = [f for f in files if f.endswith('.kt')]
    shutil.rmtree(KT_OUT, ignore_errors=True)
    if not kt:
        return 0, ''
    kc = os.path.join(T, 'kotlinc')
    cp = [CLASSES] + [e for e in classpath() if 'test-parameter-injector' not in e]
    argfile = os.path.join(T, 'kotlinc.args')
    args = ['-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-Xskip-metadata-version-check', '-nowarn',
            # android.jar as the app was built against carries no nullability for Kotlin; android-all does.
            '-Xnullability-annotations=@android.annotation:ignore',
            '-Xplugin=' + os.path.join(kc, 'kotlin-android-extensions.jar'),
            '-Xplugin=' + os.path.join(kc, 'kotlin-parcelize-compiler.jar'),
            '-P', 'plugin:org.jetbrains.kotlin.android:package=' + PKG,
            '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + os.path.join(ROOT, 'src/main/res'),
            '-P', 'plugin:org.jetbrains.kotlin.android:features=views',
            '-cp', os.pathsep.join(cp), '-d', KT_OUT]
    with open(argfile, 'w') as f:
        f.write('\n'.join(files))
    jars = [os.path.join(kc, j + '.jar') for j in ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime',
                                                    'kotlin-reflect', 'kotlin-daemon-embeddable', 'trove4j', 'annotations')]
    code, out = run(['java', '-Xmx3g', '-Xss4m', '-cp', os.pathsep.join(jars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler'] + args + ['@' + argfile])
    if code == 0:
        shutil.copytree(KT_OUT, CLASSES, dirs_exist_ok=True)
    return code, out


def javac(files):
    java = [f for f in files if f.endswith('.java')]
    argfile = os.path.join(T, 'javac.args')
    args = ['--release', '11', '-encoding', 'UTF-8', '-nowarn', '-proc:none', '-Xmaxerrs', '100000',
            '-cp', os.pathsep.join([CLASSES] + classpath()), '-d', CLASSES] + java
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % a for a in args))
    return run(['javac', '@' + argfile])


def errors(out, pattern):
    found = {}
    for m in re.finditer(pattern, out, re.M):
        path = os.path.relpath(os.path.abspath(os.path.join(ROOT, m.group(1))), ROOT)
        found.setdefault(path, m.group(2).strip())
    return found


def class_file(fqn):
    # The file that declares a class named by the compiler: its own file, or one beside it that holds it.
    parts = fqn.split('.')
    for n in range(len(parts), 1, -1):
        base = os.path.join('src/main/java', *parts[:n])
        for ext in ('.kt', '.java'):
            if os.path.exists(os.path.join(ROOT, base + ext)):
                return base + ext
    pkg_dir = os.path.join(ROOT, 'src/main/java', *parts[:-1])
    for f in glob.glob(os.path.join(pkg_dir, '*.kt')):
        if re.search(r'\b(class|object|interface)\s+' + re.escape(parts[-1]) + r'\b', open(f, encoding='utf-8').read()):
            return os.path.relpath(f, ROOT)
    return None


def kt_errors(out):
    found = {}
    for m in re.finditer(r'^(\S+\.(?:kt|java)):\d+:\d+: error: (.*)$', out, re.M):
        found.setdefault(os.path.relpath(os.path.abspath(os.path.join(ROOT, m.group(1))), ROOT), m.group(2).strip())
    for m in re.finditer(r'^\s+class (\S+), unresolved supertypes: (.*)$', out, re.M):
        path = class_file(m.group(1))
        if path:
            found.setdefault(path, 'unresolved supertype ' + m.group(2).strip())
    return found


def clean_app_classes():
    """Drops the classes of the app's own packages, so that a file just left out leaves none behind."""
    for base in ('src/main/java', 'stubs'):
        for src in glob.glob(os.path.join(ROOT, base, '**', '*.*'), recursive=True):
            pkg = os.path.dirname(os.path.relpath(src, os.path.join(ROOT, base)))
            for c in glob.glob(os.path.join(CLASSES, pkg, '*.class')):
                os.remove(c)


def main():
    fixpoint = '--exclusions' in sys.argv
    excl = read_excluded()
    while True:
        files = sources(excl)
        clean_app_classes()
        code, out = kotlinc(files)
        if code != 0:
            bad = {f: m for f, m in kt_errors(out).items() if f.startswith('src/main/java/')}
            if not fixpoint or not bad:
                print(out)
                sys.exit('kotlinc failed')
            print(f'kotlinc: {len(bad)} more files left out')
            excl.update(bad); write_excluded(excl)
            continue
        code, out = javac(files)
        if code != 0:
            bad = {f: m for f, m in errors(out, r'^(\S+\.java):\d+: error: (.*)$').items() if f.startswith('src/main/java/')}
            if not fixpoint or not bad:
                print(out)
                sys.exit('javac failed')
            print(f'javac: {len(bad)} more files left out')
            excl.update(bad); write_excluded(excl)
            continue
        break
    print(f'compiled {len(files)} files; {len(excl)} first-commit files left out (build/excluded.txt)')


main()

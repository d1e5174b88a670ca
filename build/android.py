#!/usr/bin/env python3
"""Android build steps for the app module (run by antrun in generate-sources).

1. Mirrors src/main/java and stubs/java into target/src, leaving out the files that
   build/excluded.txt lists (the first commit's files that don't compile yet).
2. Unzips every AAR, rewrites their res/ trees into what aapt 1 accepts, and runs one
   `aapt package` over the app's res, stubs/res and the libraries' res.
3. Writes R classes from aapt's R.txt: one for each module package (the app's own symbols and
   every symbol the sources name) and a slim one for each library (the symbols its R.txt lists).
4. Writes Robolectric's test_config.properties.

Usage: android.py <repo root> <target dir> <module packages, colon-separated>
"""
import os, re, shutil, subprocess, sys, zipfile

root, target, packages = sys.argv[1], sys.argv[2], sys.argv[3].split(':')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def mirror_sources():
    out = os.path.join(target, 'src')
    shutil.rmtree(out, ignore_errors=True)
    excluded = set()
    with open(os.path.join(root, 'build/excluded.txt')) as f:
        for line in f:
            line = line.split('#')[0].strip()
            if line:
                excluded.add(line)
    names = []
    for base in (os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs/java')):
        for d, _, files in os.walk(base):
            for n in files:
                rel = os.path.relpath(os.path.join(d, n), base)
                if rel in excluded:
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(os.path.join(d, n), dst)
                names.append(rel)
    return out


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_res(res):
    """Rewrites an AAR's res/ in place into syntax that aapt 1 accepts."""
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for n in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, n), encoding='utf-8').read()
                for name, value in MACRO.findall(text):
                    macros[name] = value.strip()
    for d in os.listdir(res):
        for n in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, n)
            if not n.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8').read()
            new = text
            for _ in range(3):
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if d.startswith('values'):
                new = MACRO.sub('', new)
                new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
                new = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', new)
                new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>',
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            else:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


def unzip_aars():
    libs = []
    adir = os.path.join(target, 'aar')
    outdir = os.path.join(target, 'aars')
    shutil.rmtree(outdir, ignore_errors=True)
    assets = os.path.join(target, 'android/assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for n in sorted(os.listdir(adir)) if os.path.isdir(adir) else []:
        if not n.endswith('.aar'):
            continue
        d = os.path.join(outdir, n[:-4])
        with zipfile.ZipFile(os.path.join(adir, n)) as z:
            z.extractall(d, [m for m in z.namelist() if m.startswith(('res/', 'assets/')) or m in ('R.txt', 'AndroidManifest.xml')])
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            rewrite_res(res)
        if os.path.isdir(os.path.join(d, 'assets')):
            shutil.copytree(os.path.join(d, 'assets'), assets, dirs_exist_ok=True)
        libs.append((pkg, d))
    return libs, assets


def read_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(pkg, symbols, table, final):
    by_type = {}
    for (t, name) in symbols:
        by_type.setdefault(t, []).append(name)
    mod = 'public static final' if final else 'public static'
    out = ['package %s;\n\npublic final class R {' % pkg]
    for t in sorted(by_type):
        out.append('  public static final class %s {' % t)
        for name in sorted(set(by_type[t])):
            kind, value = table.get((t, name), (None, None))
            if kind is None:
                kind = 'int[]' if t == 'styleable' and not re.search(r'_', name) else 'int'
                value = '{ }' if kind == 'int[]' else '0'
            out.append('    %s %s %s = %s;' % (mod, kind, name, value))
        out.append('  }')
    out.append('}\n')
    d = os.path.join(target, 'generated-sources/r', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out))


def main():
    src = mirror_sources()
    libs, assets = unzip_aars()
    android = os.path.join(target, 'android')
    os.makedirs(os.path.join(android, 'rjava'), exist_ok=True)
    shutil.rmtree(os.path.join(target, 'generated-sources/r'), ignore_errors=True)
    os.makedirs(os.path.join(target, 'generated-sources/r'))
    res_dirs = [os.path.join(root, 'src/main/res'), os.path.join(root, 'stubs/res')]
    res_dirs += [os.path.join(d, 'res') for _, d in libs if os.path.isdir(os.path.join(d, 'res'))]
    cmd = ['aapt', 'package', '-f', '-m', '-J', os.path.join(android, 'rjava'), '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-A', assets, '--output-text-symbols', android, '-F', os.path.join(android, 'resources.ap_')]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    subprocess.run(cmd, check=True)
    table = read_symbols(os.path.join(android, 'R.txt'))
    # Module R: the app's own symbols (from its and the stubs' res) and every R.type.name the
    # sources name; ids are final, as the code uses them in switch cases.
    own = set()
    named = set()
    for d, _, files in os.walk(src):
        for n in files:
            text = open(os.path.join(d, n), encoding='utf-8', errors='replace').read()
            named.update(re.findall(r'\bR\.(\w+)\.(\w+)', text))
    styleables = {s for s in table if s[0] == 'styleable'}
    for t, name in list(named):
        if t == 'styleable':
            named.update(s for s in styleables if s[1].startswith(name + '_'))
    own_res = [os.path.join(root, 'src/main/res'), os.path.join(root, 'stubs/res')]
    for r in own_res:
        if not os.path.isdir(r):
            continue
        for d in os.listdir(r):
            t = d.split('-')[0]
            for n in os.listdir(os.path.join(r, d)):
                p = os.path.join(r, d, n)
                if t == 'values':
                    text = open(p, encoding='utf-8').read()
                    for kind, name in re.findall(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|attr|declare-styleable|item type="id"|plurals)\s+name="([^"]+)"', text):
                        kind = {'string-array': 'array', 'integer-array': 'array', 'item type="id"': 'id',
                                'declare-styleable': 'styleable'}.get(kind, kind)
                        name = name.replace('.', '_')
                        own.add((kind, name))
                        if kind == 'styleable':
                            own.update(s for s in styleables if s[1].startswith(name + '_'))
                else:
                    own.add((t, n.split('.')[0]))
                    if n.endswith('.xml'):
                        own.update(('id', i) for i in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()))
    module = {s for s in own | named if s in table}
    for pkg in packages:
        write_r(pkg, module, table, True)
    for pkg, d in libs:
        rtxt = os.path.join(d, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            syms = set(read_symbols(rtxt))
            for t, name in list(syms):
                if (t, name) not in table and t == 'styleable' and '_android_' in name:
                    alias = name.replace('_android_', '_')
                    if (t, alias) in table:
                        table[(t, name)] = table[(t, alias)]
            write_r(pkg, syms, table, False)
    tc = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(android, 'resources.ap_'))
        f.write('android_custom_package=com.elnolix.mall\n')


main()

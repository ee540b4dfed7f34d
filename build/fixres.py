# Rewrites unpacked library resources that aapt v1 can't read (BUILD-NOTES.md): <id name="x"/>,
# format= on android: attributes in declare-styleable, and @id/x used before any @+id/x declares it.
import os, re, sys
root = sys.argv[1]
ids = set()
for dp, _, fs in os.walk(root):
    for f in fs:
        if not f.endswith('.xml') or '/res/' not in dp + '/':
            continue
        p = os.path.join(dp, f)
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
        t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
        ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', t))
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
for lib in os.listdir(root):
    v = os.path.join(root, lib, 'res', 'values')
    if os.path.isdir(v):
        with open(os.path.join(v, 'zz_ids.xml'), 'w') as o:
            o.write('<resources>' + ''.join('<item type="id" name="%s"/>' % i for i in sorted(ids)) + '</resources>\n')
        break

#!/usr/bin/env python3
"""Rewrites the aapt2-only forms in an unpacked AAR's res/ so that Debian's aapt (v1) reads them."""
import os, re, sys

res = sys.argv[1]
for d in os.listdir(res):
    path = os.path.join(res, d)
    if re.search(r'-v(3[0-9])\b', d):  # names API 30+ framework resources
        os.system(f'rm -rf "{path}"')
        continue
    for name in os.listdir(path):
        f = os.path.join(path, name)
        if not name.endswith('.xml'):
            continue
        text = open(f, encoding='utf-8').read()
        new = text
        if d.startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)

            def styleable(m):
                seen = set()

                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if name.startswith('android:') else a.group(0)
                return re.sub(r'<attr\b[^>]*/>', attr, m.group(0))
            new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)

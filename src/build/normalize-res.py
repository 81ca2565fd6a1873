#!/usr/bin/env python3
"""Rewrites, in place, the copies of the AARs' value files (under target/aar-res) that Debian's aapt 1
rejects: <id name=.../> tags become <item type="id" .../>, an attribute listed twice in one
declare-styleable is kept once, a framework attribute loses the format given again to it, and a layout
that names an id before the view defining it (@id/ forward references) declares it there (@+id/)."""
import re, sys, pathlib

ID_TAG = re.compile(r'<id(\s[^>]*?)/>')
FRAMEWORK_ATTR_FORMAT = re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"')

def dedupe_styleables(text):
    def one(match):
        seen, out = set(), []
        for line in match.group(0).split('\n'):
            name = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', one, text, flags=re.S)

for root in sys.argv[1:]:
    for path in pathlib.Path(root).glob('**/values*/*.xml'):
        text = path.read_text(encoding='utf-8')
        new = dedupe_styleables(ID_TAG.sub(r'<item type="id"\1/>', text))
        new = FRAMEWORK_ATTR_FORMAT.sub(r'<attr name="\1"', new)
        if new != text:
            path.write_text(new, encoding='utf-8')
    for path in pathlib.Path(root).glob('**/layout*/*.xml'):
        text = path.read_text(encoding='utf-8')
        new = text.replace('"@id/', '"@+id/')
        if new != text:
            path.write_text(new, encoding='utf-8')

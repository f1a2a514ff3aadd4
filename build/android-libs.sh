#!/usr/bin/env bash
# Step one of the build (run by android-libs.xml from the project root): unpacks the AARs that
# Maven copied to target/aar and target/test-aar, merges their classes.jar into one jar each, and
# links their resources with the app's through Debian's aapt into target/resources.ap_ and the R
# classes in target/generated/r. View ids keep the numbers that src/main/java/com/selnera/smartcookie/R$id.java gives.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

merge_classes() { # dir with *.aar -> dir/classes.jar
  local dir=$1
  rm -rf "$dir/classes" && mkdir -p "$dir/classes"
  for aar in "$dir"/*.aar; do
    local name; name=$(basename "$aar" .aar)
    rm -rf "${dir:?}/$name" && unzip -q -o "$aar" -d "$dir/$name"
    [ -f "$dir/$name/classes.jar" ] && unzip -q -o "$dir/$name/classes.jar" -d "$dir/classes" -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds a library's top-level functions (e.g. core-ktx's extensions) through its module file.
    [ -f "$dir/$name/classes.jar" ] && unzip -q -o "$dir/$name/classes.jar" 'META-INF/*.kotlin_module' -d "$dir/classes" 2>/dev/null || true
  done
  (cd "$dir/classes" && jar cf ../classes.jar .)
}
merge_classes $T/aar
merge_classes $T/test-aar

# aapt 0.2 reads ids only as <item type="id">, and knows no attribute newer than its framework (API 29).
packages=com.belvinex.share
res_args=()
for lib in $T/aar/*/; do
  [ -d "$lib/res" ] || continue
  rm -rf "$lib"/res/*-v3[0-9]  # API 30 and later, beyond aapt's framework
  python3 - "$lib/res" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    s = f.read_text(encoding="utf-8")
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'\s*<(attr|item) name="android:lStar"[^>]*?(/>|>[^<]*</item>)', '', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    for name in re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', t):  # percentages are fractions
        t = re.sub(r'<dimen name="%s">([0-9.]+%%)</dimen>' % name, r'<item name="%s" type="fraction">\1</item>' % name, t)
        t = t.replace("@dimen/" + name + "<", "@fraction/" + name + "<")
    seen = set()
    def once(m):  # an attribute declared twice in one styleable
        key = m.group(0)
        if key in seen: return ''
        seen.add(key); return key
    t = re.sub(r'<declare-styleable name="[^"]+">.*?</declare-styleable>',
               lambda d: (seen.clear(), re.sub(r'<attr name="android:[^"]+"\s*/>', once, d.group(0)))[1], t, flags=re.S)
    if t != s: f.write_text(t, encoding="utf-8")
PY
  res_args+=(-S "$lib/res")
  pkg=$(unzip -p "${lib%/}.aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
done

# The app's view ids at the numbers of R$id.java.
mkdir -p $T/public/values
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  sed -n 's/^ *public static int \([A-Za-z0-9_]*\) = \(0x[0-9a-f]*\);/<item type="id" name="\1"\/><public type="id" name="\1" id="\2"\/>/p' \
    'src/main/java/com/selnera/smartcookie/R$id.java'
  echo '</resources>'
} > $T/public/values/public.xml

rm -rf $T/generated/r && mkdir -p $T/generated/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/public -S src/main/res "${res_args[@]}" -A src/main/assets -I $FRAMEWORK \
  --extra-packages "$packages" -J $T/generated/r -F $T/resources.ap_

# android:lStar (API 31, 0x01010647), left out for aapt above, goes back into the styleable that reads it.
python3 - $T/generated/r <<'PY'
import pathlib, re, sys
LSTAR = 0x01010647
for f in pathlib.Path(sys.argv[1]).rglob("R.java"):
    s = f.read_text()
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', s)
    if not m: continue
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    at = sum(1 for v in ids if v < LSTAR)
    ids.insert(at, LSTAR)
    s = s.replace(m.group(0), 'public static final int[] ColorStateListItem = {%s};' % ", ".join("0x%08x" % v for v in ids))
    s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
               lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ";", s)
    s = s.replace('public static final int[] ColorStateListItem =',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem =' % at)
    f.write_text(s)
PY

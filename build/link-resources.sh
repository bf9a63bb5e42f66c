#!/usr/bin/env bash
# Maven step before compiling: puts the AARs' classes on the class paths, links every AAR's and the
# app's resources with aapt2 (ids pinned to the committed R classes) and writes the libraries' R
# classes and Robolectric's test_config.properties. Usage: link-resources.sh BASEDIR FRAMEWORK_JAR
set -euo pipefail
base=$1 framework=$2
t=$base/target
rm -rf "$t/aar-x" "$t/res-flat" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/res-flat" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

# Ids of the committed R classes: aapt2 keeps them (styles by their dotted names).
python3 - "$base/src/main/java" > "$t/stable-ids.txt" <<'PY'
import re, sys
for path in ("bidi/aplikasi/bkkita/R.java", "androidx/recyclerview/R.java"):
    kind = None
    for line in open(f"{sys.argv[1]}/{path}"):
        m = re.search(r"class (\w+) \{", line)
        if m: kind = m.group(1)
        m = re.search(r"static int (\w+) = (0x7f[0-9a-f]{6});", line)
        if m and kind != "styleable":
            name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
            print(f"bidi.aplikasi.bkkita:{kind}/{name} = {m.group(2)}")
PY

unpack() { # AAR folder, class output
    local aar=$1 out=$2 d
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    true
}
packages=()
for aar in "$t"/aars/*.aar; do
    unpack "$aar" "$t/classes"
    d=$t/aar-x/$(basename "$aar" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        aapt2 compile --legacy --dir "$d/res" -o "$t/res-flat/$(basename "$aar" .aar).zip"
    fi
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        case $p in bidi.aplikasi.bkkita|androidx.recyclerview) ;; *) packages+=("$p") ;; esac
    fi
done
for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes"; done

aapt2 compile --legacy --dir "$base/src/main/res" -o "$t/res-flat/app.zip"
libs=()
for z in "$t"/res-flat/*.zip; do [ "$z" = "$t/res-flat/app.zip" ] || libs+=(-R "$z"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$t/bkkita.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
    --auto-add-overlay "${libs[@]}" -R "$t/res-flat/app.zip" --stable-ids "$t/stable-ids.txt" \
    --java "$t/generated-sources/r" --extra-packages "$extra" --no-version-vectors
# The app's and recyclerview's R classes are committed.
rm -f "$t/generated-sources/r/bidi/aplikasi/bkkita/R.java" "$t/generated-sources/r/androidx/recyclerview/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/bkkita.ap_
android_custom_package=bidi.aplikasi.bkkita
PROPS

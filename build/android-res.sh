#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, res fixed for aapt v1) and builds the resources and R
# classes of the app package and every other R package the sources import, with Debian's aapt.
set -euo pipefail
PKG="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
T="$ROOT/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/android" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

for aar in "$T"/aar-files/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$T/aars/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && unzip -q -o "$aar")
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$T/classes" && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA')
  done
  [ -d "$dir/res" ] && python3 "$ROOT/build/aar-res-fix.py" "$dir/res"
  touch "$dir/.done"
done

RES_ARGS=(-S "$ROOT/src/main/res")
EXTRA=()
for dir in "$T"/aars/*/; do
  p="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$p" ] && EXTRA+=("$p")
  case "$(basename "$dir")" in support-*|viewpager-28*|customview-28*|versionedparcelable-28*|runtime-1.1.1) continue;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "${dir%/}/res")
done
while read -r p; do [ -n "$p" ] && EXTRA+=("$p"); done < <(grep -v '^#' "$ROOT/src/main/r-packages.txt")
EXTRA_LIST="$(printf '%s\n' "${EXTRA[@]}" | grep -vx "$PKG" | sort -u | paste -sd:)"

STAMP="$T/android/.stamp"
if [ -f "$STAMP" ] && [ -z "$(find "$ROOT/src/main/res" "$ROOT/src/main/AndroidManifest.xml" "$ROOT/src/main/r-packages.txt" -newer "$STAMP" | head -1)" ]; then
  echo "resources up to date"
else
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package "$PKG" \
    -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$EXTRA_LIST" \
    --output-text-symbols "$T/android" -F "$T/android/resources.ap_"
  touch "$STAMP"
fi

# Tools for the test JVM's PATH, which holds no su (see the pom).
mkdir -p "$T/bin"
for c in bash cat cut env flock grep ln mkdir mv paste; do ln -sf "$(command -v "$c")" "$T/bin/$c"; done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
PROPS

#!/usr/bin/env bash
# Build step: R for the app and for each AAR that has resources, and the resource APK that Robolectric loads,
# (each AAR unpacked beside it first) made by Debian's aapt from src/main/res beside the AARs' res (unpacked into target/aar by the pom).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/generated-sources/r
for a in target/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$a")"); }
done
mkdir -p target/aar/jars
for d in target/aar/*/; do
  n=$(basename "$d"); [ "$n" = jars ] && continue
  [ -f "$d/classes.jar" ] && cp -u "$d/classes.jar" "target/aar/jars/$n.jar"
  for j in "$d"libs/*.jar; do [ -f "$j" ] && cp -u "$j" "target/aar/jars/$n-$(basename "$j")"; done
done
res=() pkgs=()
for d in target/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_

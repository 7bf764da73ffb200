#!/usr/bin/env bash
# Build step, run by the pom: unpacks the AARs that Maven copied into target/aars (their classes onto the class
# path, their res for aapt), then aapt makes the app's R, an R for every AAR package with resources, and
# target/resources.ap_ (resources and assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar) && d=$t/aar/$n
  unzip -q -o "$f" -d "$d"
  case $n in monitor-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
# The committed Manifest.java is the app's; aapt writes one again for the declared permission.
rm -f $t/generated-sources/r/com/galrebex/Technician_Companion_App/Manifest.java

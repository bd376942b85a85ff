#!/usr/bin/env bash
# Android AAR + resource step for a plain-Maven build; exec-maven-plugin runs it in generate-sources,
# after maven-dependency-plugin copied every AAR to target/aar/<scope>/<artifactId>.aar.
# Produces:
#   AAR classes.jar (+ libs/*.jar)  -> target/classes (compile/runtime scope), target/test-classes (test scope)
#   R.java for the app package and for every AAR package whose R.txt is non-empty -> target/generated-sources/r
#   linked resources apk (resources.arsc, compiled xml, assets)                    -> target/resources.ap_
#   target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
cd "$(dirname "$0")"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
T=$PWD/target
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf "$T/aar-x" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
pkgs=() libres=() assets=()
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); d=$T/aar-x/$name
  unzip -qo "$aar" -d "$d"
  # API-29 framework-res has no android:attr/lStar (core >= 1.7 declares it); R gets it back below
  if [ -f "$d/res/values/values.xml" ]; then sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"; fi
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f)" ]; then
    aapt2 compile --dir "$d/res" -o "$T/res-flat/$name.zip"
    libres+=(-R "$T/res-flat/$name.zip")
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  # a library's classes reference <its package>.R whenever its R.txt (own + transitive symbols) is non-empty
  if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
if [ -d src/main/assets ]; then assets=(-A src/main/assets "${assets[@]}"); fi
extra=$(IFS=:; echo "${pkgs[*]}")
# libraries as overlays, app last (app values win); one R per package, all with the ids of this apk
aapt2 link -I "$FW" --manifest "$MANIFEST" --auto-add-overlay "${assets[@]}" \
  --java "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -o "$T/resources.ap_" "${libres[@]}" -R "$T/res-flat/app.zip"
# core reads ColorStateListItem_android_lStar; without the platform attr it falls back to app:lStar
find "$T/generated-sources/r" -name R.java -exec sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' {} +
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$MANIFEST")
PROPS

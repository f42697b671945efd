#!/usr/bin/env bash
# Usage: android-prep.sh <basedir> <build-dir> <app-package>
# Unpacks the AARs in <build-dir>/aar/{main,test} onto the class paths, makes R with Debian's aapt and the
# resource APK Robolectric loads.
set -euo pipefail
base=$1; build=$2; pkg=$3
fw=${FRAMEWORK_RES:-$(dpkg -L android-framework-res | grep "/framework-res.apk$")}
aar=$build/aar; gen=$build/generated-sources/aapt
# target/classes is rebuilt from scratch: it receives the AAR classes, and stale output breaks kotlinc
rm -rf "$aar/x" "$gen" "$build/classes" "$build/test-classes"
mkdir -p "$aar/x" "$gen" "$build/classes" "$build/test-classes/com/android/tools"
pkgs=(); resargs=()
for scope in main test; do
  for f in "$aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$aar/x/$scope-$(basename "$f" .aar); mkdir -p "$d"
    unzip -qo "$f" -x 'jni/*' -d "$d"
    if [ $scope = main ]; then out=$build/classes; else out=$build/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
    [ $scope = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt (v1) knows neither <id name=.../> nor android:lStar (API 31; Debian's framework-res is API 29)
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
      resargs+=(-S "$d/res")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
manifest=$base/src/main/AndroidManifest.xml
[ -f "$base/src/test/AndroidManifest.xml" ] && manifest=$base/src/test/AndroidManifest.xml
aapt_res=(-I "$fw" --auto-add-overlay -S "$base/src/main/res" "${resargs[@]}")
# R.java for the app package and every AAR package (ids shared, like AGP's non-namespaced R)
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" --extra-packages "$extra" "${aapt_res[@]}"
# resource APK that Robolectric loads (binary resources mode); its manifest is the one Robolectric reads
aapt package -f -M "$manifest" "${aapt_res[@]}" -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
PROPS

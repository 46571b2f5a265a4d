#!/bin/bash
# Links the app's resources with aapt2 (app module): the libraries' compiled res first, the app's res last.
# Writes <target>/resources.ap_, R.java for the app and for each library package into <target>/generated-sources/r,
# and com/android/tools/test_config.properties (read by Robolectric) into <target>/test-classes.
set -euo pipefail
root=$(cd "$1" && pwd)
target=$2
libs=$root/android-libs/target
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
aapt2 compile --dir "$root/src/main/res" -o "$target/app-res.zip"
overlays=()
for zip in "$libs"/res/*.zip; do overlays+=(-R "$zip"); done
aapt2 link -o "$target/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay --no-version-vectors \
  --java "$gen" --extra-packages "$(sort -u "$libs/packages.txt" | paste -sd:)" \
  "${overlays[@]}" -R "$target/app-res.zip"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.synetra.audiomaster
END

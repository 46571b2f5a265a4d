#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aars (android-libs module):
# - classes.jar and libs/*.jar of each go into <target>/classes, the class path Maven hands to the app module;
# - res/ and AndroidManifest.xml stay in <target>/aar/<name>; res/ is compiled by aapt2 into <target>/res/<name>.zip;
# - each manifest's package is listed in <target>/packages.txt (the app's aapt2 link makes an R for each).
set -euo pipefail
target=$1
rm -rf "$target/aar" "$target/res"
mkdir -p "$target/classes" "$target/aar" "$target/res"
: > "$target/packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$target/res/$name.zip"
  fi
  grep -o '[[:space:]]package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> "$target/packages.txt"
done

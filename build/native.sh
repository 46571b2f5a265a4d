#!/bin/bash
# Builds stubs/native/*.c, if any, into <target>/native/libSuperpoweredEngine.so (found by the tests through
# -Djava.library.path).
set -euo pipefail
root=$1
target=$2
java_home=$3
sources=("$root"/stubs/native/*.c)
if [ ! -f "${sources[0]}" ]; then exit 0; fi
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libSuperpoweredEngine.so" "${sources[@]}" -lm -lpthread

#!/usr/bin/env bash
# Run by the pom in generate-sources: builds the native stand-ins (stubs/native/*.c, one library each)
# with the machine's gcc into BUILD_DIR/native, which the tests put on java.library.path.
# usage: build/native.sh BUILD_DIR
set -euo pipefail
T=$(mkdir -p "$1" && cd "$1" && pwd)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
for c in "$ROOT"/stubs/native/*.c; do
  name=$(basename "$c" .c)
  out="$T/native/lib$name.so"
  if [ ! -f "$out" ] || [ "$c" -nt "$out" ]; then
    gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$out" "$c"
  fi
done

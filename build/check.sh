#!/usr/bin/env bash
# Lists what is left to mend: compiles every source with nothing left out (mvn -Pall) into its own build
# folder and prints the errors of the files under the given paths (all errors with no path given).
# usage: build/check.sh BUILD_DIR [path-prefix ...]     e.g. build/check.sh /tmp/b-core dalvenix app util
set -uo pipefail
cd "$(dirname "$0")/.."
dir=$1; shift
mvn -B -Pall -Dbuild.dir="$dir" compile > "$dir.log" 2>&1
awk '/^\[ERROR\] \//{if(l)print l; l=$0; next} /^\[ERROR\]   (symbol|location):/{if(l){sub(/^\[ERROR\] +/,"");l=l" | "$0}; next} {if(l)print l; l=""} END{if(l)print l}' "$dir.log" | sed "s#^\[ERROR\] $PWD/src/main/java/##; s#^\[ERROR\] $PWD/##" > "$dir.errors"
if [ $# -gt 0 ]; then
  pattern=$(printf '^%s|' "$@"); grep -E "${pattern%|}" "$dir.errors"
else
  cat "$dir.errors"
fi | sort -u
echo "total errors (all parts): $(wc -l < "$dir.errors")" >&2

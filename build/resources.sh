#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks each AAR that maven-dependency-plugin copied, puts its classes on
# the class path (target/classes), links the app's resources with every AAR's res/ through Debian's aapt into
# target/resources.ap_ with R.java for the app and the other packages that import an R, and writes the
# test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
T=$(cd "$1" && pwd)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/exploded" "$T/classes" "$T/generated-sources/r" "$T/empty-sourcepath" \
         "$T/test-classes/com/android/tools"
res_args=()
packages=(com.brivotro.lease com.dalrilor.ads.sdk cc.zensator.photopicker dalvenix.zensator.common.core)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/exploded/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_" \
  --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.quarero.gac.passengercar
PROPS

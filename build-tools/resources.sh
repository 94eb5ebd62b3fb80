#!/usr/bin/env bash
# Maven puts no AAR on a class path: unzip each AAR's classes into the build's classes folder, collect its
# resources and package name, and let aapt make R for the app and every AAR, and the resource apk Robolectric reads.
set -euo pipefail
T=$1; PKG=$2; ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
res_args=(); pkgs=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar); dir="$T/aar/$name"
    if [ ! -f "$dir/.jetified2" ] || [ "$aar" -nt "$dir/.jetified2" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dir/classes"
        done
        [ -d "$dir/classes" ] && python3 "$ROOT/build-tools/jetify.py" "$dir/classes" "$([ "$name" = com.umeng.umsdk.common ] && echo java6)" && cp -r "$dir/classes/." "$T/classes/"
        # Debian's aapt (v1) takes no <id name=.../> in values files.
        if [ -d "$dir/res/values" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        fi
        touch "$dir/.jetified2"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

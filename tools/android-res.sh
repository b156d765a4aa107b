#!/usr/bin/env bash
# Unpacks the AARs Maven resolved and runs Debian's aapt once: R.java for the app and each library
# package with resources, plus the resource apk and the test config Robolectric loads.
# Usage: android-res.sh <basedir> <app package>
set -euo pipefail
base=$1
pkg=$2
target=$base/target
unpacked=$target/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" \
    "$target/generated-test-resources/robolectric/com/android/tools"

res_dirs=()
packages=()

# $1: file listing .aar paths, $2: where their classes go
unpack() {
    local list=$1 out=$2 aar name dir jar package
    [ -s "$list" ] || return 0
    for aar in $(tr ':' ' ' < "$list"); do
        name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
        dir=$unpacked/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        case "$aar" in
            # The old support library is there for Glide 3's class references only: its classes
            # under androidx/ and its resources would clash with AndroidX's.
            */com/android/support/*|*/android/arch/*)
                unzip -q -o "$dir/classes.jar" -x 'androidx/*' -d "$out" >/dev/null 2>&1 || [ $? -eq 11 ]
                continue ;;
        esac
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        rm -f "$out/META-INF/MANIFEST.MF"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res_dirs+=(-S "$dir/res")
            packages+=("$package")
        fi
    done
}

unpack "$target/aars-main.txt" "$target/classes"
# Test-only AARs: those in the test list and not in the main one.
if [ -s "$target/aars-test.txt" ]; then
    tr ':' '\n' < "$target/aars-test.txt" | grep -vxFf <(tr ':' '\n' < "$target/aars-main.txt") | paste -sd: > "$target/aars-test-only.txt" || true
    saved=("${res_dirs[@]}"); saved_packages=("${packages[@]}")
    unpack "$target/aars-test-only.txt" "$target/test-classes"
    res_dirs=("${saved[@]}"); packages=("${saved_packages[@]}")
fi

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    --extra-packages "$extra" \
    -A "$base/src/main/assets" \
    -J "$target/generated-sources/aapt" -F "$target/resources.ap_"

cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS

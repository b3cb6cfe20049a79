#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to TARGET/aar: its classes go to TARGET/aar-classes (for Kotlin)
# and TARGET/classes (for javac and the tests), its resources are linked with the project's by
# Debian's aapt, which writes the R classes and TARGET/resources.ap_.
set -euo pipefail
target=$1
framework=$2
aars=$target/aars
mkdir -p "$aars" "$target/aar-classes" "$target/classes" "$target/generated-sources/r"
res_args=()
packages=com.zalterix.baseic_ui_frame
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/aar-classes"
    done
    [ -s "$dir/R.txt" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages=$packages:$package
    # The old support library repeats AndroidX's resources in other formats: its R classes are
    # made from AndroidX's resources, which hold the same names.
    case $package in
        android.support.*) ;;
        *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res") ;;
    esac
done
rm -rf "$target/aar-classes/META-INF"
cp -r "$target/aar-classes/." "$target/classes/"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"

#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of the AARs that copy-dependencies left in
# target/aar/main and target/aar/test on the main and test class paths, and generates R for the
# app and for each library with Debian's aapt, packing the resources into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/target"
res=()
packages=()
for scope in main test; do
    classes=classes
    [ "$scope" = test ] && classes=test-classes
    mkdir -p "$classes"
    for aar in aar/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        # The test copy holds the main AARs too; their classes are already in classes.
        [ "$scope" = test ] && [ -e aar/main/"${aar##*/}" ] && continue
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --custom-package com.calvora.whitetaildeercalls \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_

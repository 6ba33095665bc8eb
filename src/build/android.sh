#!/usr/bin/env bash
# Build step run by Maven (maven-antrun-plugin) after dependency:build-classpath has listed the AARs:
# unpacks each AAR's classes into target/classes (test AARs into target/test-classes), runs aapt over the
# app's resources and the AARs' to make R.java and the resource APK, and tells Robolectric where they are.
# Usage: bash src/build/android.sh <framework-res.apk>
set -eu
framework=$1
target=$PWD/target
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

resdirs=() packages=()
unpack() { # $1: list file, $2: folder for the classes
  local aar dir
  for aar in $(tr ':' ' ' < "$1"); do
    dir=$target/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      resdirs+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
}
unpack "$target/main-aars.txt" "$target/classes"
unpack "$target/test-aars.txt" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS

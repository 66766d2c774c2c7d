#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (classes of the app's into
# target/classes, of the test-only ones into target/test-classes), then links every resource with
# aapt in one run, writing R for the app and each library and target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
res=() pkgs=()
for kind in app test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t"/aar/$kind/*.aar; do
    name=$(basename "$aar" .aar)
    [ $kind = test ] && [ -e "$t/aar/app/$name.aar" ] && continue
    dir=$t/aar/x/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ $kind = app ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_

#!/bin/bash
# Run by Maven in generate-sources (pom.xml): unpacks the AARs that the dependency plugin copied
# to target/aar, puts their classes on the class path (target/classes), links src/main/res with
# the libraries' res through Debian's aapt into R.java (one set of ids for the app and every
# library) and a resource apk that holds the assets too, and tells Robolectric where the manifest
# and that apk are.
set -e
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
packages=()
cd "$out/aar"
for aar in *.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir"
  (cd "$dir" && jar xf "../$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$out/classes" && jar xf "$out/aar/$jar"); fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    res+=(-S "$out/aar/$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$out/classes/META-INF"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=selvavio.yogamudras
PROPS

#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, compiles the app's and
# the AARs' resources with Debian's aapt (R.java for the app and each library package, target/resources.ap_)
# and writes the file through which Robolectric finds the manifest and the compiled resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# one AAR: unzip it once, then extract its jars into the given class folder
unpack() {
  local aar=$1 dest=$2 name dir
  name=$(echo "$aar" | awk -F/ '{print $(NF-3)"_"$(NF-2)"_"$(NF-1)}')
  dir="$T/aars/$name"
  if [ ! -f "$dir/.unzipped" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unzipped"
  fi
  if [ ! -f "$dir/.extracted" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o -DD "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
    done
    touch "$dir/.extracted"
  fi
  echo "$dir"
}

read_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

res_args=(); packages=()
while IFS= read -r aar; do
  dir=$(unpack "$aar" "$T/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(read_list "$T/aar-compile.txt")
while IFS= read -r aar; do
  unpack "$aar" "$T/test-classes" > /dev/null
done < <(read_list "$T/aar-test.txt")

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fenrovo.app
EOF

#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# unpacks the AARs onto the class paths, runs aapt once to make R.java and the resource APK from the app's
# res and the AARs' res, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target="$root/target"

need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq && apt-get install -y -qq "${need[@]}" >/dev/null
fi

aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android/assets"
res_args=()
pkgs=()
for scope in main test; do
    [ "$scope" = main ] && dest="$target/classes" || dest="$target/test-classes"
    for aar in "$target/aar-files/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$aars/$name"
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            mkdir -p "$dir/classes"
            [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dir/classes" -x 'META-INF/*'
            for jar in "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip -qo "$jar" -d "$dir/classes" -x 'META-INF/*'
            done
            touch "$dir/.done"
        fi
        cp -r "$dir/classes/." "$dest/"
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/android/assets/"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            if [ -s "$dir/R.txt" ] && grep -rlq --include='*.class' "${pkg//.//}/R\\$" "$dir/classes" 2>/dev/null; then
                pkgs+=("$pkg")
            fi
        fi
    done
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/android/assets/"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A "$target/android/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/android/resources.ap_"

cp src/main/AndroidManifest.xml "$target/android/AndroidManifest.xml"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$target/android/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.quadenix.macademy
EOF

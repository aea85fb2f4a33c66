#!/usr/bin/env bash
# Does for this app what Android's build would, from the AARs that Maven copied under target/aar:
# puts their classes on the class path (the app's in target/classes, the tests' in
# target/test-classes), makes R and the resource package with aapt, and tells Robolectric where
# the manifest and the resources are. Maven runs it at generate-sources; run from the project root.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar/unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar/unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for scope in main test; do
    into=$t/classes
    [ $scope = test ] && into=$t/test-classes
    for aar in "$t/aar/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        [ $scope = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
        dir=$t/aar/unpacked/$name
        python3 -m zipfile -e "$aar" "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && python3 -m zipfile -e "$jar" "$into"
        done
        [ $scope = test ] && continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.sydalix.marciafelipe
PROPS

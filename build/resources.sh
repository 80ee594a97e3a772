#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (and target/test-aars), puts their classes on the
# class path (target/classes, target/test-classes) and runs aapt over the app's and the AARs' resources:
# R.java for the app and every package that the code or an AAR reads R from, target/resources.ap_ and
# the test config that hands both to Robolectric.
set -euo pipefail
framework_res=$1
T=${2:-target}
APP_PACKAGE=com.zenvidor.hongyan.android
EXTRA_PACKAGES=com.ptmqhfhk.fjal:com.renrerel.devkit:com.chad.library

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
packages=$EXTRA_PACKAGES
unpack() {  # aar, classes dir
    local name dir
    name=$(basename "$1" .aar)
    dir=$T/aar/$name
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do  # exit code 11: nothing but META-INF
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2" -x 'META-INF/*' > /dev/null 2>&1 || [ $? -eq 11 ]
    done
    [ -z "$(ls -A "$dir/res" 2>/dev/null)" ] || res_args+=(-S "$dir/res")
    [ ! -s "$dir/R.txt" ] || packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
}
for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework_res" \
    -J "$T/generated-sources/r" --custom-package "$APP_PACKAGE" --extra-packages "$packages" \
    -F "$T/resources.ap_"

# R's ids are constants that javac copies into the classes that read them: when R changes, nothing
# compiled against the old one may stay
r_sum=$(cat "$T/generated-sources/r/com/zenvidor/hongyan/android/R.java" | md5sum)
if [ "$r_sum" != "$(cat "$T/r.md5" 2>/dev/null)" ]; then
    (cd "$T/classes" && rm -rf com/zenvidor com/ptmqhfhk com/renrerel com/chad com/cyvitro com/valvaria com/zhy)
    echo "$r_sum" > "$T/r.md5"
fi

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_PACKAGE
android_merged_assets=$base/src/main/assets
PROPS

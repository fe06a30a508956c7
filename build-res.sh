#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, merges their classes into target/classes,
# makes R with Debian's aapt from src/main/res and the libraries' res, and writes Robolectric's
# test_config.properties. Called by the pom in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}")
U=$T/aar-unpacked
mkdir -p "$U" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$T"/aars/*.aar; do
    n=$(basename "$f" .aar); d=$U/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d"; unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
        done
    fi
    # The support-library resources clash with AndroidX; their classes still go on the class path.
    case "$n" in com.android.support.*) continue;; esac
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=cn.com.chinatelecom.shtel.superapp
PROPS

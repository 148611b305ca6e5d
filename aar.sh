#!/bin/bash
# Called by Maven (generate-sources). Unpacks the AARs that maven-dependency-plugin copied
# to target/aar, links app + library resources with aapt into target/resources.ap_,
# writes R.java files and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=$PWD/target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools
S=(); P=
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $T/classes
  done
  if [ -d $d/res ]; then  # aapt 1 knows no <id name=".."/> tag
    sed -i 's/<id name=/<item type="id" name=/' $d/res/values*/*.xml 2>/dev/null || true
    S+=(-S $d/res)
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  if [ -n "$pkg" ]; then P=${P:+$P:}$pkg; fi  # an empty entry would end up in --extra-packages
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${S[@]}" --extra-packages $P -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.britevio.player
P

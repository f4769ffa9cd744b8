#!/bin/sh
# Unpacks the AAR dependencies' classes into target/classes and links all resources with aapt into R classes
# and the resource package that Robolectric reads.
set -e
T=target; mkdir -p $T/res-out $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S="-S src/main/res"; P="com.bytedance.sdk.dp.dpsdk_live:com.bytedance.pangrowth.reward.sdk:cn.xngapp.widget"
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets $S -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages $P -F $T/res-out/resources.ap_
[ -f $T/res-out/resources.ap_ ]
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/res-out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.garbevel.dkkapp
P

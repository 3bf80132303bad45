#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the Android libraries' classes where javac and the tests
# see them, makes R and the resource package with aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/aar $t/generated-sources/r $t/assets

classes_into() { # an AAR's classes.jar, unpacked into a class folder
  rm -rf $t/aar/tmp && unzip -q -o "$1" classes.jar -d $t/aar/tmp
  unzip -q -o $t/aar/tmp/classes.jar -x 'META-INF/*' -d "$2"
}
for aar in $t/libs/*.aar; do classes_into "$aar" $t/classes; done
for aar in $t/libs/test/*.aar; do classes_into "$aar" $t/test-classes; done

rm -rf $t/aar/timessquare $t/pulltorefresh
unzip -q -o $t/libs/android-times-square-*.aar 'res/*' -d $t/aar/timessquare
unzip -q -o $t/libs/pulltorefresh.apklib -d $t/pulltorefresh
rm -f $t/pulltorefresh/src/com/handmark/pulltorefresh/library/PullToRefreshWebView.java \
  $t/pulltorefresh/src/com/handmark/pulltorefresh/library/extras/PullToRefreshWebView2.java

aapt package -f -m --auto-add-overlay \
  --extra-packages com.handmark.pulltorefresh.library:com.squareup.timessquare \
  -M src/main/AndroidManifest.xml -S src/main/res -S $t/aar/timessquare/res -S $t/pulltorefresh/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.gq.jsph.mobilehospital
PROPS

#!/bin/sh
# Run by Maven after the AARs are copied to target/aar: their classes go to target/classes; aapt2
# links their resources and the app's at R.java's ids; Robolectric is told where the APK is.
set -eu
PKG=com.rallalio.hebrew
T=target
rm -rf $T/aars $T/res-flat $T/gen-r
mkdir -p $T/aars $T/res-flat $T/gen-r $T/classes $T/test-classes/com/android/tools
overlays=""; extra=""
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar); d=$T/aars/$n
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/res-flat/$n.zip
    overlays="$overlays -R $T/res-flat/$n.zip"
  fi
  [ -s "$d/R.txt" ] && extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
# R.java's ids as aapt2 stable ids ("pkg:type/name = 0x7f......"; in style names '_' stands for '.')
awk -v p=$PKG '/static final class/{t=$5} t!="styleable" && /static final int /{n=$5; if(t=="style")gsub(/_/,".",n);
  printf "%s:%s/%s = 0x%08x\n",p,t,n,$7}' src/main/java/com/rallalio/hebrew/R.java > $T/stable-ids.txt
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay $overlays -R $T/res-flat/app.zip \
  --java $T/gen-r --extra-packages "${extra#:}" --stable-ids $T/stable-ids.txt
rm $T/gen-r/com/rallalio/hebrew/R.java
javac -nowarn --release 8 -d $T/classes $(find $T/gen-r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=$PKG
END

#!/usr/bin/env bash
# Does the Android build's part that Maven has no plugin for, run by pom.xml before compiling:
# puts the AARs' classes on the class path (target/classes), makes R for the app and for every
# library package with Debian's aapt2, and the resource apk and test_config.properties that
# Robolectric reads. Argument: the file that lists the AARs (maven-dependency-plugin build-classpath).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r"
mkdir -p "$T/aar" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"

paquetes=()
compilados=()
for aar in $(tr ':' ' ' < "$1"); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -s "$d/R.txt" ]; then
    paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ]; then
    # API 31 colours (@android:color/system_*) are not in framework-res.apk (API 29): the -v31
    # folders that use them go, and the default ones serve.
    if grep -rq '@android:color/system_' "$d/res"; then rm -rf "$d"/res/*-v31; fi
    aapt2 compile --dir "$d/res" -o "$d.flata"
    compilados+=("$d.flata")
  fi
done

# androidx.core's styleables name android:lStar (API 31), which framework-res.apk lacks: a tiny
# package "android" declares it at its real id.
x=$T/aar/android-extra
mkdir -p "$x/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$x/AndroidManifest.xml"
cat > "$x/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt2 compile --dir "$x/res" -o "$x.flata"
aapt2 link -x -o "$x.apk" -I "$FRAMEWORK" --manifest "$x/AndroidManifest.xml" "$x.flata"

aapt2 compile --dir src/main/res -o "$T/aar/app.flata"
aapt2 link -o "$T/resources.apk" -I "$FRAMEWORK" -I "$x.apk" --manifest src/main/AndroidManifest.xml \
  --java "$T/r" --extra-packages "$(IFS=:; echo "${paquetes[*]}")" --auto-add-overlay \
  "${compilados[@]}" "$T/aar/app.flata"
find "$T/r" -name R.java > "$T/aar/r-fuentes.txt"
javac -nowarn -d "$T/classes" @"$T/aar/r-fuentes.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=co.com.mitalin.herbariodigital
PROPS

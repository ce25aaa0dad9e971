#!/bin/bash
# Prepares what the app module compiles and tests against:
#  - android-libs.jar: the classes of every AAR (Maven puts no AAR on a class path);
#  - src/: the sources of src/main/java less those listed in the README's "Files kept out of the build";
#  - r/ and resources.ap_: the app's res linked with the AARs' res by Debian's aapt, an R class for each package;
#  - test-config/: Robolectric's test_config.properties pointing at those resources.
set -euo pipefail
ROOT=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "prepare.sh: needs Debian's aapt and android-framework-res" >&2; exit 1; }

# The AARs: classes and res, unpacked once per set of AARs.
STAMP=$(ls "$OUT"/aars | md5sum | cut -d' ' -f1)
if [ "$(cat "$OUT"/aars.stamp 2>/dev/null)" != "$STAMP" ]; then
  rm -rf "$OUT"/aar "$OUT"/classes "$OUT"/libres "$OUT"/android-libs.jar
  mkdir -p "$OUT"/aar "$OUT"/classes "$OUT"/libres
  for aar in "$OUT"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$OUT/aar/$name"
    for jar in "$OUT/aar/$name"/classes.jar "$OUT/aar/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$OUT"/classes -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$OUT/aar/$name/res" ] && [ -n "$(ls -A "$OUT/aar/$name/res")" ]; then
      cp -r "$OUT/aar/$name/res" "$OUT/libres/$name"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$OUT/aar/$name/AndroidManifest.xml" | head -1 > "$OUT/libres/$name.package"
    fi
  done
  # Three things in current AAR res stop this aapt (API 29): android:lStar, <id name=".."/>, constraintlayout's res.
  rm -rf "$OUT"/libres/constraintlayout-*
  find "$OUT"/libres -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  (cd "$OUT"/classes && jar cf ../android-libs.jar .)
  echo "$STAMP" > "$OUT"/aars.stamp
fi

# The sources that the build compiles: all of src/main/java but the files that the README lists as kept out.
rm -rf "$OUT"/src && mkdir -p "$OUT"/src
(cd "$ROOT"/src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$OUT"/all.txt
sed -n '/^## Files kept out of the build/,/^## /s/^- `\([^`]*\)`.*/\1/p' "$ROOT"/README.md | sort > "$OUT"/excluded.txt
comm -23 "$OUT"/all.txt "$OUT"/excluded.txt > "$OUT"/included.txt
(cd "$ROOT"/src/main/java && xargs -a "$OUT"/included.txt cp --parents -t "$OUT"/src)

# The native stand-ins (stubs/native, each file says what it replaces): libbelbedor.so, found through
# java.library.path in the tests.
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$OUT"/lib
gcc -shared -fPIC -I"$JDK"/include -I"$JDK"/include/linux -o "$OUT"/lib/libbelbedor.so "$ROOT"/stubs/native/*.c

# Resources: the app's first, then the libraries' as overlays; an R class for each library package too.
RES=(-S "$ROOT"/src/main/res)
PACKAGES=com.lanrilor.feature:com.lanrilor.sdk.wrapper:unnamed
for dir in "$OUT"/libres/*/; do
  RES+=(-S "${dir%/}")
  PACKAGES="$PACKAGES:$(cat "${dir%/}.package")"
done
rm -rf "$OUT"/r && mkdir -p "$OUT"/r
aapt package -f -m --auto-add-overlay -M "$ROOT"/src/main/AndroidManifest.xml "${RES[@]}" -I $FRAMEWORK \
  -J "$OUT"/r -F "$OUT"/resources.ap_ --extra-packages "$PACKAGES"

mkdir -p "$OUT"/test-config/com/android/tools
cat > "$OUT"/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ROOT"/src/main/AndroidManifest.xml | head -1)
PROPS

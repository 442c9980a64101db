#!/usr/bin/env bash
# Android build step for a plain Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# AAR dependency (all scopes) into target/aar-files. It:
#   1. unpacks each AAR into target/aar/<name>/ and copies the classes of its classes.jar and
#      libs/*.jar into target/classes, so they are on the compile and test class paths;
#   2. copies each library's res/ into target/aar-res/<name>/ and rewrites the few aapt2-only
#      constructs that Debian's aapt (v1) rejects;
#   3. runs aapt once over the app's res/ plus every library's res/, linked against the API 29
#      framework-res.apk, writing R.java for the app package and every library package
#      (same ids everywhere) and a binary resource APK for Robolectric;
#   4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-prepare.sh <basedir> <build-dir> <app-package>
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
OUT=${2:?build directory}
mkdir -p "$OUT"
OUT=$(cd "$OUT" && pwd)
APP_PACKAGE=${3:?app package}

FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

AAR_FILES=$OUT/aar-files
AAR_DIR=$OUT/aar
AAR_RES=$OUT/aar-res
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
TEST_CONFIG_DIR=$OUT/generated-test-resources/robolectric/com/android/tools
APK=$OUT/resources.ap_
ASSETS=$OUT/merged-assets

# --- tools ------------------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null 2>&1; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "android-prepare: installing aapt, android-framework-res and unzip with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res unzip >/dev/null \
      || { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
  fi
fi
command -v aapt >/dev/null 2>&1 || { echo "android-prepare: aapt not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || { echo "android-prepare: unzip not found" >&2; exit 1; }

rm -rf "$AAR_DIR" "$AAR_RES" "$GEN" "$TEST_CONFIG_DIR" "$ASSETS"
mkdir -p "$AAR_DIR" "$AAR_RES" "$GEN" "$TEST_CONFIG_DIR" "$CLASSES" "$ASSETS"

# --- unpack AARs ------------------------------------------------------------------------------
res_args=()
packages=()
jars=()
shopt -s nullglob
mapfile -t aars < <(find "$AAR_FILES" -name '*.aar' | LC_ALL=C sort)
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then jars+=("$jar"); fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -n 1)" ]; then
    cp -r "$dir/res" "$AAR_RES/$name"
    res_args+=(-S "$AAR_RES/$name")
  fi
  if [ -d "$dir/assets" ]; then
    cp -r "$dir/assets/." "$ASSETS/"
  fi
done
if [ -d "$APP_ASSETS" ]; then cp -r "$APP_ASSETS/." "$ASSETS/"; fi

# classes.jar + libs/*.jar -> target/classes, android.support references rewritten to androidx
# (what Gradle's Jetifier does; SmartRefreshLayout 2.0.x still references android.support).
"${JAVA:-java}" "$BASEDIR/build/AarClasses.java" "$OUT/tools/jetifier-core.jar" "$CLASSES" "${jars[@]}"

# --- make library resources digestible for aapt v1 --------------------------------------------
#  * <id name="x"/> (aapt2 shorthand)                    -> <item type="id" name="x"/>
#  * <attr name="android:foo" format="..."/> in styleables -> format dropped (aapt v1 would
#    otherwise try to redefine the framework attribute: 'Attribute "android:foo" has already
#    been defined')
#  * <attr name="android:lStar"/> (API 31, androidx.core 1.7+) -> dropped: the API 29
#    framework-res lacks it; R.java gets its index back below
find "$AAR_RES" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\b([^>]*?)\s*/>}{<item type="id"$1/>}g;
  s{<id\b([^>]*?)>\s*</id>}{<item type="id"$1/>}g;
  s{\s*<attr name="android:lStar"\s*/>}{}g;
  s{<attr\b([^>]*)>}{my $a = $1; if ($a =~ /name="android:/) { $a =~ s/\s+format="[^"]*"//; } "<attr$a>"}ge;
'

# --- aapt -------------------------------------------------------------------------------------
extra=$(printf '%s\n' "${packages[@]}" | { grep -vxF "$APP_PACKAGE" || true; } | LC_ALL=C sort -u | paste -sd: -)
extra_args=()
if [ -n "$extra" ]; then extra_args=(--extra-packages "$extra"); fi
app_res_args=()
if [ -d "$APP_RES" ]; then app_res_args=(-S "$APP_RES"); fi
asset_args=()
if [ -n "$(ls -A "$ASSETS")" ]; then asset_args=(-A "$ASSETS"); fi

# The first -S wins on conflicts, so the app's res/ comes first; the libraries follow in name order.
aapt package -f -m \
  -M "$MANIFEST" \
  "${app_res_args[@]}" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --auto-add-overlay \
  --custom-package "$APP_PACKAGE" \
  "${extra_args[@]}" \
  -J "$GEN" \
  -F "$APK"

# androidx.core reads ColorStateListItem_android_lStar from API 31 on and falls back to its own
# lStar attribute when the value is missing; the dropped framework attribute points at that one.
grep -rl 'ColorStateListItem_lStar' "$GEN" | xargs -r perl -pi -e \
  's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);/$&\n$1public static $2int ColorStateListItem_android_lStar = $3;/'

# --- Robolectric build-system properties ------------------------------------------------------
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF

echo "android-prepare: ${#aars[@]} AARs, $((${#res_args[@]} / 2)) with resources, R.java for $APP_PACKAGE + $(tr ':' '\n' <<<"$extra" | wc -l) library packages, $APK"

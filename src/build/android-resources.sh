#!/usr/bin/env bash
# Runs in `generate-sources` (exec-maven-plugin), after maven-dependency-plugin:build-classpath wrote the
# ordered lists of resolved AAR files. It turns the AARs into what javac/kotlinc/Robolectric can use:
#   1. explodes every AAR                           -> target/android/aars/<group>__<artifact>-<version>/
#   2. unzips classes.jar + libs/*.jar of every compile/runtime AAR into target/classes (test-only AARs
#      into target/test-classes), so they are on the compile AND test classpath without any Maven magic
#   3. merges src/main/AndroidManifest.xml with every AAR manifest   -> target/android/AndroidManifest.xml
#   4. runs Debian's aapt (v1) over src/main/res + every AAR res dir -> target/android/resources.ap_ + R.txt,
#      the app's R.java, one R.java per library package -> target/generated-sources/android
#   5. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode
# Usage: android-resources.sh <basedir> <build dir> <applicationId> <android-all.jar>
set -euo pipefail
BASEDIR=$1 TARGET=$2 APP_ID=$3 ANDROID_ALL=$4
OUT=$TARGET/android
GEN=$TARGET/generated-sources/android
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# the helper is compiled once per build (the single-file launcher would recompile it on every call)
TOOL_DIR=$OUT/tool
if [ ! -f "$TOOL_DIR/AndroidBuildTool.class" ] || [ "$BASEDIR/src/build/AndroidBuildTool.java" -nt "$TOOL_DIR/AndroidBuildTool.class" ]; then
  mkdir -p "$TOOL_DIR"; javac -nowarn -d "$TOOL_DIR" "$BASEDIR/src/build/AndroidBuildTool.java"
fi
TOOL=(java -XX:TieredStopAtLevel=1 -cp "$TOOL_DIR" AndroidBuildTool)
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2; exit 1; }
t0=$(date +%s)

# ---- 1. the AAR lists (maven-dependency-plugin:build-classpath, ':'-separated, in Maven resolution order)
readarray -t MAIN_AARS < <(tr ':' '\n' < "$OUT/aar-main.txt" | grep '\.aar$' || true)
readarray -t ALL_AARS < <(tr ':' '\n' < "$OUT/aar-all.txt" | grep '\.aar$' || true)
declare -A IS_MAIN=()
for a in "${MAIN_AARS[@]}"; do IS_MAIN[$a]=1; done
mkdir -p "$TARGET/classes" "$TARGET/test-classes"

JOBS=$(nproc 2>/dev/null || echo 2)
aar_dir() { # <aar file> -> exploded dir name
  local v a g
  v=$(dirname "$1"); a=$(dirname "$v"); g=$(basename "$(dirname "$a")")
  echo "$OUT/aars/${g}__$(basename "$1" .aar)"
}
# ---- 2a. explode (cached in target/android/aars, redone when the .aar is newer), in parallel
MAIN_DIRS=() TEST_DIRS=() TODO=()
for aar in "${ALL_AARS[@]}"; do
  dir=$(aar_dir "$aar")
  if [ -n "${IS_MAIN[$aar]:-}" ]; then MAIN_DIRS+=("$dir"); else TEST_DIRS+=("$dir"); fi
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then rm -rf "$dir"; TODO+=("$aar" "$dir"); fi
done
if [ ${#TODO[@]} -gt 0 ]; then
  printf '%s\0' "${TODO[@]}" | xargs -0 -n 2 -P "$JOBS" sh -c 'mkdir -p "$2" && unzip -q -o "$1" -d "$2"' _
  # aapt v1 cannot read some AAPT2-era resource syntax: rewrite the exploded copies (never ~/.m2), one JVM
  FIX=(); for ((i = 1; i < ${#TODO[@]}; i += 2)); do [ -d "${TODO[i]}/res" ] && FIX+=("${TODO[i]}/res"); done
  [ ${#FIX[@]} -gt 0 ] && "${TOOL[@]}" fix-res "${FIX[@]}"
  for ((i = 1; i < ${#TODO[@]}; i += 2)); do touch "${TODO[i]}/.done"; done
fi

# ---- 2b. classes.jar + libs/*.jar -> target/classes (compile/runtime AARs) or target/test-classes (test-only AARs)
extract_classes() { # <destination> <exploded dir>...
  local dest=$1; shift
  local jars=() d j name entry
  for d in "$@"; do for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done; done
  [ ${#jars[@]} -gt 0 ] || return 0
  mkdir -p "$dest/META-INF/services"
  # classes in parallel; parallel unzips can race creating the same package dirs, so a failed one is retried
  # once (unzip exits 11 when an exclusion pattern matches nothing)
  printf '%s\0' "${jars[@]}" | xargs -0 -n 1 -P "$JOBS" sh -c \
    'x() { unzip -q -o "$1" -d "$0" -x "META-INF/*" "module-info.class" "*/module-info.class" 2>/dev/null || [ $? -eq 11 ]; }
     x "$@" || x "$@"' "$dest"
  # Kotlin module metadata (kotlinc needs it for top-level functions such as by viewModels()) under unique
  # names; ServiceLoader registrations appended instead of overwritten
  for j in "${jars[@]}"; do
    name=$(basename "$(dirname "$j")")__$(basename "$j" .jar)
    while read -r entry; do
      case "$entry" in
        META-INF/*.kotlin_module) unzip -p "$j" "$entry" > "$dest/META-INF/${name}__$(basename "$entry")" ;;
        META-INF/services/?*) { unzip -p "$j" "$entry"; echo; } >> "$dest/$entry" ;;
      esac
    done < <(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 'META-INF/services/*' 2>/dev/null || true)
  done
}
# skipped when target/classes already holds exactly this AAR set (rebuilds without `clean`)
STAMP=$(cksum < "$OUT/aar-all.txt")
if [ "$(cat "$TARGET/classes/.aar-classes" 2>/dev/null)" != "$STAMP" ]; then
  extract_classes "$TARGET/classes" "${MAIN_DIRS[@]}"
  extract_classes "$TARGET/test-classes" "${TEST_DIRS[@]}"
  echo "$STAMP" > "$TARGET/classes/.aar-classes"
fi
t1=$(date +%s)

# ---- 3. manifest
LIB_MANIFESTS=()
for d in "${MAIN_DIRS[@]}"; do [ -f "$d/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$d/AndroidManifest.xml"); done
"${TOOL[@]}" merge-manifest "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml" "$APP_ID" "${LIB_MANIFESTS[@]}"

# ---- 4. resources
# 4a. framework supplement: API 30-35 public resources (android:lStar, system colors, ...) with their real IDs
SUPP=$OUT/framework-supplement
if [ ! -f "$SUPP.apk" ]; then
  "${TOOL[@]}" supplement "$ANDROID_ALL" "$FRAMEWORK" "$SUPP"
  aapt package -f -x -M "$SUPP/AndroidManifest.xml" -S "$SUPP/res" -I "$FRAMEWORK" -F "$SUPP.apk"
fi
# 4b. app res first (highest priority), then the AARs in Maven resolution order.
# aapt v1 predates the `navigation` resource type: the app's res is staged with res/navigation*/ moved to
# res/xml*/ (NavInflater only needs an XML resource); R.navigation is re-added to R.java below.
APP_RES=$OUT/app-res
rm -rf "$APP_RES"; mkdir -p "$APP_RES"
[ -d "$BASEDIR/src/main/res" ] && cp -r "$BASEDIR/src/main/res/." "$APP_RES/"
"${TOOL[@]}" fix-res "$APP_RES"
RES_ARGS=(-S "$APP_RES")
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"
for d in "${MAIN_DIRS[@]}"; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$OUT/assets/"
done
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$OUT/assets" \
  -I "$FRAMEWORK" -I "$SUPP.apk" \
  -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_" 2> "$OUT/aapt.log" ||
  { grep -v 'ResourceType\|^Warning\|warning:' "$OUT/aapt.log" | head -40 >&2; exit 1; }
# R.navigation for the nav graphs that were compiled as xml resources
NAV=$(for f in "$APP_RES"/xml*/*.xml; do [ -f "$f" ] && grep -qs '<navigation' "$f" && basename "$f" .xml; done | sort -u)
if [ -n "$NAV" ]; then
  R_JAVA=$GEN/${APP_ID//.//}/R.java
  { echo "    public static final class navigation {"
    for n in $NAV; do
      id=$(sed -n "s/^int xml $n \(0x[0-9a-f]*\)$/\1/p" "$OUT/R.txt")
      echo "        public static final int $n = $id;"; echo "int navigation $n $id" >> "$OUT/R.txt"
    done
    echo "    }"; } > "$OUT/navigation.java.part"
  sed -i "/^public final class R {/r $OUT/navigation.java.part" "$R_JAVA"
fi
# 4c. one R class per library package (only that library's symbols, final IDs from the app's R.txt)
"${TOOL[@]}" lib-r "$OUT/R.txt" "$GEN" "${MAIN_DIRS[@]}"

# ---- 5. Robolectric build-system API (read by RobolectricTestRunner from the test classpath)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_ID
EOF
echo "android-resources.sh: ${#ALL_AARS[@]} AARs (${#MAIN_DIRS[@]} main), classes $((t1 - t0))s, total $(($(date +%s) - t0))s"

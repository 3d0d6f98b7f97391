#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build without the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath wrote the AARs that
# Maven resolved (transitives included, in Maven's order) to the --aar-list / --test-aar-list files.
#
#  1. unpacks each AAR into --unpack-to/<group.artifact.version>/
#  2. unzips its classes.jar and libs/*.jar into --classes (test-scope AARs: --test-classes), i.e. target/classes and
#     target/test-classes, which javac, kotlinc and surefire already have on their class paths
#  3. runs Debian's aapt (aapt 1, against Debian's API 29 framework-res.apk) once over the app's res/ and every
#     AAR's res/ (app first: with aapt 1 the first -S wins; --auto-add-overlay), writing
#       --gen/<pkg>/R.java   for the manifest's package, each --extra-app-packages package and every library package
#                            whose R class the AARs' bytecode references: one id space, the same ids everywhere
#       --out/resources.ap_  compiled resources + binary manifest: what Robolectric loads (test_config.properties)
#
# Needs: aapt, android-framework-res (or FRAMEWORK_RES=/path/to/framework-res.apk), unzip.
set -euo pipefail

FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST= RES= ASSETS= AAR_LIST= TEST_AAR_LIST= REPO= UNPACK= CLASSES= TEST_CLASSES= GEN= OUT= EXTRA_APP=
for arg in "$@"; do
  case "$arg" in
    --manifest=*) MANIFEST=${arg#*=} ;;
    --res=*) RES=${arg#*=} ;;
    --assets=*) ASSETS=${arg#*=} ;;
    --aar-list=*) AAR_LIST=${arg#*=} ;;
    --test-aar-list=*) TEST_AAR_LIST=${arg#*=} ;;
    --repo=*) REPO=${arg#*=} ;;
    --unpack-to=*) UNPACK=${arg#*=} ;;
    --classes=*) CLASSES=${arg#*=} ;;
    --test-classes=*) TEST_CLASSES=${arg#*=} ;;
    --gen=*) GEN=${arg#*=} ;;
    --out=*) OUT=${arg#*=} ;;
    --extra-app-packages=*) EXTRA_APP=${arg#*=} ;;
    *) echo "aapt-res.sh: unknown argument $arg" >&2; exit 2 ;;
  esac
done
for v in MANIFEST RES AAR_LIST REPO UNPACK CLASSES GEN OUT; do
  [ -n "${!v}" ] || { echo "aapt-res.sh: --$(echo "$v" | tr 'A-Z_' 'a-z-') is required" >&2; exit 2; }
done
[ -z "$ASSETS" ] || [ -d "$ASSETS" ] || ASSETS=
command -v "$AAPT" >/dev/null || { echo "aapt-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "aapt-res.sh: $FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "aapt-res.sh: unzip not found: apt-get install unzip" >&2; exit 1; }

# --- 1+2: unpack the AARs; their classes into the class output directories
unpacked=()   # main-scope AAR directories, in Maven's order
unpack_aars() { # <list file (path-separated)> <classes dir> <record in unpacked: yes|no>
  local list=$1 classes=$2 record=$3 aar rel dir jar
  [ -s "$list" ] || return 0
  mkdir -p "$classes"
  while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    rel=${aar#"$REPO"/}; rel=${rel%/*}              # androidx/core/core/1.5.0
    dir=$UNPACK/${rel//\//.}                        # target/aar/androidx.core.core.1.5.0
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt 1 predates the <id name="x"/> shorthand (aapt2 only) that lifecycle 2.3 / savedstate 1.1 use:
      # write it the long way, as the Android Gradle plugin's resource merger did for aapt 1
      if [ -d "$dir/res" ]; then
        { grep -rlZ --include='*.xml' '<id ' "$dir/res" || true; } \
          | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
      fi
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$classes"    # -o: a rebuild overwrites the library classes it unzipped before
    done
    [ "$record" = no ] || unpacked+=("$dir")
  done < <(tr ':' '\n' < "$list")
}
mkdir -p "$UNPACK"
unpack_aars "$AAR_LIST" "$CLASSES" yes
[ -z "$TEST_AAR_LIST" ] || unpack_aars "$TEST_AAR_LIST" "${TEST_CLASSES:?--test-classes is required with --test-aar-list}" no

# --- 3: aapt
res_args=(-S "$RES")
packages=()
for dir in ${unpacked[@]+"${unpacked[@]}"}; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  # the R classes this library's bytecode uses (androidx/leanback/R$id -> androidx.leanback): AARs ship none
  if [ -f "$dir/classes.jar" ]; then
    while read -r pkg; do packages+=("$pkg"); done < <(unzip -p "$dir/classes.jar" '*.class' 2>/dev/null \
      | LC_ALL=C grep -a -o -E '[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)+/R\$[a-z]+' | sed 's#/R\$.*##; s#/#.#g' | sort -u)
  fi
done
IFS=, read -r -a extra_app <<< "$EXTRA_APP"
extra=$(printf '%s\n' ${extra_app[@]+"${extra_app[@]}"} ${packages[@]+"${packages[@]}"} | awk 'NF && !seen[$0]++' | paste -sd:)

rm -rf "$GEN" && mkdir -p "$GEN" "$OUT"
# (no --no-crunch: with it aapt 1 copies *.9.png as they are, without the npTc chunk that makes them nine-patches)
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST" -I "$FRAMEWORK_RES"
     "${res_args[@]}"
     ${ASSETS:+-A "$ASSETS"}
     -J "$GEN" ${extra:+--extra-packages "$extra"}
     -F "$OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${cmd[@]}"
echo "aapt-res.sh: ${#unpacked[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, $(find "$GEN" -name R.java | wc -l) R classes -> $OUT/resources.ap_"

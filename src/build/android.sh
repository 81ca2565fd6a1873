#!/bin/bash
# The Android side of the build, called by src/build/android.xml:
#   sources    target/included-java: src/main/java less the files of src/build/left-out.txt;
#   unpack     each AAR that Maven copied under target/aar-files (target/test-aar-files) into a
#              folder of its own under target/aars (target/test-aars);
#   resources  R for the app (fr.macs.tourism) and for every library package, and the resources
#              apk that Robolectric reads, made by Debian's aapt from src/main/res and the AARs' res/,
#              with src/main/assets and the precached database made there from the seed.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

sources() {
  python3 - "$PWD/src/main/java" "$T/included-java" "$PWD/src/build/left-out.txt" <<'PY'
import filecmp, os, shutil, sys
src, dst, listing = sys.argv[1:]
left_out = {l.strip() for l in open(listing) if l.strip() and not l.startswith('#')}
wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel in left_out:
            continue
        wanted.add(rel)
        target = os.path.join(dst, rel)
        if not os.path.exists(target) or not filecmp.cmp(os.path.join(src, rel), target, shallow=False):
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), target)
for root, _, files in os.walk(dst):
    for name in files:
        if os.path.relpath(os.path.join(root, name), dst) not in wanted:
            os.remove(os.path.join(root, name))
PY
}

unpack() {
  local from=$1 to=$2 aar dir
  mkdir -p "$to"
  [ -d "$from" ] || return 0
  for aar in $(cd "$from" && find . -name '*.aar' | sort); do
    dir="$to/$(dirname "$aar")"
    [ -e "$dir/.unpacked" ] && continue
    mkdir -p "$dir"
    python3 -m zipfile -e "$from/$aar" "$dir"
    touch "$dir/.unpacked"
  done
}

resources() {
  rm -rf "$T/aar-res" "$T/generated-sources/r"
  mkdir -p "$T/aar-res" "$T/generated-sources/r"

  # fr.nornetor.R: two views read their styleables through the SDK package's R.
  local res_args=(-S src/main/res) packages=(fr.nornetor) manifest dir package
  for manifest in $(find "$T/aars" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
    packages+=("$package")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$T/aar-res/$package"
      res_args+=(-S "$T/aar-res/$package")
    fi
  done

  python3 src/build/normalize-res.py "$T/aar-res"
  # Layouts of the libraries renamed to androidx name the old support widgets: renamed as their
  # classes are (android.xml).
  grep -rl 'android\.support\.v7\.widget\.' "$T/aar-res" | xargs -r sed -i \
    -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
    -e 's/android\.support\.v7\.widget\./androidx.appcompat.widget./g'

  # The precached database that the app ships (DBFlow copies it on first open), made from the seed.
  python3 src/build/precached-db.py stubs/server/data.json src/main/assets/NornetorPrecachedDatabaseV105020
  local assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)

  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$T/resources.ap_" 2> >(grep -v '^nothing matches overlay file' >&2)

  mkdir -p "$T/test-classes/com/android/tools"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=fr.macs.tourism
PROPS
}

case "${1:-}" in
  sources) sources ;;
  unpack) unpack "$T/aar-files" "$T/aars"; unpack "$T/test-aar-files" "$T/test-aars" ;;
  resources) resources ;;
  *) echo "usage: $0 sources|unpack|resources" >&2; exit 2 ;;
esac

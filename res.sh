#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars, compiles the app's resources together with
# theirs (R classes in target/generated-sources/r, all resources in target/resources.ap_) and
# tells Robolectric where the manifest and the resources are.
set -eu
cd "$(dirname "$0")"
top=$PWD/target
res=()
packages=()
for aar in "$top"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  python3 -m zipfile -e "$aar" "$dir"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # Debian's aapt rejects <id name="X"/> in values.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
  fi
done
mkdir -p "$top/generated-sources/r" "$top/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$top/generated-sources/r" -F "$top/resources.ap_"
cat > "$top/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$top/resources.ap_
android_custom_package=com.ut.strongestvibrator
END

#!/usr/bin/env bash
# Run by Maven (pom.xml, initialize): unpacks the AARs that dependency:copy-dependencies put in
# target/aars (their classes onto target/classes, their res for aapt), then builds R.java and the
# resources apk with Debian's aapt, and tells Robolectric where that apk is.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf classes aar generated-sources/r
mkdir -p classes aar generated-sources/r test-classes/com/android/tools
res=() packages=()
for file in aars/*.aar; do
  name=$(basename "$file" .aar)
  unzip -qo "$file" -d "aar/$name"
  unzip -qo "aar/$name/classes.jar" -d classes -x 'META-INF/MANIFEST.MF'
  if [ -d "aar/$name/res" ]; then
    res+=(-S "aar/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml")")
  fi
done
# aapt v1 knows no <id> tag.
find aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.apk --extra-packages "$(IFS=:; echo "${packages[*]}")"
echo "android_resource_apk=$PWD/resources.apk" > test-classes/com/android/tools/test_config.properties

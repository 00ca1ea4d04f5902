#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aar-*.txt): their classes go to target/classes
# (test-only ones to target/test-classes); then one aapt run links the app's resources with
# theirs into target/resources.apk and writes R for the app and each library package.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
runtime=$(tr ':' '\n' < $t/aar-runtime.txt | grep . || true)
testonly=$(tr ':' '\n' < $t/aar-test.txt | grep . | grep -vxF "$runtime" || true)

if ! cmp -s <(echo "$runtime"; echo "$testonly") $t/aars/list 2>/dev/null; then
  rm -rf $t/aars $t/classes $t/test-classes
  mkdir -p $t/aars $t/classes $t/test-classes
  for aar in $runtime $testonly; do
    d=$t/aars/$(basename "$aar" .aar)
    out=$t/classes; grep -qxF "$aar" <<< "$testonly" && out=$t/test-classes
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $out
    done
    if [ -d "$d/res" ]; then
      # aapt v1 does not read a few newer constructs: rewrite them in the unpacked copies.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s/(<attr name="android:[^"]*")\s+format="[^"]*"/\1/g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr \1/g' {} +
      find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) \
        -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  done
  echo "$runtime"$'\n'"$testonly" > $t/aars/list
fi

res=(); pkgs=()
for aar in $runtime; do
  d=$t/aars/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p $t/generated-sources/aapt
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -m \
  -J $t/generated-sources/aapt -F $t/resources.apk

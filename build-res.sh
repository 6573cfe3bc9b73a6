#!/usr/bin/env bash
# Packages the manifest and resources into target/resources.apk under R.java's ids, fetches the
# npm packages whose files R names, and points Robolectric at the apk. Maven runs it with the
# local repository as its argument.
set -euo pipefail
m2=$1 top=$PWD gen=$PWD/target/res-gen R=$PWD/src/main/java/cm/minesup/sncaes/R.java
rm -rf "$gen" && mkdir -p "$gen"/{values,drawable,raw} target/npm target/test-classes/com/android/tools
# aapt assigns exactly R's ids; a style field Theme_App_SplashScreen is the resource Theme.App.SplashScreen
awk 'BEGIN {print "<resources>"} /final class/ {t = $5} /static int/ {n = $4; if (t == "style") gsub("_", ".", n);
  print "<public type=\"" t "\" name=\"" n "\" id=\"" substr($6, 1, 10) "\"/>"} END {print "</resources>"}' "$R" \
  > "$gen/values/public.xml"
cd target/npm
for p in @expo/vector-icons@15.1.1 @expo-google-fonts/material-symbols@0.4.48 expo-router@56.0.0; do
  d=node_modules/${p%@*}
  [ -d "$d" ] || { mkdir -p "$d" && tar xzf "$(npm pack --silent "$p")" --strip-components=1 -C "$d"; }
done
# a file's name is its path under node_modules, lower case, / as _, without its extension and other characters
find node_modules -type f | awk -v R="$R" 'BEGIN {while ((getline l < R) > 0) if (split(l, w) > 3 && w[3] == "int") named[w[4]]}
  {n = tolower($0); sub(/\.[^./]*$/, "", n); gsub("/", "_", n); gsub(/[^a-z0-9_]/, "", n); if (n in named) print $0, n}' |
while read -r f n; do
  case $f in *.ttf) t=raw ;; *) t=drawable ;; esac
  cp "$f" "$gen/$t/$n.${f##*.}"
done
cd "$top"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S "$gen" -S src/main/res -F target/resources.apk \
  -I "$m2/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar"
echo "android_resource_apk=$top/target/resources.apk" > target/test-classes/com/android/tools/test_config.properties
unzip -opq "$m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar > target/monitor.jar

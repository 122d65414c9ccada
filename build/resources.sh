#!/usr/bin/env bash
# Unpacks the AARs onto the class path and compiles the app's resources with Debian's aapt.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-libs $T/aar $T/generated-sources/r
for f in $T/aars/*.aar $T/test-aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$OLDPWD/$f"); }
  out=$T/classes; [[ "$f" == $T/test-aars/* ]] && out=$T/test-libs
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j")
  done
done
rm -rf $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/test-libs/META-INF/*.SF
res=(-S src/main/res); pkgs=com.utils.takephoto
for d in $T/aar/*/; do
  [[ "$d" == *test-monitor* ]] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $T/generated-sources/r -F $T/resources.apk --extra-packages "$pkgs"
[ -f $T/stub.jks ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=stub -ext "SAN=dns:api.weixin.qq.com,dns:restapi.amap.com,dns:localhost" \
  -keystore $T/stub.jks -storepass changeit -keypass changeit >/dev/null 2>&1

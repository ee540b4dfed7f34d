#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (into target/classes) and runs aapt once over the app's and the libraries' resources,
# making R for the app and every library package, and the resource apk Robolectric loads.
set -e
B="$1"; cd "$(dirname "$0")/.."
rm -rf "$B/aar" "$B/generated-sources/r"; mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r"
RES=""; PKGS="in.freecharge.checkout.android"
for a in "$B"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$B/aar/$n"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$B/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$B/classes" -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the old support libraries only back Glide 3's class checks; their resources clash with AndroidX's
    case "$p" in android.support.*) continue;; esac
    case ",$PKGS," in *",$p,"*) ;; *) PKGS="$PKGS:$p";; esac
    RES="$RES -S $d/res"
  fi
done
python3 build/fixres.py "$B/aar"
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"

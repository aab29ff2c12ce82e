#!/bin/sh
# Unpacks target/aar into target/classes; one aapt run makes app.apk and every R class (same ids).
set -e
cd target
S=; P=
for a in aar/*.aar; do
    d=${a%.aar}
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
    if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${P#:}" -F app.apk
javac -d classes $(find r -name R.java)

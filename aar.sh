#!/bin/sh
# Run by the pom: puts the AARs' classes on the class path and makes R and the resources apk with aapt.
set -e
T=target
mkdir -p $T/aar $T/classes $T/r
S=""
P=""
for a in $T/dependency/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -oq "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -oq "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    [ -d "$d/res" ] && S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S -A src/main/assets \
    --extra-packages "${P#:}" -J $T/r -F $T/app.apk
javac -encoding utf8 -nowarn -d $T/classes $(find $T/r -name R.java)

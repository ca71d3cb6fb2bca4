#!/usr/bin/env bash
# Build step that Maven runs before compiling (see pom.xml): unpacks the AARs that Maven copied into
# target/aars and target/test-aars, makes their res/ readable for Debian's aapt 1, packages the app's
# resources and assets into target/resources.ap_ (Robolectric loads it), writes R for the app and a
# small R for each library package, and puts the libraries' classes on the class paths.
set -euo pipefail
t=target
app=com.location.callerid.callername
unpack() { # $1: folder of copied AARs, $2: where their classes go
    for aar in "$1"/*/*.aar; do
        d=$(dirname "$aar")/x
        [ -d "$d" ] && continue
        unzip -q -o "$aar" -d "$d"
        find "$d/res" -depth -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} + 2>/dev/null || true
        for f in "$d"/res/values*/*.xml; do
            [ -f "$f" ] || continue
            perl -pi -e 's/<id /<item type="id" /g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g;
                s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g' "$f"
        done
        for f in "$d"/res/layout*/*.xml; do
            if [ -f "$f" ]; then sed -i 's/="@id\//="@+id\//g' "$f"; fi
        done
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$2"; fi
        done
    done
}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
unpack $t/aars $t/classes
if [ -d $t/test-aars ]; then unpack $t/test-aars $t/test-classes; fi
args=()
for r in $t/aars/*/x/res; do args+=(-S "$r"); done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${args[@]}" \
    -J $t/generated-sources/r -F $t/resources.ap_
rjava=$t/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rjava"
kinds=$(grep -o 'public static class [a-z_]*' "$rjava" | awk '{print $4}')
for m in $t/aars/*/x/AndroidManifest.xml; do
    pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
    [ -z "$pkg" ] || [ "$pkg" = "$app" ] && continue
    out=$t/generated-sources/r/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    { echo "package $pkg;"; echo "public final class R {"
      for k in $kinds; do echo "    public static final class $k extends $app.R.$k {}"; done
      echo "}"; } > "$out"
done

#!/usr/bin/env bash
# Compiles app + AAR resources with Debian's aapt v1 and unpacks AAR classes.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied the AARs to target/aar/main (compile+runtime scope) and target/aar/all (incl. test scope).
set -euo pipefail
BASE=${1:-$(pwd)}
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X="$T/aar-x"; RES="$T/aar-res"; GEN="$T/generated-sources/r"; APK="$T/resources.ap_"
rm -rf "$X" "$RES" "$GEN"; mkdir -p "$X" "$RES" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Make AGP/aapt2-era AAR resources digestible for aapt v1 + API 29 framework-res:
#  <id name=x/> -> <item type="id" .../>; inline aapt2 <macro>s (material); no format= on
#  redeclared android: attrs (constraintlayout); drop android:lStar (API 31 attr, androidx core/material).
sanitize() {
  perl -0777 -e '
    my @f = glob("$ARGV[0]/*/*.xml"); my %m; my $slurp = sub { open my $h, "<", $_[0] or die; local $/; <$h> };
    for (@f) { my $s = $slurp->($_); $m{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g; }
    for my $k (keys %m) { 1 while $m{$k} =~ s{\@macro/(\w+)}{$m{$1}}; }
    for my $f (@f) {
      my $s = $slurp->($f); my $o = $s;
      $s =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;                        # aapt2-only <macro>: inline
      $s =~ s{\@macro/(\w+)}{exists $m{$1} ? $m{$1} : die "undefined macro $1 in $f"}ge;
      $s =~ s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;          # aapt2-only <id/>
      $s =~ s{<attr format="[^"]*" name="android:}{<attr name="android:}g;     # redeclared android: attr
      $s =~ s{<attr name="android:lStar"\s*/>}{}g; $s =~ s{\s+android:lStar="[^"]*"}{}g;  # API 31 attr
      $s =~ s{="\@id/}{="\@+id/}g;                                             # aapt v1: no forward @id refs
      $s =~ s{<dimen name="([^"]+)">([\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      if ($s ne $o) { open my $h, ">", $f or die; print $h $s; close $h; }
    }' "$1"
}

SFLAGS=(); PKGS=()
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d="$X/$n"
  unzip -q -o "$aar" -d "$d"
  # classes.jar (+ libs/*.jar) -> target/classes for main AARs, target/test-classes for test-only ones
  if [ -f "$T/aar/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  [ -f "$T/aar/main/$n.aar" ] || continue
  # resources of main AARs: copy, dropping API>29 qualified dirs and android:lStar (unknown to API 29 aapt)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$RES/$n"
    for rd in "$d"/res/*; do
      q=$(basename "$rd")
      if [[ "$q" =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )); then continue; fi
      cp -r "$rd" "$RES/$n/"
    done
    sanitize "$RES/$n"
    SFLAGS+=(-S "$RES/$n")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKGS+=("$pkg")
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${SFLAGS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$APK"

# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar (the API 31 attr stripped above); alias it to the
# app-namespace ColorStateListItem_lStar, which is what core reads below API 31 anyway.
find "$GEN" -name R.java -print0 | xargs -0 perl -pi -e 's/^(\s*public static final int ColorStateListItem_)lStar\s*=\s*(\d+);/$&\n$1android_lStar = $2;/'

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=tar.viewer.tar.extractor.app
PROPS
echo "build-res.sh: $(ls "$T"/aar/all/*.aar | wc -l) AARs, R for: $EXTRA"

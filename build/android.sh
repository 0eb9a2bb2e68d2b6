#!/bin/sh
# Unpacks the AAR dependencies that Maven copied to target/aar (classes into target/classes, resources beside),
# then has aapt make R.java for the app, its own module packages and each library, and the resource table that
# Robolectric loads, with the assets (aapt stores sound files uncompressed, as openFd needs).
set -e
t=target; gen=$t/generated-sources/r; res=""
# the program's own packages that read R besides the manifest's (one res/ tree, the same ids)
pkgs=":com.didi.nav.sdk.common:com.didi.one.unifylogin.login:com.didi.payment.sign:com.didi.sdk.business.modesettings"
pkgs="$pkgs:com.didi.sdk.business.orderselector:com.didi.sdk.foundation.permission:com.didi.sdk.business.assistantwindow"
pkgs="$pkgs:com.didi.sdk.business.statedetect"
pkgs="$pkgs:com.didi.casper.core:com.lorretro.libdynamic"
pkgs="$pkgs:com.didi.sdk.business"
mkdir -p $t/classes $gen
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf $d; mkdir -p $d
  (cd $d && unzip -qo ../$(basename $aar) classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../aar/$(basename $d)/classes.jar -x 'META-INF/*')
  [ -d $d/res ] || continue
  # aapt 1 reads ids as <item type="id">, not <id>
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  res="$res -S $d/res"; pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res --extra-packages "${pkgs#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/resources.ap_

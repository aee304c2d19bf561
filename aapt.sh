# Unpacks the support library's AARs onto the class path and makes R and the resource table with Debian's aapt.
set -e
A=target/aar
mkdir -p target/classes target/generated-sources/r
for f in $A/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res -S $A/appcompat-v7/res -S $A/support-compat/res -S $A/coordinatorlayout/res \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/photofix.ap_

#!/usr/bin/env bash
# Links src/main/res at R.java's ids into target/resources.ap_ and takes
# androidx.test:monitor's classes out of its AAR. Args: android-all jar, monitor AAR.
set -e
mkdir -p target/public/values target/monitor
awk '/class /{t=$5} /int /{n=$4; if (t=="style") gsub("_",".",n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" substr($6,1,10) "\"/>"}
  BEGIN{print "<resources>"} END{print "</resources>"}' \
  src/main/java/com/solrinex/app/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public \
  --auto-add-overlay -I "$1" -F target/resources.ap_
cd target/monitor && jar xf "$2" classes.jar

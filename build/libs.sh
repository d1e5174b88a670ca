#!/usr/bin/env bash
# Unzips the classes of every AAR in $1/aar into $1/classes, then jetifies the classes that name
# the old support library (ARouter, SmartRefreshLayout).
set -euo pipefail
target=$1 tools=$2
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
  tmp=$(mktemp -d)
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$target/classes"
  done
  rm -rf "$tmp"
done
for dir in com/alibaba/android/arouter com/scwang; do
  if [ -d "$target/classes/$dir" ]; then
    java -cp "$(cat "$tools/classpath.txt")" "$(dirname "$0")/Jetify.java" "$target/classes/$dir"
  fi
done

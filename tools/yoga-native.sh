#!/bin/sh
# Usage: tools/yoga-native.sh AARS_DIR OUT_DIR  (app/pom.xml runs it before the tests and the start command)
# Yoga's libyoga.so is an Android build: OUT_DIR gets the one for this machine's CPU and, built by gcc from
# stubs/native/bionic.c, the Android system libraries it needs (libc, libm, libdl, liblog, libandroid).
# The JVM then gets LD_LIBRARY_PATH=OUT_DIR and -Djava.library.path=OUT_DIR.
set -e
case "$(uname -m)" in
  x86_64|amd64) abi=x86_64 ;; aarch64|arm64) abi=arm64-v8a ;; i?86) abi=x86 ;; arm*) abi=armeabi-v7a ;;
  *) echo "no libyoga.so for $(uname -m)" >&2; exit 1 ;;
esac
top=$(dirname "$0")/..
mkdir -p "$2"
echo 'LIBC { local: bionic_*; };' > "$2/bionic.map"
gcc -shared -fPIC -O1 -o "$2/libbionic.so" -Wl,--version-script="$2/bionic.map" "$top/stubs/native/bionic.c" -lm
for lib in libc libm libdl liblog libandroid; do ln -sf libbionic.so "$2/$lib.so"; done
cp "$1/yoga-1.19.0/jni/$abi/libyoga.so" "$2/"

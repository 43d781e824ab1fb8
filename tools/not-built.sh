#!/bin/bash
# Usage: tools/not-built.sh [--from-empty]  (developer tool, run inside the checkout)
# Compiles the app; every source file with a compile error goes onto not-built.txt; repeats until the build passes.
# --from-empty first empties the list, so every file that compiles now comes in.
cd "$(git rev-parse --show-toplevel)"
log=$(mktemp)
if [ "$1" = "--from-empty" ]; then
  grep '^#' not-built.txt > /tmp/nb.$$ ; mv /tmp/nb.$$ not-built.txt
  # kapt crashes on some broken files: a first round of Kotlin alone, files that extend a Hilt_ class spared
  mvn -B -o generate-sources kotlin:compile@compile -pl app > $log 2>&1
  grep -E "^\[ERROR\] file" $log | sed 's|.*src-built/||; s|:[0-9]*:[0-9]*.*||' | sort -u | while read f; do
    grep -q "Hilt_" "src/main/java/$f" || echo "$f"; done >> not-built.txt
  echo "round 0: $(grep -vc '^#' not-built.txt) files"
fi
for i in $(seq 1 25); do
  mvn -B -o compile > $log 2>&1
  files=$( (grep -E "^\[ERROR\] file" $log | sed 's|.*src-built/||; s|:[0-9]*:[0-9]*.*||'; grep -E "^\[ERROR\] /.*src-built/.*\.(java|kt):[0-9]+: error" $log | sed 's|.*src-built/||; s|:[0-9]*: error.*||'; grep -E "^\[ERROR\] /.*src-built/.*\.java:\[[0-9]+,[0-9]+\]" $log | sed 's|.*src-built/||; s|:\[.*||'; grep -E "File being compiled: .*src-built/" $log | sed 's|.*src-built/||'; grep -E "^\[ERROR\] /.*kaptStubs/compile/.*\.java:[0-9]+: error" $log | sed 's|.*kaptStubs/compile/||; s|\.java:.*|.kt|') | grep -v '^/' | sort -u)
  if [ -z "$files" ] && grep -q "InjectProcessingStep was unable" $log; then
    # Hilt names no file: take the files that miss a class (a Hilt_ class aside) in a compile of Kotlin alone
    mvn -B -o generate-sources kotlin:compile@compile -pl app > $log.k 2>&1
    files=$(grep -E "^\[ERROR\] file.*Unresolved reference '[A-Z]" $log.k | grep -v "Unresolved reference 'Hilt_" | sed 's|.*src-built/||; s|:[0-9]*:[0-9]*.*||' | sort -u)
  fi
  n=$(echo -n "$files" | grep -c .)
  echo "round $i: $n files with errors"
  if [ "$n" = 0 ]; then grep -q "BUILD SUCCESS" $log && echo SUCCESS || { echo "other failure, see $log"; grep ERROR $log | head -20; }; break; fi
  echo "$files" >> not-built.txt
  { grep '^#' not-built.txt; grep -v '^#' not-built.txt | sort -u; } > /tmp/nb.$$; mv /tmp/nb.$$ not-built.txt
done

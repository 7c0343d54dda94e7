#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Args: basedir builddir
# Links every file of src/main/java into builddir/src-main except those that excluded-sources.txt
# names (a file, or a folder ending in /), so that kotlinc and javac compile only the rest.
set -euo pipefail
BASE=$1; OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort |
  awk -v list="$BASE/excluded-sources.txt" '
    BEGIN { while ((getline l < list) > 0) { sub(/#.*/, "", l); split(l, f, " "); if (f[1] != "") ex[++n] = f[1] } }
    { for (i = 1; i <= n; i++) if ($0 == ex[i] || (ex[i] ~ /\/$/ && index($0, ex[i]) == 1)) next; print }' |
  while IFS= read -r f; do mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$OUT/$f"; done
echo "select-sources.sh: $(find "$OUT" -type l | wc -l) files in the build"

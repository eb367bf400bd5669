#!/usr/bin/env bash
# Build step: where the first commit holds an X_ class, that file is built and AndroidAnnotations' generated twin is dropped.
set -euo pipefail
cd "$(dirname "$0")/.."
cd src/main/java
find . -name '*_.java' | while read -r f; do rm -f "../../../target/generated-sources/aa/$f"; done

#!/bin/sh
# Starts the shop API stand-in (stubs.shopapi.ShopApiServer) on its own, on 127.0.0.1.
# Port: first argument, else SHOP_API_PORT, else 18080. Builds the stubs module first (offline Maven).
set -e
cd "$(dirname "$0")/.."
mvn -B -o -q -pl stubs -am compile
GSON="$(find "${MAVEN_REPO:-$HOME/.m2/repository}/com/google/code/gson/gson/2.11.0" -name 'gson-2.11.0.jar' | head -1)"
exec java -cp "stubs/target/classes:$GSON" stubs.shopapi.ShopApiServer "$@"

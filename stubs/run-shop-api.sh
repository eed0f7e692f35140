#!/bin/sh
# Starts the shop API stand-in (stubs.shopapi.ShopApiServer) on its own, on 127.0.0.1, with the realtime channel
# stand-in (Pusher's protocol; port: PUSHER_PORT, else 18081).
# Port: first argument, else SHOP_API_PORT, else 18080. Builds the stubs module first (offline Maven).
set -e
cd "$(dirname "$0")/.."
mvn -B -o -q -pl stubs -am compile
REPO="${MAVEN_REPO:-$HOME/.m2/repository}"
GSON="$REPO/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar"
WS="$REPO/org/java-websocket/Java-WebSocket/1.5.3/Java-WebSocket-1.5.3.jar"
SLF4J="$REPO/org/slf4j/slf4j-api/1.7.30/slf4j-api-1.7.30.jar"
exec java -cp "stubs/target/classes:$GSON:$WS:$SLF4J" stubs.shopapi.ShopApiServer "$@"

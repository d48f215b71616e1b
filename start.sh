#!/usr/bin/env bash
# Starts the stub catalogue server on this machine, runs the app once under Robolectric (the host
# here) and leaves a picture of the main screen in target/main-screen.png.
set -e
cd "$(dirname "$0")"
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/server > /dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
echo "main screen: target/main-screen.png"

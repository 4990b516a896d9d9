#!/usr/bin/env bash
# Starts the app as a phone would, against the stand-in API server (stubs/server): builds, starts
# the server on a free port, opens the launcher activity under Robolectric (PhoneLauncher in
# src/test/java), prints the texts on the screen, saves it as target/screen.png, then stops the
# server.
# Usage: bash stubs/start.sh [email password]   (with both, it signs in and shows the next screen)
set -eu
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/server.classpath
rm -f target/server.log
java -cp "target/classes:$(cat target/server.classpath)" standin.ApiServer 0 stubs/server/data.json > target/server.log &
server=$!
trap 'kill $server' EXIT
until grep -qs 127.0.0.1 target/server.log; do sleep 0.2; done
url=$(grep -o 'http://[^ ]*' target/server.log)
login=()
[ $# -ge 2 ] && login=(-Demail="$1" -Dpassword="$2")
mvn -B -q surefire:test -Dtest=PhoneLauncher -Dapi.base.url="$url" "${login[@]}"

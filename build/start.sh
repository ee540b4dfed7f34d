#!/bin/sh
# Starts the app in its host, Robolectric, against the stand-in server run as a process on loopback.
set -e
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubserver.StubServer 8765 &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -B -q surefire:test -Dtest=StartApp -DtrimStackTrace=false

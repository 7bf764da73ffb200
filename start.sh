#!/usr/bin/env bash
# Starts the app under Robolectric against the backend replacement and prints what its first screen shows.
cd "$(dirname "$0")" && mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false

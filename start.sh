#!/bin/sh
# Starts the app as its host does here: the shop API stand-in, then the launcher activity under Robolectric.
# What the top screen shows is left in app/target/start/screen.txt and screen.png.
#   ./start.sh                       the launcher activity (MainActivity)
#   ./start.sh .ui.pay.CardsActivity another activity (class name, or relative to the app's package)
#   ./start.sh 'ralnoria://shop'     a deep link
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.target="$1"

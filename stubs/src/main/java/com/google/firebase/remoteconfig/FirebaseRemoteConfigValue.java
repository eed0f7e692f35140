// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigValue), which no registry here serves:
// tells where a parameter's value came from (the fetched template, the in-app defaults, or the static default).
package com.google.firebase.remoteconfig;

/**
 * Only the source is kept here; Firebase's value also reads the value itself through asString,
 * asLong and the like.
 */
public class FirebaseRemoteConfigValue {
    private final int source;

    FirebaseRemoteConfigValue(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}

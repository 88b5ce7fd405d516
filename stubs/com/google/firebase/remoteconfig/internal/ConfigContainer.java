/* Stand-in for Firebase (not served here): a fetched remote config. */
package com.google.firebase.remoteconfig.internal;

/** One set of fetched remote config values. */
public class ConfigContainer {
}

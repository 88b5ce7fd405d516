/* Stand-in for Firebase (not served here): the component container that factories read their dependencies from. */
package com.google.firebase.components;

/** Hands out the components that a factory depends on. */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}

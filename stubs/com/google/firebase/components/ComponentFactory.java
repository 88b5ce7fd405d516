/* Stand-in for Firebase (not served here): the factory of one component. */
package com.google.firebase.components;

/** Builds one component from its container. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}

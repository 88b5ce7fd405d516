/* Stand-in for Firebase (not served here): the shared background, lite and blocking executors. */
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The three shared executors, each created on first use. */
public final class ExecutorsRegistrar {
    /** Background work. */
    public static final Lazy<ScheduledExecutorService> aux = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
    /** Short, non-blocking work. */
    public static final Lazy<ScheduledExecutorService> ahx = new Lazy<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    /** Blocking work such as disk and network. */
    public static final Lazy<ScheduledExecutorService> Ahx = new Lazy<>(() -> Executors.newScheduledThreadPool(8));

    private ExecutorsRegistrar() {
    }
}

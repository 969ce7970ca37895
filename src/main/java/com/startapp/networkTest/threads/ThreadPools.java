/*
 * One cached thread pool for the whole process, created with the class. It makes threads as tasks
 * arrive and reuses idle ones.
 */
package com.startapp.networkTest.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background threads that the network test parts share.
 */
public class ThreadPools {
    private static final ThreadPools INSTANCE = new ThreadPools();
    private final Executor executor = Executors.newCachedThreadPool();

    public static ThreadPools getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}

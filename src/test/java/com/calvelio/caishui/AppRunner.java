package com.calvelio.caishui;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import apistub.ApiServer;

/**
 * Runs the app under Robolectric against the stand-in API server. The server lives outside the
 * sandbox, once per JVM, and the "caishui.server" setting points the app's Constants at it.
 */
public class AppRunner extends RobolectricTestRunner {
    private static ApiServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("apistub")
                .doNotAcquireClass(AppRunner.class.getName())
                .build();
    }

    /**
     * A server freshly started from the seed, on the port the app was pointed at.
     */
    public static synchronized ApiServer freshServer() {
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = ApiServer.start(port);
        System.setProperty("caishui.server", server.baseUrl());
        return server;
    }

    public static synchronized ApiServer server() {
        return server;
    }

    static {
        freshServer();
    }
}

package com.fenrovo.app;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the graph the App delegate it was built from.
 */
@Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    App provideApp() {
        return app;
    }
}

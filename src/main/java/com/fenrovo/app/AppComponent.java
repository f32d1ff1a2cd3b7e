/*
 * Singleton Dagger component built in App from AppModule and HttpServiceModel.
 */
package com.fenrovo.app;

import com.fenrovo.app.common.conf.HttpServiceModel;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpServiceModel.class})
public interface AppComponent {

    App proContent();
}

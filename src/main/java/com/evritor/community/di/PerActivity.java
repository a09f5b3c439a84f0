package com.evritor.community.di;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * What lives as long as one screen.
 */
@Scope
@Retention(RUNTIME)
public @interface PerActivity {
}

package com.evritor.community.di;

/**
 * A screen that holds a Dagger component for its fragments.
 */
public interface HasComponent<C> {

    /**
     * Returns the component that this screen's fragments use to inject themselves.
     */
    C getComponet();
}

/*
 * Extends App and hooks into the Robolectric test lifecycle; beforeTest and prepareTest do
 * nothing, and afterTest sets Picasso's private static singleton field to null by reflection.
 */
package com.lorvivo.tv.base;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * Robolectric starts this in place of App (Test + the manifest's application name): App itself, and
 * after each test the Picasso singleton App.onCreate sets is cleared, since Picasso takes it once
 * per process while Robolectric starts a new App for every test.
 */
public class TestApp extends App implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access ends the run with an IllegalStateException and does
            // not leave the singleton set.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Makes Retrofit pick its Android platform inside each Robolectric sandbox. It reports a Dalvik VM
 * while Retrofit's platform class initializes, then checks the choice Retrofit stored.
 */
package com.dalsaren.humanos;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric plugin (META-INF/services): before each test's Application is created, Retrofit is given the platform
 * it has on Android. Retrofit chooses its platform once, when its class is loaded, by the VM's name; off Dalvik it
 * calls back on OkHttp's threads instead of the main thread, where the app's callbacks touch the views.
 */
public class RetrofitAndroidPlatform implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Initializing the class here runs its static setup while the property says Dalvik. A
            // class already initialized in this loader keeps its earlier choice, which the check
            // below rejects.
            Class<?> platform = Class.forName("retrofit2.Platform", true, Thread.currentThread().getContextClassLoader());
            Field f = platform.getDeclaredField("PLATFORM");
            f.setAccessible(true);
            if (!f.get(null).getClass().getName().equals("retrofit2.Platform$Android")) {
                throw new IllegalStateException("Retrofit was loaded before Robolectric's sandbox: it calls back off the main thread");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // The real VM name is restored even when the check throws.
            System.setProperty("java.vm.name", vm);
        }
    }
}

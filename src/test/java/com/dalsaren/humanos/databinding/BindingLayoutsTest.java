/*
 * Inflates every generated binding class in the app's databinding source folder through its static
 * inflate method, inside an AppCompatActivity themed with AppTheme, and collects each failure with
 * its root cause. It also asserts the number of binding files, so an added or removed binding
 * shows up here.
 */
package com.dalsaren.humanos.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalsaren.humanos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /** The 176 binding classes of the first commit and the two it lacked. */
    private static final int BINDINGS = 178;

    @Test
    public void everyBindingFindsItsViewsUnderAppTheme() {
        // The path is relative to the working directory, which must be the module root; sorting
        // gives the report a fixed order.
        String[] files = new File("src/main/java/com/dalsaren/humanos/databinding").list();
        Arrays.sort(files);
        // a FragmentActivity's inflater, as the screens have: a <fragment> tag needs one
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup(), so it is in place when onCreate builds
        // the views.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            // Strips the .java suffix: a file X.java gives the class name X in this package.
            String name = file.substring(0, file.length() - ".java".length());
            try {
                Class.forName(getClass().getPackage().getName() + "." + name)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, host.getLayoutInflater(), null, false);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                // Reports the exception the inflate call threw and, when it wraps another, the
                // innermost cause as well.
                failures.add(name + ": " + e.getCause() + (cause == e.getCause() ? "" : "\n    caused by " + cause));
            } catch (ReflectiveOperationException e) {
                failures.add(name + ": " + e);
            }
            // the id of a <fragment> tag may be added to a FragmentManager once
            for (Fragment fragment : fragments.getFragments()) fragments.beginTransaction().remove(fragment).commitNow();
        }
        assertTrue(failures.size() + " of " + files.length + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
        // The count is checked after the failures, so inflation errors are reported even when the
        // count is also off.
        assertEquals(BINDINGS, files.length);
    }
}

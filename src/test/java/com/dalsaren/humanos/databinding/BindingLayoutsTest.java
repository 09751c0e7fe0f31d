package com.dalsaren.humanos.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaren.humanos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String[] files = new File("src/main/java/com/dalsaren/humanos/databinding").list();
        Arrays.sort(files);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = file.substring(0, file.length() - ".java".length());
            try {
                Class.forName(getClass().getPackage().getName() + "." + name)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, null, false);
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            } catch (ReflectiveOperationException e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " of " + files.length + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
        assertEquals(BINDINGS, files.length);
    }
}

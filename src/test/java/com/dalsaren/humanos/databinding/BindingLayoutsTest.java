package com.dalsaren.humanos.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.dalsaren.humanos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    @Test
    public void simpleToolbarLayoutBindsUnderAppTheme() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActivitySimpleToolbarBinding binding = ActivitySimpleToolbarBinding.inflate(inflater);
        assertNotNull(binding.contentContainer);
        assertSame(binding.getRoot(), binding.mainContent);
    }
}

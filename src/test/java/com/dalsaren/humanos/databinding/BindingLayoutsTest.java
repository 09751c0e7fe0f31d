package com.dalsaren.humanos.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.dalsaren.humanos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    @Test
    public void simpleToolbarLayoutBindsUnderAppTheme() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        ActivitySimpleToolbarBinding binding = ActivitySimpleToolbarBinding.inflate(inflater);
        assertNotNull(binding.contentContainer);
        assertSame(binding.getRoot(), binding.mainContent);
    }
}

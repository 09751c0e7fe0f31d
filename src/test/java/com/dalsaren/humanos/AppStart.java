/*
 * Drives the app through two launcher starts under Robolectric and prints each screen as text: the
 * activity, its toolbar title, the visible texts in view-tree order and any shown dialogs. Each
 * step waits through HrServerRule: follow() takes the next started intent, open() builds the
 * activity, settle() lets network answers land until the screen stops changing, and print() writes
 * it out. Name-ascending method order runs the successful login before the wrong-password one, and
 * the rule gives each run a fresh server and fresh singletons.
 */
package com.dalsaren.humanos;

import static com.dalsaren.humanos.HrServerRule.open;
import static com.dalsaren.humanos.HrServerRule.waitForStart;
import static com.dalsaren.humanos.HrServerRule.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.humanos.activities.LoginActivity;
import com.dalsaren.humanos.activities.MainActivity;
import com.dalsaren.humanos.activities.SplashActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the app runs from its launcher under Robolectric against the stand-in HR server and prints,
 * screen by screen, the activity and the texts it shows. Run it with {@code mvn -B -q test -Dtest=AppStart}; the
 * default {@code mvn test} leaves it out.
 *
 * <p>First start: SplashActivity routes to LoginActivity; company code, user name and password are typed and the
 * log-in button pressed; the login and its data write open MainActivity (pager and drawer). Second start (a new
 * process, fresh data): the same login with a wrong password shows the server's error.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStart {
    /** A user of the stand-in's seed (stubs/hr-server/src/main/resources/seed.json). */
    static final String USER = "somchai", PASSWORD = "pass1234";

    @Rule
    public final HrServerRule hr = new HrServerRule();

    /**
     * The number of toasts print() has already reported. A larger shown count means a new toast
     * has appeared, and only the latest one's text is printed.
     */
    private int toastsSeen;

    @Test
    public void run1_firstStartLogsIn() {
        say("== Start 1: the launcher; stand-in HR server at " + hr.server().baseApiUrl());
        SplashActivity splash = open(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        print(splash);
        LoginActivity login = open(LoginActivity.class, follow(splash, LoginActivity.class));
        print(login);

        say("> types company code \"" + HrServerRule.COMPANY_CODE + "\", user name \"" + USER + "\", password \""
                + PASSWORD + "\" and presses \"" + shown((TextView) login.findViewById(R.id.btnSubmit)) + "\"");
        HrServerRule.submitLogin(login, HrServerRule.COMPANY_CODE, USER, PASSWORD);
        // If MainActivity is not started within TIMEOUT_MS, follow() fails after printing the
        // login screen, which is how a rejected login shows up in this run.
        MainActivity main = open(MainActivity.class, follow(login, MainActivity.class));
        settle(main);

        ViewPager pager = main.findViewById(R.id.viewpager);
        // Each page is selected without animation and settled before printing, because walk()
        // prints only the page that lies inside the pager's visible width.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            settle(main);
            say("-- page " + (i + 1) + " of " + pager.getAdapter().getCount() + ": " + pager.getAdapter().getPageTitle(i));
            print(main);
        }
        // Returns to the first page so the drawer is printed over it. Opening without animation
        // lets isDrawerOpen report the drawer as open at once.
        pager.setCurrentItem(0, false);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        settle(main);
        say("-- drawer opened");
        print(main);
    }

    @Test
    public void run2_secondTryWrongPassword() {
        say("== Start 2: the launcher again (new process, fresh data)");
        SplashActivity splash = open(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        print(splash);
        LoginActivity login = open(LoginActivity.class, follow(splash, LoginActivity.class));
        say("> types company code \"" + HrServerRule.COMPANY_CODE + "\", user name \"" + USER
                + "\", a wrong password \"wrong-pass\" and presses \"" + shown((TextView) login.findViewById(R.id.btnSubmit)) + "\"");
        HrServerRule.submitLogin(login, HrServerRule.COMPANY_CODE, USER, "wrong-pass");
        // Waits for a dialog other than a progress dialog on the login screen, which is the one
        // carrying the server's error. The result is not checked, so after a timeout whatever is
        // on screen is still printed.
        waitUntil(() -> !dialogs(login, false).isEmpty());
        settle(login);
        print(login);
    }

    // ------------------------------------------------------------------ following the app

    private Intent follow(Activity from, Class<? extends Activity> target) {
        // waitForStart discards the intents of other activities that it passes while looking for
        // the target.
        Intent next = waitForStart(from, target, HrServerRule.TIMEOUT_MS);
        if (next == null) {
            print(from);
            throw new AssertionError(from.getClass().getSimpleName() + " did not open " + target.getSimpleName());
        }
        say(from.getClass().getSimpleName() + " opens " + target.getSimpleName());
        return next;
    }

    /** Lets the screen's network calls land: waits until what it shows stays the same for half a second. */
    private void settle(Activity activity) {
        // One-element arrays let the lambda update its state, because captured locals must stay
        // effectively final. Example: if the text changes at 200 ms and then holds, the wait ends
        // at about 700 ms. A screen that never stays still for 500 ms runs until the default
        // timeout, and that false result is ignored.
        String[] last = {screen(activity)};
        long[] since = {System.currentTimeMillis()};
        waitUntil(() -> {
            String now = screen(activity);
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] >= 500;
        });
    }

    // ------------------------------------------------------------------ printing

    private void print(Activity activity) {
        System.out.print(screen(activity));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            say("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        System.out.flush();
    }

    private static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("[").append(activity.getClass().getSimpleName()).append(activity.isFinishing() ? ", finishing" : "")
                .append("]\n");
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            out.append("  toolbar title: \"").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append("\"\n");
        }
        List<String> lines = new ArrayList<>();
        // peekDecorView does not create a decor for a window that has none yet, so getDecorView is
        // called only when one already exists.
        if (activity.getWindow().peekDecorView() != null) walk(activity.getWindow().getDecorView(), lines);
        append(lines, out);
        for (Dialog d : dialogs(activity, true)) {
            out.append("  dialog:\n");
            lines.clear();
            walk(d.getWindow().getDecorView(), lines);
            append(lines, out);
        }
        return out.toString();
    }

    /** The texts of the shown TextViews (EditTexts and Buttons too), in the order of the view tree. */
    private static void walk(View v, List<String> lines) {
        if (!v.isShown()) return;
        if (v instanceof TextInputLayout && ((TextInputLayout) v).getHint() != null) {
            lines.add(name(v) + " label \"" + ((TextInputLayout) v).getHint() + "\"");
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = shown(tv);
            if (!text.trim().isEmpty()) {
                lines.add(name(v) + " \"" + text.replace("\n", " / ") + "\"");
            } else if (v instanceof EditText) {
                lines.add(name(v) + " (empty" + (tv.getHint() == null ? "" : ", hint \"" + tv.getHint() + "\"") + ")");
            }
        }
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        View openDrawer = null;
        // DrawerLayout treats a child whose gravity is not NO_GRAVITY as a drawer. If more than
        // one drawer is open, the last one found is kept.
        if (v instanceof DrawerLayout) {
            for (int i = 0; i < g.getChildCount(); i++) {
                if (isDrawer(g.getChildAt(i)) && ((DrawerLayout) v).isDrawerOpen(g.getChildAt(i))) openDrawer = g.getChildAt(i);
            }
        }
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            // an open drawer covers the screen; closed drawers are off screen, and so are the pager's other pages
            if (v instanceof DrawerLayout && (openDrawer != null ? child != openDrawer : isDrawer(child))) continue;
            // A pager that has not been measured has width 0, and then all its pages are walked.
            // Otherwise a page lying wholly left of scrollX, or wholly right of scrollX plus the
            // width, is skipped. Example: with width 1080 and scrollX 1080, only the page spanning
            // 1080 to 2160 is kept.
            if (v instanceof ViewPager && v.getWidth() > 0
                    && (child.getRight() <= v.getScrollX() || child.getLeft() >= v.getScrollX() + v.getWidth())) continue;
            walk(child, lines);
        }
    }

    /** One line per text; texts of neighbouring views of the same kind (a row of dates) go on one line. */
    private static void append(List<String> lines, StringBuilder out) {
        String last = null;
        for (String line : lines) {
            // The kind is everything before the first space-quote, that is, the view type and its
            // resource name. Lines without a quoted text, such as empty EditTexts, have no kind
            // and never merge. Example: TextView tvDay "1" followed by TextView tvDay "2" gives
            // one line ending "1" "2".
            int q = line.indexOf(" \"");
            String kind = q < 0 ? null : line.substring(0, q);
            if (kind != null && kind.equals(last)) {
                out.setLength(out.length() - 1);
                out.append(line.substring(q)).append('\n');
            } else {
                out.append("    ").append(line).append('\n');
            }
            // A line without a kind resets last, so views of the same kind on either side of it
            // stay on separate lines.
            last = kind;
        }
    }

    private static boolean isDrawer(View child) {
        return child.getLayoutParams() instanceof DrawerLayout.LayoutParams
                && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
    }

    /** What the view shows: its text through its transformation (password dots, all caps). */
    private static String shown(TextView tv) {
        CharSequence text = tv.getText();
        // A password field's transformation replaces the typed characters, so the printed screen
        // shows dots, as the user sees them.
        if (tv.getTransformationMethod() != null) text = tv.getTransformationMethod().getTransformation(text, tv);
        // Copying through a StringBuilder turns any CharSequence, whether spanned or transformed,
        // into a plain String.
        return new StringBuilder(text).toString();
    }

    private static String name(View v) {
        String type = v.getClass().getSimpleName();
        if (v.getId() == View.NO_ID) return type;
        try {
            // getResourceEntryName throws a Resources.NotFoundException, which is a
            // RuntimeException, for ids that are not resources, such as ids generated at run time.
            // In that case only the type is printed.
            return type + " " + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return type;
        }
    }

    /** The activity's dialogs on screen; without progress dialogs unless asked. */
    private static List<Dialog> dialogs(Activity activity, boolean withProgress) {
        List<Dialog> out = new ArrayList<>();
        // ShadowDialog lists every dialog shown so far, closed ones included, so isShowing is
        // checked. Each dialog's context is unwrapped to match it to the activity that owns it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && activityOf(d.getContext()) == activity && (withProgress || !(d instanceof ProgressDialog))) {
                out.add(d);
            }
        }
        return out;
    }

    private static Activity activityOf(Context context) {
        // A dialog's context can be a wrapper around the activity. Unwrapping stops at the first
        // Activity and gives null when no activity lies beneath.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }
}

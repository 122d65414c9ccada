/*
 * Checks under Robolectric that the login prompt raised by the main screen's action_5 tab does not
 * come back as a dead dialog after a screen rotation, and that a fresh prompt still leads to the
 * login screen. The test reaches MainActivity by tapping skip on the launched screen and building
 * the activity from the intent that tap started. It then reads the texts of showing dialogs
 * through shown, which walks the support fragment manager. The prompt must be up before recreate
 * runs, or the rotation check proves nothing.
 */
package com.zennelix.site;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Test
    public void choiceOpenWhenTheScreenTurns() throws Exception {
        Activity splash = AppRun.launch();
        splash.findViewById(R.id.splash_skip).performClick();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the controller through create, start and resume, so the bottom navigation
        // view is laid out before its item is selected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.main_bnv_menu)).setSelectedItemId(R.id.action_5);
        // The prompt must be showing before the rotation; otherwise the assertFalse after recreate
        // would pass without testing anything.
        AppRun.waitFor(() -> shown(controller.get()).contains("请先登录账号"));

        // the screen turns: no prompt is left showing the layout's text and answering nobody
        FragmentActivity main = controller.recreate().get();
        // An always-true condition is the same step HomeTest's click uses: it lets the work queued
        // by recreate run before the dialogs are read.
        AppRun.waitFor(() -> true);
        // The message is the list of texts, so a failure shows what came back; the title text
        // would match any leftover prompt.
        assertFalse(shown(main).toString(), shown(main).contains("提示"));

        // asked again, the prompt's confirm opens the login screen
        AppRun.drain();
        ((BottomNavigationView) main.findViewById(R.id.main_bnv_menu)).setSelectedItemId(R.id.action_5);
        // Selecting the tab again must add a new fragment under the "token_dialog" tag, which the
        // confirm click below looks up.
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("token_dialog") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("token_dialog")).getDialog()
                .findViewById(R.id.choose_btn_confirm).performClick();
        // The splash intent was already taken before MainActivity was built, so the start read
        // here is the one the confirm made.
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts of the dialogs showing on the screen. */
    private static List<String> shown(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only DialogFragments whose dialog exists and is showing count, so a restored
            // fragment without a dialog or a dismissed one adds nothing; no fragments gives an
            // empty list.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                // The whole dialog window is searched, so titles, messages and button labels all
                // end up in the list.
                texts.addAll(AppRun.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }
}

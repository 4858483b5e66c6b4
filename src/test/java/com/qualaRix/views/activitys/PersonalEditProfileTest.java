/*
 * Three tests on the edit-profile screen reached from the personal center. editProfile opens the
 * center, taps edit, follows the started intent and waits until the parameter layout holds three
 * rows. row picks a child of that layout by index, and submit taps save and returns the text of
 * the toast that follows. The tests fill rows through popups and the text input. Each then checks
 * the toast, whether the screen finishes, and what a reopened screen shows.
 */
package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** The profile's parameter rows (user.base.info.detail) are edited and saved (user.base.info.save); the save check. */
@RunWith(ShopTestRunner.class)
public class PersonalEditProfileTest {

    /** Personal center › edit: the profile screen once its three rows (公开资料, 年龄段, 个人简介) are built. */
    private static Activity editProfile() throws Exception {
        Activity center = PersonalScreens.open("w.x.activity.PersonalCenterActivity", new Intent());
        center.findViewById(R.id.personal_center_edit_information_btn).performClick();
        Activity screen = PersonalScreens.follow(center);
        // The null check covers the moment the layout is not yet in the view tree, and a count of
        // 3 means the profile rows are built.
        ShopTestRunner.idleUntil(() -> rows(screen) != null && rows(screen).getChildCount() == 3);
        return screen;
    }

    private static LinearLayout rows(Activity screen) {
        return screen.findViewById(R.id.personal_params_fragment_layout);
    }

    private static View row(Activity screen, int i) {
        return rows(screen).getChildAt(i);
    }

    private static String submit(Activity screen) throws Exception {
        // The count is taken before the click, so the wait ends on a toast this save shows and not
        // on one left from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.edit_profile_submit_btn).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savesTheChosenAndTypedFields() throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn("13916601059");
        Activity screen = editProfile();
        // Rows 0 and 1 are choice rows: a tap opens a popup, and pickInPopup taps the entry with
        // the given text in the latest popup.
        row(screen, 0).performClick();
        PersonalScreens.pickInPopup("公开");
        row(screen, 1).performClick();
        PersonalScreens.pickInPopup("26-35");
        ((EditText) row(screen, 2).findViewById(R.id.edit_profile_item_input)).setText(" 爱分享护肤心得 ");

        assertEquals("保存成功", submit(screen));
        assertTrue(screen.isFinishing());

        // Going through the center again makes the screen load the profile anew, so the values
        // checked come from the server.
        Activity again = editProfile();
        assertEquals("26-35", ((TextView) row(again, 1).findViewById(R.id.edit_profile_item_select)).getText().toString());
        // The text was typed with a space on each side and comes back without them, so it is
        // trimmed somewhere between typing and reloading.
        assertEquals("爱分享护肤心得", ((EditText) row(again, 2).findViewById(R.id.edit_profile_item_input)).getText().toString());
    }

    @Test
    public void submitBeforeTheProfileArrivesDoesNothing() throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn("13916601259");
        Activity center = PersonalScreens.open("w.x.activity.PersonalCenterActivity", new Intent());
        center.findViewById(R.id.personal_center_edit_information_btn).performClick();
        // save tapped at once, before the profile (user.base.info.detail) has come back
        ActivityController<EditProfileActivity> edit = Robolectric.buildActivity(EditProfileActivity.class).create();
        edit.get().findViewById(R.id.edit_profile_submit_btn).performClick();
        assertFalse(edit.get().isFinishing());
        // The rest of the lifecycle then runs and the three rows still build, showing that the
        // early tap left the screen usable.
        edit.start().resume().visible();
        ShopTestRunner.idleUntil(() -> rows(edit.get()) != null && rows(edit.get()).getChildCount() == 3);
    }

    @Test
    public void anEmptyRowBlocksTheSaveUnlessTheShowRowIsEmpty() throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn("13916601159");
        Activity screen = editProfile();
        row(screen, 0).performClick();
        PersonalScreens.pickInPopup("公开");
        // 年龄段 left empty: named in the toast, nothing is sent
        assertEquals("请输入年龄段", submit(screen));
        // Nothing was sent, so the screen stays open for the user to fill the named row.
        assertFalse(screen.isFinishing());

        // the "show" row (first here) still empty: the check stops there and the save goes through
        Activity fresh = editProfile();
        // The earlier submit failed and stored nothing, so the reloaded first row is empty again.
        assertEquals("保存成功", submit(fresh));
        assertTrue(fresh.isFinishing());
    }
}

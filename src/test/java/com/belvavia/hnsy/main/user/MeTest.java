package com.belvavia.hnsy.main.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavia.hnsy.AppTest;
import com.belvavia.hnsy.R;
import com.belvavia.hnsy.main.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the screens of the "me" tab (UserFrag). */
public abstract class MeTest extends AppTest {

    /** Logs in, opens the "me" tab, taps one of its entries and follows to the screen it starts. */
    protected <T extends Activity> T openFromMe(int entry, Class<T> type) {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tab_user));
        View me = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_user).getView();
        click(me.findViewById(entry));
        return next(main, type);
    }

    /** The screen comes to the front again (onPause, onResume), as when the screen over it closes. */
    protected static void backTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Rows shown by the screen's list (recycler_view). */
    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** The row at position of the screen's list, or the view with viewId inside it. */
    protected static View row(Activity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = list.getLayoutManager().findViewByPosition(position);
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    protected static String rowText(Activity activity, int position, int viewId) {
        return ((TextView) row(activity, position, viewId)).getText().toString();
    }

    /** The Intent of the screen that activity started last, checked to be of this class. */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asks the backend stand-in one endpoint as the logged-in merchant; returns the answer. */
    protected JSONObject ask(String path, String body) throws Exception {
        return post(path, body);
    }
}

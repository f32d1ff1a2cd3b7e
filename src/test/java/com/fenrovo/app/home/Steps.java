package com.fenrovo.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrovo.app.Driver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the home part's tests: taps whose started screen is caught instead of opened, and texts that views draw. */
final class Steps {

    private Steps() {
    }

    /** Taps the view (its clickable ancestor or adapter row) and returns the screen it started, which the driver then leaves unopened. */
    static Intent tap(Driver app, View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            Driver.touch(target, 1, 1, MotionEvent.ACTION_DOWN, 0);
            Driver.touch(target, 1, 1, MotionEvent.ACTION_UP, 50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return started(app);
    }

    static Intent tap(Driver app, String key) {
        return tap(app, app.find(key));
    }

    /** The screen started last (null if none), taken off both of Robolectric's lists so that the driver does not open it. */
    static Intent started(Driver app) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (app.activity() != null) {
            shadowOf(app.activity()).getNextStartedActivityForResult();
        }
        return intent;
    }

    static String screenOf(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The view showing this text in a dialog shown now over the current screen, or null (the driver looks only at the latest dialog). */
    static View dialog(Driver app, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == app.activity()) {
                for (TextView view : Driver.all(dialog.getWindow().getDecorView(), TextView.class)) {
                    if (text.equals(view.getText().toString().trim())) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /** The texts the view draws (views that paint text instead of holding it). */
    static String drawn(View view) {
        final StringBuilder out = new StringBuilder();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text);
            }
        });
        return out.toString();
    }
}

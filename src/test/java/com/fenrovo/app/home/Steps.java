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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrovo.app.Driver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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
            touch(target, 1, 1, MotionEvent.ACTION_DOWN, 0);
            touch(target, 1, 1, MotionEvent.ACTION_UP, 50);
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

    /** Pulls the list down by a finger's drag, as a user pulls to refresh; the spinner's move ends as when drawn. */
    static void pull(Driver app, ViewGroup layout) {
        int x = layout.getWidth() / 2;
        touch(layout, x, 10, MotionEvent.ACTION_DOWN, 0);
        for (int y = 40; y <= 1200; y += 40) {
            touch(layout, x, y, MotionEvent.ACTION_MOVE, y / 4);
        }
        touch(layout, x, 1200, MotionEvent.ACTION_UP, 400);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getAnimation() != null) {
                    end.invoke(layout.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.settle();
    }

    private static void touch(View view, int x, int y, int action, long later) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now + later, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view showing this text in a dialog shown now over the current screen, or null (the driver looks only at the latest dialog). */
    static View dialog(Driver app, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == app.activity()) {
                for (TextView view : all(dialog.getWindow().getDecorView(), TextView.class)) {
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

    /** The shown views of this type below the root, in order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}

package com.fenrovo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

import shopserver.ShopServer;
import shopserver.Store;

/**
 * Drives the app as a user would, for the tests and the start: launches activities as Android does,
 * follows the ones they start (results handed back on finish), waits for the server's answers, finds
 * views by id name or text on the topmost window (popup, dialog, activity), taps and types.
 */
public class Driver {

    private final Deque<Screen> stack = new ArrayDeque<>();
    /** Intents meant for other apps (browser, share, system picker...), in the order started. */
    public final List<Intent> outside = new ArrayList<>();
    private static Driver last;
    /** RxJava tasks on the io and computation threads not yet done, with when each was due (MAX_VALUE once running). */
    private static final Map<Object, Long> rxRunning = new ConcurrentHashMap<>();

    static {
        RxJavaHooks.setOnComputationScheduler(Driver::watched);
        RxJavaHooks.setOnIOScheduler(Driver::watched);
    }

    /** The scheduler, telling settle about the work it is given, delayed work included, until it has run or is cancelled. */
    private static Scheduler watched(Scheduler scheduler) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = scheduler.createWorker();
                Set<Object> tasks = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return worker.schedule(watch(new Object(), System.currentTimeMillis(), action));
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        Object task = new Object();
                        Subscription scheduled = worker.schedule(watch(task, System.currentTimeMillis() + unit.toMillis(delay), action), delay, unit);
                        return Subscriptions.create(() -> {
                            scheduled.unsubscribe();
                            forget(task);
                        });
                    }

                    private Action0 watch(Object task, long due, Action0 action) {
                        tasks.add(task);
                        rxRunning.put(task, due);
                        return () -> {
                            rxRunning.replace(task, Long.MAX_VALUE);
                            try {
                                action.call();
                            } finally {
                                rxRunning.remove(task);
                                tasks.remove(task);
                            }
                        };
                    }

                    /** A cancelled task that has not begun never will. */
                    private void forget(Object task) {
                        rxRunning.computeIfPresent(task, (key, due) -> due == Long.MAX_VALUE ? due : null);
                        tasks.remove(task);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                        tasks.forEach(this::forget);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    /** Whether RxJava work is still going on or due (a task still not begun 5 s after it was due is forgotten). */
    private static boolean rxBusy() {
        long now = System.currentTimeMillis();
        rxRunning.values().removeIf(due -> due < now - 5000);
        return !rxRunning.isEmpty();
    }

    /** A fresh run: the server back to its seed, nobody logged in, the previous run's screens closed. */
    public Driver() {
        if (last != null) {
            last.close();
        }
        last = this;
        server().reset();
        User.logout();
    }

    /** Destroys the screens still open (they unregister from EventBus and the like). */
    public void close() {
        while (!stack.isEmpty()) {
            destroy(stack.pop());
        }
    }

    private static void destroy(Screen screen) {
        // a screen under another is already paused and stopped; each step on its own, so destroy always runs
        try {
            screen.controller.pause();
        } catch (RuntimeException e) {
            // not resumed
        }
        try {
            screen.controller.stop();
        } catch (RuntimeException e) {
            // not started
        }
        try {
            screen.controller.destroy();
        } catch (RuntimeException e) {
            // already gone
        }
    }

    /** Logs the app in as this user of the server (a new session), as a login would. */
    public Driver loginAs(String customerId) {
        JsonObject row = server().store.find("users", "customer_id", customerId);
        User.init(new Gson().fromJson(server().store.login(row), User.class));
        return this;
    }

    /** Launches the app as on a later start (guide seen) with this community chosen, and waits for the tabs. */
    public Driver home(String communityId) {
        JsonObject community = server().store.find("communities", "community_id", communityId);
        PrefUtils.getFirstOpen();
        PrefUtils.saveLocationid(communityId);
        PrefUtils.saveLocation(community.get("community_name").getAsString());
        PrefUtils.saveIsLocation(false);
        return launch().wait(1100);
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public static ShopServer server() {
        return ShopServer.shared();
    }

    /** The server replacement's data. */
    public static Store store() {
        return server().store;
    }

    /** The server's row of the table with this value under the key, or null. */
    public static JsonObject row(String table, String key, String value) {
        synchronized (store()) {
            return store().find(table, key, value);
        }
    }

    /** Launches the app from its launcher entry, as Android does. */
    public Driver launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts an activity as if another app or screen had started it. */
    public Driver start(Intent intent) {
        open(intent, -1);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            boolean below = false;
            for (Screen screen : stack) {
                below |= screen.controller.get().getClass() == type;
            }
            if (below && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                // as Android does: the screens above the existing one close, and (standard launch mode) it is made anew
                while (stack.peek().controller.get().getClass() != type) {
                    destroy(stack.pop());
                }
                destroy(stack.pop());
            }
            if (!stack.isEmpty()) {
                try {
                    stack.peek().controller.pause().stop();
                } catch (RuntimeException e) {
                    // already stopped
                }
            }
            stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main looper until the screen is still: no task, no request in flight, for a while. */
    public Driver settle() {
        long realQuiet = System.currentTimeMillis();
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || server().busy.get() > 0
                    || rxBusy();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= follow();
            if (busy) {
                realQuiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - realQuiet > 150) {
                break;
            }
            sleep(5);
        }
        return this;
    }

    /** Lets time pass on the app's clock (delays, timers), then settles. */
    public Driver wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle();
    }

    /** Opens activities started from the current one or the application, and closes finished ones. */
    private boolean follow() {
        boolean moved = false;
        // Robolectric records each start twice (with its request code, and plainly): take them in step.
        Activity top = activity();
        ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.intent.getComponent() != null) {
            open(next.intent, next.requestCode);
            return true;
        }
        if (next == null && plain != null && plain.getComponent() != null) {
            open(plain, -1);
            return true;
        }
        if (plain != null) {
            outside.add(plain);
            moved = true;
        }
        while (!stack.isEmpty() && activity().isFinishing()) {
            Screen done = stack.pop();
            ShadowActivity shadow = shadowOf(done.controller.get());
            done.controller.pause();
            if (!stack.isEmpty()) {
                Screen back = stack.peek();
                back.controller.restart();
                if (done.requestCode >= 0) {
                    shadowOf(back.controller.get()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                back.controller.resume();
            }
            done.controller.stop().destroy();
            moved = true;
        }
        return moved;
    }

    /** The root views of the windows shown, topmost first: popup, dialog, activity. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && ours(popup.getContentView().getContext())) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ours(dialog.getContext())) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        return roots;
    }

    /** Whether a window of this context belongs to the activity on top (not to one it covers). */
    private boolean ours(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == activity();
    }

    /**
     * The shown view that the key names: its id name, text (trimmed), content description, or the class name that
     * {@link #screen()} prints; "KEY#N" takes the Nth of them (from 1), counted as the screen prints them.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(String key) {
        View found = nth(key, false);
        if (found == null) {
            throw new AssertionError("no view \"" + key + "\" on screen:\n" + screen());
        }
        return (T) found;
    }

    /** The text of the shown TextView with this id name or text. */
    public String text(String key) {
        return ((TextView) find(key)).getText().toString();
    }

    public boolean has(String key) {
        return nth(key, false) != null;
    }

    /** The view that the key ("KEY" or "KEY#N") names, topmost window first; fields: only text fields, by id name or hint. */
    private View nth(String key, boolean fields) {
        Matcher numbered = Pattern.compile("(.+)#(\\d+)").matcher(key);
        boolean counted = numbered.matches();
        String name = counted ? numbered.group(1) : key;
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            for (View view : all(root, View.class)) {
                if (fields ? view instanceof EditText && (name.equals(idName(view)) || name.equals(String.valueOf(((EditText) view).getHint())))
                        : name.equals(idName(view)) || view instanceof TextView && name.equals(((TextView) view).getText().toString().trim())
                        || name.equals(String.valueOf(view.getContentDescription())) || name.equals(view.getClass().getSimpleName()) && printed(view)) {
                    found.add(view);
                }
            }
        }
        int n = counted ? Integer.parseInt(numbered.group(2)) : 1;
        return found.size() < n ? null : found.get(n - 1);
    }

    /** The shown views of this type below the root, in order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (!shown(root)) {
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

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static String idName(View view) {
        if (view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view (or the row or control holding it), as a finger would, and settles. */
    public Driver tap(String key) {
        return tap(find(key));
    }

    public Driver tap(View view) {
        View target = view;
        while (!target.isClickable() && !target.isLongClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        ViewParent parent = target.getParent();
        if (!target.isClickable() && parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            touch(target, 1, 1, MotionEvent.ACTION_DOWN, 0);
            touch(target, 1, 1, MotionEvent.ACTION_UP, 50);
        }
        return settle();
    }

    /** A finger's touch event on the view, this many milliseconds after now. */
    public static void touch(View view, float x, float y, int action, long later) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now + later, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view with this id name in the list row that shows the text. */
    public <T extends View> T inRow(String text, String id) {
        View row = find(text);
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    /** Taps the toolbar's back arrow. */
    public Driver up() {
        for (ImageButton arrow : all(find("toolbar"), ImageButton.class)) {
            return tap(arrow);
        }
        throw new AssertionError("no back arrow on screen:\n" + screen());
    }

    /** Turns the pager with this id name to the page. */
    public Driver page(String key, int page) {
        ((android.support.v4.view.ViewPager) find(key)).setCurrentItem(page, false);
        return settle();
    }

    /** Pulls the list down by a finger's drag and lets go, as a user pulls to refresh; the spinner's move ends as when drawn. */
    public Driver pull(String key) {
        ViewGroup layout = find(key);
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
        return settle();
    }

    /** Scrolls the list to its end, as a finger would, and lets it ask for its next page. */
    public Driver scrollToEnd(String key) {
        View list = find(key);
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
            settle();
            float x = list.getWidth() / 2f;
            float y = list.getHeight() - 1;
            for (int i = 0; i <= 4; i++) {
                touch(list, x, y - i * y / 4, i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, i * 20);
            }
        } else {
            list.scrollBy(0, 1_000_000);
        }
        return settle();
    }

    /** Turns the wheels of the picker shown, column by column, to the entries that show these texts, as a finger would. */
    public Driver pick(String... texts) {
        List<NumberPicker> wheels = all(windows().get(0), NumberPicker.class);
        try {
            Field follow = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            follow.setAccessible(true);
            for (int i = 0; i < texts.length; i++) {
                NumberPicker wheel = wheels.get(i);
                int entry = Arrays.asList(wheel.getDisplayedValues()).indexOf(texts[i]);
                if (entry < 0) {
                    throw new AssertionError("no \"" + texts[i] + "\" on wheel " + (i + 1) + ": " + Arrays.toString(wheel.getDisplayedValues()));
                }
                int old = wheel.getValue();
                wheel.setValue(wheel.getMinValue() + entry);
                if (follow.get(wheel) != null) {
                    ((NumberPicker.OnValueChangeListener) follow.get(wheel)).onValueChange(wheel, old, wheel.getValue());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Sets the stars of the rating bar by a finger's tap on the middle of the last of them. */
    public Driver stars(String key, int stars) {
        RatingBar bar = find(key);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        touch(bar, x, bar.getHeight() / 2f, MotionEvent.ACTION_DOWN, 0);
        touch(bar, x, bar.getHeight() / 2f, MotionEvent.ACTION_UP, 50);
        return settle();
    }

    /** Starts the app's WeChat entry screen with this answer, as WeChat does: sign-in answers to WXEntryActivity, payments to WXPayEntryActivity. */
    public Driver weChat(BaseResp answer) {
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        String screen = answer instanceof SendAuth.Resp ? "WXEntryActivity" : "WXPayEntryActivity";
        return start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.fenrovo.app.wxapi." + screen).putExtras(extras));
    }

    /** Answers the system picker that the app opened last with these files, as the picker hands them back. */
    public Driver pictures(File... files) {
        Intent asked = null;
        for (Intent intent : outside) {
            asked = Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction()) ? intent : asked;
        }
        if (asked == null) {
            throw new AssertionError("no picker is open");
        }
        outside.remove(asked);
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        shadowOf(activity()).receiveResult(asked, Activity.RESULT_OK, result);
        return settle();
    }

    /** Calls a method of the JavaScript interface that the shown web page holds, as the page's script would. */
    public Driver call(String name, String method, String... args) {
        for (View root : windows()) {
            for (WebView web : all(root, WebView.class)) {
                Object bridge = shadowOf(web).getJavascriptInterface(name);
                for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                        try {
                            m.invoke(bridge, (Object[]) args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                        return settle();
                    }
                }
            }
        }
        throw new AssertionError("no " + name + "." + method + " with " + args.length + " arguments on screen");
    }

    /** Long-presses the view (or the row holding it). */
    public Driver longPress(String key) {
        View target = find(key);
        while (!target.isLongClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isLongClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
            listener.onItemLongClick(list, target, position, list.getItemIdAtPosition(position));
        } else {
            target.performLongClick();
        }
        return settle();
    }

    /** Types the text into the field with this id name or hint. */
    public Driver type(String key, String text) {
        EditText field = findField(key);
        field.requestFocus();
        field.setText(text);
        return settle();
    }

    private EditText findField(String key) {
        View field = nth(key, true);
        return (EditText) (field != null ? field : find(key));
    }

    /** The system back key: closes the popup or dialog shown, else the activity's window gets the key. */
    public Driver back() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing() && ours(popup.getContentView().getContext())) {
            popup.dismiss();
        } else if (dialog != null && dialog.isShowing() && ours(dialog.getContext())) {
            dialog.onBackPressed();
        } else if (handlesKeys(activity())) {
            // as on a device in touch mode, where no view has the focus: the activity's own key handling
            activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /** Whether the app's own code of this activity handles key presses (onKeyDown). */
    private static boolean handlesKeys(Activity activity) {
        for (Class<?> type = activity.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onKeyDown", int.class, KeyEvent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The windows shown, as an indented list of views with their id names and texts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(activity() == null ? "(no activity)" : activity().getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            print(root, 0, out);
        }
        if (toast() != null) {
            out.append("toast: ").append(toast()).append('\n');
        }
        return out.toString();
    }

    private void print(View view, int depth, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String id = idName(view);
        String text = label(view);
        boolean worth = printed(view);
        if (worth) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                line.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            }
            if (view instanceof RatingBar) {
                line.append(' ').append(((RatingBar) view).getRating()).append('/').append(((RatingBar) view).getNumStars());
            }
            if (view instanceof NumberPicker) {
                line.append(' ').append(Arrays.toString(((NumberPicker) view).getDisplayedValues()));
            }
            out.append(line).append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), worth ? depth + 1 : depth, out);
            }
        }
    }

    /** The text that the screen prints for the view: its text, the hint of an empty field, a wheel's entry. */
    private static String label(View view) {
        if (view instanceof NumberPicker && ((NumberPicker) view).getDisplayedValues() != null) {
            NumberPicker wheel = (NumberPicker) view;
            return wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()];
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "hint: " + ((EditText) view).getHint();
        }
        return text;
    }

    /** Whether the screen prints the view: it has an id, a text or a click listener. */
    private static boolean printed(View view) {
        return idName(view) != null || !label(view).isEmpty() || view.hasOnClickListeners();
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

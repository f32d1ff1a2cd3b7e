/*
 * Boots the app under Robolectric through JUnit and then drives it from a command loop. main runs
 * the Boot test class with JUnitCore, prints the trace of each failure and exits with 0 on success
 * or 1 otherwise. Boot.run launches a Driver, prints its screen and gets past the view pager when
 * one is shown. It then reads commands, first from the start.commands property and then from
 * standard input. After each command the screen text is compared with the last one printed, so
 * output appears only when the screen has changed.
 */
package com.fenrovo.app;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: runs the shop server replacement on 127.0.0.1, boots the app under Robolectric as Android
 * starts it (the manifest's Application, then the launcher activity), follows it to the main tabs and
 * prints each screen. Then it takes commands, from the property start.commands (separated by ";") and
 * then from standard input, one a line (see COMMANDS; ID|TEXT#N names the Nth such view as print shows them).
 */
public class Start {

    /**
     * Printed for any first word that matches no case in the command switch.
     */
    static final String COMMANDS = "commands: tap ID|TEXT, type ID|HINT TEXT, page ID N, pull ID, scroll ID, hold ID|TEXT,"
            + " pick TEXT..., stars ID N, pictures FILE..., call OBJECT.METHOD ARG..., wechat login [CODE], wechat pay ERRCODE,"
            + " relaunch, back, wait MS, print, quit";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Boot.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs as a JUnit test under AppTestRunner, with a fixed screen size and density given as
     * resource qualifiers.
     */
    @RunWith(AppTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public static class Boot {

        @Test
        public void run() throws Exception {
            System.out.println("shop server replacement at " + Driver.server().url());
            Driver app = new Driver().launch();
            String shown = app.screen();
            System.out.println(shown);
            if (app.has("view_pager")) {
                app.page("view_pager", 4).tap("textView3");
            }
            app.wait(1500);
            // Splitting an empty property gives one empty command, which the "" case skips; the
            // loop then moves on to standard input.
            List<String> commands = new ArrayList<>(Arrays.asList(System.getProperty("start.commands", "").split(";")));
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            while (true) {
                String now = app.screen();
                if (!now.equals(shown)) {
                    System.out.println(now);
                    shown = now;
                }
                // Property commands are trimmed but stdin lines are not; readLine returns null at
                // end of input, which ends the run like quit.
                String line = commands.isEmpty() ? in.readLine() : commands.remove(0).trim();
                if (line == null || line.equals("quit")) {
                    return;
                }
                // words keeps at most three parts so the last holds the remaining text: "type name
                // John Smith" gives words[2] = "John Smith". all splits at every space for list
                // arguments.
                String[] words = line.split(" ", 3);
                String[] all = line.split(" ");
                // rest is everything after the first word; for "back" the start is min(4, 5) = 4,
                // so rest is "" instead of an index error.
                String rest = line.substring(Math.min(line.length(), words[0].length() + 1));
                try {
                    switch (words[0]) {
                        case "tap": case "click": app.tap(rest); break;
                        case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                        case "page": app.page(words[1], Integer.parseInt(words[2])); break;
                        case "pull": app.pull(words[1]); break;
                        case "scroll": app.scrollToEnd(words[1]); break;
                        case "hold": app.longPress(rest); break;
                        case "pick": app.pick(rest.split(" ")); break;
                        case "stars": app.stars(words[1], Integer.parseInt(words[2])); break;
                        case "pictures": app.pictures(Arrays.stream(all).skip(1).map(File::new).toArray(File[]::new)); break;
                        // The first regex cuts from the first dot and the second keeps what
                        // follows the last one, so "a.b.c" gives object "a" and method "c".
                        case "call": app.call(words[1].replaceAll("\\..*", ""), words[1].replaceAll(".*\\.", ""), Arrays.copyOfRange(all, 2, all.length)); break;
                        case "wechat": app.weChat(weChat(words)); break;
                        case "relaunch": app.close(); app.launch().wait(1100); break;
                        case "back": app.back(); break;
                        case "wait": app.wait(Integer.parseInt(words[1])); break;
                        case "print": System.out.println(app.screen()); break;
                        case "": break;
                        default: System.out.println(COMMANDS);
                    }
                } catch (AssertionError | RuntimeException e) {
                    // Missing arguments (index errors) and bad numbers land here too; only the
                    // first message line is printed and the loop goes on.
                    System.out.println("! " + e.getMessage().split("\n")[0]);
                }
            }
        }

        /** WeChat's answer: to a sign-in ("login CODE"; no code: cancelled) or to a payment ("pay ERRCODE", unpaid only). */
        private static BaseResp weChat(String[] words) {
            if (words[1].equals("pay")) {
                BaseResp payment = new BaseResp();
                payment.errCode = Integer.parseInt(words[2]);
                // A zero error code is refused, so only failed or cancelled payments can be
                // answered.
                if (payment.errCode == 0) {
                    throw new IllegalArgumentException("WeChat's payment stand-in pays nothing: -1 error, -2 cancelled");
                }
                return payment;
            }
            SendAuth.Resp signedIn = new SendAuth.Resp();
            signedIn.code = words.length > 2 ? words[2] : null;
            // "wechat login" with no code gives a null code and error -2, a cancelled sign-in; any
            // code gives error 0.
            signedIn.errCode = words.length > 2 ? 0 : -2;
            return signedIn;
        }
    }
}

/*
 * Runs the module under Robolectric without the host. startApp passes the feature values to
 * XhPushDelegate as an app start would. page builds an Activity and web view around a new
 * XhPushModule. push broadcasts an event to the app's receiver, and invoke calls a jsmethod_
 * method by reflection. The test classes reuse these helpers, and run chains them into a scripted
 * session.
 */
package com.dorrobex.alipush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The host engine's part, under Robolectric: the app start with the aliPush feature values of
 * -Dfeatures, then one page whose calls come line by line from -Dcalls:
 * "name {json args}" calls jsmethod_name, "start" starts the app again, and
 * "push event {json}" sends a push event to the app as the cloud would. Every reply is printed.
 * Not a test of its own; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    static AppInfo startApp(Properties features) {
        // The AppInfo carries the feature values under the feature name "aliPush".
        AppInfo info = new AppInfo("aliPush", features);
        new XhPushDelegate().onApplicationCreate(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    static XhPushModule page(AppInfo info) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new XhPushModule(new UZWebView(activity, info));
    }

    static void push(String event, String json) {
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast goes only to this app's own package, with the event name and JSON text as
        // extras.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_EVENT, event).putExtra(MessageReceiver.EXTRA_DATA, json));
        // Draining the main looper delivers the broadcast before push returns, so callers can
        // check replies immediately.
        ShadowLooper.idleMainLooper();
    }

    /** Calls jsmethod_name as the engine does; the returned ModuleResult of _sync methods, else null. */
    static Object invoke(XhPushModule module, String name, UZModuleContext context) throws Exception {
        // Only public methods taking one UZModuleContext are found. An unknown name throws
        // NoSuchMethodException.
        Object result = XhPushModule.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
        // Replies posted to the main looper arrive before invoke returns.
        ShadowLooper.idleMainLooper();
        return result;
    }

    @Test
    public void run() throws Exception {
        Properties features = new Properties();
        // -Dfeatures must name a properties file, which is read as UTF-8.
        try (Reader in = new FileReader(System.getProperty("features"), StandardCharsets.UTF_8)) {
            features.load(in);
        }
        AppInfo info = startApp(features);
        XhPushModule module = page(info);
        for (String text : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            final String line = text.trim();
            // The line is split into a method name and the rest. With no rest the arguments
            // default to "{}", so a bare "registerPush" is called with an empty object.
            String[] words = line.split("\\s+", 2);
            String args = words.length > 1 ? words[1] : "{}";
            // Blank lines and lines starting with # are skipped. The split above has already run
            // on them, which does no harm.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            } else if (line.equals("start")) {
                startApp(features);
                System.out.println("start -> app started");
            } else if (words[0].equals("push")) {
                // The rest holds the event name and then its JSON, so "push onMessage {...}" sends
                // onMessage with that object. A missing JSON part becomes "{}".
                String[] event = args.split("\\s+", 2);
                System.out.println(line);
                push(event[0], event.length > 1 ? event[1] : "{}");
            } else {
                UZModuleContext context = new UZModuleContext(new JSONObject(args)) {
                    @Override
                    protected void reply(JSONObject ret, JSONObject err, boolean delete) {
                        // Comparing the reply count before and after prints only the replies that
                        // the base class actually recorded.
                        int before = replies.size();
                        super.reply(ret, err, delete);
                        if (replies.size() > before) {
                            System.out.println(line + " -> " + (err == null ? "success " + ret : "error " + ret + " " + err));
                        }
                    }
                };
                Object result = invoke(module, words[0], context);
                // Only _sync methods return a value; the others answer through the context.
                if (result != null) {
                    System.out.println(line + " -> " + result);
                }
            }
        }
    }
}

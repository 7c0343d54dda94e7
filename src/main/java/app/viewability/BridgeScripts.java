/*
 * Turns a method name and its arguments into a call script that first checks omidBridge exists,
 * then runs the script on the WebView's thread. If the caller is on another thread, the run is
 * posted through the view's Handler.
 */
package app.viewability;

import app.common.ScriptRunnable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Builds calls into the page's omidBridge and runs them in the WebView.
 */
public final class BridgeScripts {
    public static final BridgeScripts INSTANCE = new BridgeScripts();

    public static void evaluateScript(WebView view, String script) {
        if (view == null || TextUtils.isEmpty(script)) {
            return;
        }
        try {
            view.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            // If evaluateJavascript throws IllegalStateException, the script is loaded as a
            // javascript: URL instead.
            view.loadUrl("javascript: " + script);
        }
    }

    public final void callBridgeMethod(WebView webView, String method, Object... args) {
        if (webView == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("if(window.omidBridge!==undefined){omidBridge.");
        sb.append(method);
        sb.append("(");
        if (args.length > 0) {
            int i = 0;
            int length = args.length;
            while (i < length) {
                Object arg = args[i];
                if (arg == null) {
                    sb.append("null");
                } else if (arg instanceof String) {
                    String str = arg.toString();
                    if (!str.startsWith("{")) {
                        sb.append('"');
                        sb.append(str);
                        sb.append('"');
                    } else {
                        sb.append(str);
                    }
                } else {
                    sb.append(arg);
                }
                sb.append(",");
                i++;
            }
            // Drops the comma after the last argument. With zero arguments nothing was appended,
            // so this step is skipped and the call becomes method().
            int idx = sb.length() - 1;
            sb.setLength(idx);
        }
        // For example, method setState with "foregrounded" and "s1" yields
        // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded","s1")}.
        String script = sb.append(")}").toString();
        // Run on the WebView's own thread when called from another one.
        Handler handler = webView.getHandler();
        // With no Handler, as when the view is not attached to a window, the script runs on the
        // calling thread.
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new ScriptRunnable(this, webView, script, 2));
            return;
        }
        evaluateScript(webView, script);
    }
}

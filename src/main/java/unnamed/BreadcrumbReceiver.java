/*
 * Serializes an event name and its parameters into a prefixed JSON breadcrumb. It then logs the
 * breadcrumb at the given priority and passes it to handler when one is set.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns analytics events into breadcrumbs, logs them at its priority and hands them to its handler. */
public final class BreadcrumbReceiver {
    private final int priority;
    public BreadcrumbHandler handler;

    public BreadcrumbReceiver(int priority) {
        this.priority = priority;
    }

    public void onEvent(String name, Bundle params) {
        JSONObject event = new JSONObject();
        try {
            JSONObject values = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) {
                    // Null params give an empty parameters object. Each value goes through
                    // JSONObject.wrap, so numbers, strings and collections become JSON values.
                    values.put(key, JSONObject.wrap(params.get(key)));
                }
            }
            event.put("name", name).put("parameters", values);
        } catch (JSONException e) {
            AppLogger.warn("Could not record breadcrumb %s: %s", name, e);
            return;
        }
        // For example, name scan with count 2 gives $A$:{"name":"scan","parameters":{"count":2}}.
        String breadcrumb = "$A$:" + event;
        android.util.Log.println(priority, "Breadcrumbs", breadcrumb);
        // handler is read once into a local, so if another thread clears it between the check and
        // the call, no call is made on null.
        BreadcrumbHandler target = handler;
        if (target != null) {
            target.handleBreadcrumb(breadcrumb);
        }
    }
}

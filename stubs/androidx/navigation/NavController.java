// Stand-in for androidx.navigation.NavController: reads a navigation graph and swaps its host's fragments as its actions lead.
package androidx.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NavController {

    private final NavHostFragment host;
    private final Map<Integer, String> destinations = new HashMap<>();
    // Destination id (0 for the graph's own) to action ids and their destinations
    private final Map<Integer, Map<Integer, Integer>> actions = new HashMap<>();
    private int startDestination;
    private final ArrayList<Pair<Integer, Fragment>> backStack = new ArrayList<>();
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    };

    public NavController(NavHostFragment host) {
        this.host = host;
    }

    public void setGraph(int graphResId) {
        setGraph(graphResId, null);
    }

    /** Shows the graph's start destination in place of the whole stack. */
    public void setGraph(int graphResId, Bundle startArgs) {
        readGraph(graphResId);
        FragmentManager manager = host.getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (!backStack.isEmpty()) {
            manager.beginTransaction().remove(backStack.get(0).second).commit();
        }
        backStack.clear();
        show(startDestination, startArgs, false);
    }

    /** resId is an action of the current destination or of the graph, or a destination. */
    public void navigate(int resId, Bundle args) {
        Integer current = backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).first;
        Integer destination = actions.containsKey(current) ? actions.get(current).get(resId) : null;
        if (destination == null && actions.containsKey(0)) {
            destination = actions.get(0).get(resId);
        }
        if (destination == null && destinations.containsKey(resId)) {
            destination = resId;
        }
        if (destination == null) {
            throw new IllegalArgumentException("No action or destination " + host.getResources().getResourceName(resId));
        }
        show(destination, args, true);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    public boolean popBackStack() {
        if (backStack.size() < 2) {
            return false;
        }
        backStack.remove(backStack.size() - 1);
        host.getChildFragmentManager().popBackStack();
        backCallback.setEnabled(backStack.size() > 1);
        return true;
    }

    private void show(int destination, Bundle args, boolean addToBackStack) {
        String className = destinations.get(destination);
        try {
            Class<?> target = Class.forName(className);
            if (Activity.class.isAssignableFrom(target)) {
                host.startActivity(new Intent(host.getActivity(), target).putExtras(args != null ? args : new Bundle()));
                return;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        Fragment fragment = Fragment.instantiate(host.getActivity(), className, args);
        FragmentManager manager = host.getChildFragmentManager();
        // A dialog on top closes before another screen shows
        while (!(fragment instanceof DialogFragment) && !backStack.isEmpty() && backStack.get(backStack.size() - 1).second instanceof DialogFragment) {
            manager.beginTransaction().remove(backStack.remove(backStack.size() - 1).second).commit();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment instanceof DialogFragment) {
            transaction.add(fragment, null);
        } else {
            transaction.replace(host.getId(), fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        backStack.add(new Pair<>(destination, fragment));
        backCallback.setEnabled(backStack.size() > 1);
    }

    /** Reads android:id, android:name, app:startDestination and the actions' app:destination. */
    private void readGraph(int graphResId) {
        destinations.clear();
        actions.clear();
        int current = 0;
        try (XmlResourceParser parser = host.getResources().getXml(graphResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                // Every element except action and navigation counts as a destination here,
                // including argument and deepLink, which the library reads as parts of their
                // destination.
                boolean destinationTag = tag != null && !"action".equals(tag) && !"navigation".equals(tag);
                if (event == XmlPullParser.END_TAG && destinationTag) {
                    current = 0;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("navigation".equals(tag)) {
                    // A nested navigation element overwrites the start destination here, where the
                    // library makes a nested graph a destination with its own start.
                    startDestination = resourceAttribute(parser, "startDestination");
                } else if ("action".equals(tag)) {
                    if (!actions.containsKey(current)) {
                        actions.put(current, new HashMap<>());
                    }
                    // Only app:destination is read; the library also applies an action's
                    // app:popUpTo, app:launchSingleTop and default arguments.
                    actions.get(current).put(resourceAttribute(parser, "id"), resourceAttribute(parser, "destination"));
                } else if (destinationTag) {
                    current = resourceAttribute(parser, "id");
                    destinations.put(current, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
    }

    private static int resourceAttribute(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }
}

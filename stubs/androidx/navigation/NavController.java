// Stand-in for androidx.navigation.NavController: reads a navigation graph resource and swaps its host's fragments as actions lead, keeping a back stack.
package androidx.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.m;
import androidx.navigation.fragment.NavHostFragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NavController {

    private final NavHostFragment host;
    // Destination id to fragment class name
    private final Map<Integer, String> destinations = new HashMap<>();
    // Destination id (0 for the graph's own actions) to its actions' ids and their destinations
    private final Map<Integer, Map<Integer, Integer>> actions = new HashMap<>();
    private int startDestination;
    private final ArrayList<Entry> backStack = new ArrayList<>();
    // Names of the fragment back stack entries that have been seen committed
    private final Set<String> committedEntries = new HashSet<>();
    private int entryCount;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    };

    public NavController(NavHostFragment host) {
        this.host = host;
        host.getChildFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
    }

    public OnBackPressedCallback backCallback() {
        return backCallback;
    }

    public void setGraph(int graphResId) {
        setGraph(graphResId, null);
    }

    /** Reads the graph and shows its start destination with the given arguments, in place of any earlier stack. */
    public void setGraph(int graphResId, Bundle startArgs) {
        readGraph(graphResId);
        FragmentManager manager = host.getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (!backStack.isEmpty()) {
            manager.beginTransaction().remove(backStack.get(0).fragment).commit();
        }
        backStack.clear();
        show(startDestination, startArgs, false);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /** resId is an action of the current destination or of the graph, or a destination. */
    public void navigate(int resId, Bundle args) {
        Integer current = backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).destination;
        Integer destination = actions.containsKey(current) ? actions.get(current).get(resId) : null;
        if (destination == null && actions.containsKey(0)) {
            destination = actions.get(0).get(resId);
        }
        if (destination == null && destinations.containsKey(resId)) {
            destination = resId;
        }
        if (destination == null) {
            throw new IllegalArgumentException("Navigation action/destination " + host.getResources().getResourceName(resId)
                    + " cannot be found from the current destination");
        }
        show(destination, args, true);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments());
    }

    /** Goes back to the previous destination; false when there is none. */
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
        // An activity destination is started with the arguments as extras; the stack stays as it is
        try {
            Class<?> target = Class.forName(destinations.get(destination));
            if (android.app.Activity.class.isAssignableFrom(target)) {
                host.startActivity(new android.content.Intent(host.getActivity(), target).putExtras(args != null ? args : new Bundle()));
                return;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        String name = addToBackStack ? "navigation#" + (++entryCount) : null;
        Fragment fragment = Fragment.instantiate(host.getActivity(), destinations.get(destination), args);
        FragmentManager manager = host.getChildFragmentManager();
        // Dialogs on top are closed before another screen is shown
        while (!(fragment instanceof m) && !backStack.isEmpty() && backStack.get(backStack.size() - 1).fragment instanceof m) {
            Entry dialog = backStack.remove(backStack.size() - 1);
            if (dialog.name != null) {
                manager.popBackStack();
            } else {
                manager.beginTransaction().remove(dialog.fragment).commit();
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // A dialog destination is shown over the current one
        if (fragment instanceof m) {
            transaction.add(fragment, name);
        } else {
            transaction.replace(host.getId(), fragment, name);
        }
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        transaction.commit();
        backStack.add(new Entry(destination, name, fragment));
        backCallback.setEnabled(backStack.size() > 1);
    }

    /** Drops the destinations whose fragment back stack entries were popped outside this controller, as by a dismissed dialog. */
    private void onBackStackChanged() {
        FragmentManager manager = host.getChildFragmentManager();
        Set<String> present = new HashSet<>();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            present.add(manager.getBackStackEntryAt(i).getName());
        }
        for (int i = backStack.size() - 1; i > 0; i--) {
            String name = backStack.get(i).name;
            if (present.contains(name)) {
                committedEntries.add(name);
            } else if (committedEntries.contains(name)) {
                backStack.remove(i);
            }
        }
        backCallback.setEnabled(backStack.size() > 1);
    }

    /** Reads android:id, android:name, app:startDestination and the actions' app:destination of a graph. */
    private void readGraph(int graphResId) {
        destinations.clear();
        actions.clear();
        startDestination = 0;
        int current = 0;
        try (XmlResourceParser parser = host.getResources().getXml(graphResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                boolean destinationTag = tag != null && !"action".equals(tag) && !"argument".equals(tag) && !"navigation".equals(tag);
                if (event == XmlPullParser.END_TAG && destinationTag) {
                    current = 0;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = resourceAttribute(parser, "id");
                if ("navigation".equals(tag) && startDestination == 0) {
                    startDestination = resourceAttribute(parser, "startDestination");
                } else if ("action".equals(tag)) {
                    if (!actions.containsKey(current)) {
                        actions.put(current, new HashMap<>());
                    }
                    actions.get(current).put(id, resourceAttribute(parser, "destination"));
                } else if (destinationTag) {
                    destinations.put(id, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
                    current = id;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
    }

    /** A destination on the back stack, with its fragment and the name of the fragment back stack entry that added it. */
    private static final class Entry {
        final int destination;
        final String name;
        final Fragment fragment;

        Entry(int destination, String name, Fragment fragment) {
            this.destination = destination;
            this.name = name;
            this.fragment = fragment;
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

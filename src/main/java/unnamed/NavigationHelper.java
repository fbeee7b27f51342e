package unnamed;

/** The app's navigation under another name: see Navigator. */
public final class NavigationHelper extends Navigator {
}

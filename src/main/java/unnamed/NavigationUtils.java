package unnamed;

/** The app's navigation under another name: see Navigator. */
public final class NavigationUtils extends Navigator {
}

/*
 * Receives each breadcrumb as the finished text that BreadcrumbReceiver builds.
 */
package unnamed;

/** Keeps the breadcrumbs that a crash report will carry. */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}

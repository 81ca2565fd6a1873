/*
 * Contract for toasts shown to the user: plain text given as a string or resource id, and icon
 * toasts for success, warning, error and thanks.
 */
package fr.nornetor.core.utils.toasts;

public interface ToastManager {

    void show(final int message);

    void show(final String message);

    void show(final String message, int duration);

    void ok(int message);

    void warn(int resourceId);

    void error(int resourceId);

    void showThanks();

    void showMessageWithIcon(final int message, final int icon);
}

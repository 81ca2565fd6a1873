package fr.nornetor.core.navigation;

/**
 * NavigationFeedBackManager Interface
 */
public interface NavigationFeedBackManager extends NavigationManager.NavigationLifecycleListener, NavigationManager.NavigationProgressListener, NavigationManager.NavigationRecalculateListener {
    /**
     * Shared Companion instance. Companion has only a private constructor and this single static
     * instance.
     */
    public static final Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Tell if current NavigationFeedBackManager is enabled
     *
     * @return true if enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * Mute the navigation feedback manager.
     * @param mute
     */
    void setMute(boolean mute);

    final class Companion {
        private Companion() {
        }

        public static final Companion $$INSTANCE = new Companion();
    }
}

package fr.nornetor.core.utils.shortcuts;

/**
 * The launcher shortcuts of the app.
 */
public interface ShortcutManager {

    /**
     * Rebuilds the shortcuts from the current state (live tracker, saved places).
     */
    void updateShortcuts();
}

/*
 * Click listener that passes every click, with its view, to SettingsDeveloperFragment.makeItCrash.
 */
package fr.nornetor.views.settings;

import android.view.View;

public final class MakeItCrashClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough, as the listener holds no state.
     */
    public static final MakeItCrashClickListener INSTANCE = new MakeItCrashClickListener();

    @Override
    public final void onClick(View view) {
        SettingsDeveloperFragment.makeItCrash(view);
    }
}

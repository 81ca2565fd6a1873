package fr.nornetor.views.settings;

import android.view.View;

public final class _$$Lambda$SettingsDeveloperFragment$gbxtpVuv8bHKZjfQC4B9nLX5cY8 implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final _$$Lambda$SettingsDeveloperFragment$gbxtpVuv8bHKZjfQC4B9nLX5cY8 INSTANCE = new _$$Lambda$SettingsDeveloperFragment$gbxtpVuv8bHKZjfQC4B9nLX5cY8();

    @Override
    public final void onClick(View view) {
        // Every click, whatever view it comes from, goes to the same static handler on
        // SettingsDeveloperFragment.
        SettingsDeveloperFragment._lambda$showExceptions$8(view);
        throw null;
    }
}

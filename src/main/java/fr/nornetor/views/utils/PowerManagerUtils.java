/*
 * Keeps a constant list of intents, each naming one settings screen only by package and class,
 * built through component().
 */
package fr.nornetor.views.utils;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

/**
 * Static holder only; nothing here starts an activity or checks the device. The list comes from
 * Arrays.asList, so its size is fixed: add or remove throws, and set would replace an entry that
 * every caller shares.
 */
public class PowerManagerUtils {

    /**
     * The settings screens where device makers let an app run in the background (auto-start,
     * protected apps, battery optimisation). Only those that resolve on the device can be started.
     */
    public static final List<Intent> POWERMANAGER_INTENTS = Arrays.asList(
            component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            component("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
            component("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"),
            component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            component("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity"));

    /**
     * Builds an intent with only an explicit component set (no action, data or flags), so it can
     * open nothing but that one activity.
     */
    private static Intent component(String packageName, String className) {
        return new Intent().setComponent(new ComponentName(packageName, className));
    }
}

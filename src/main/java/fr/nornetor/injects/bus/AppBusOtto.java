/*
 * Implements the app bus over one static Otto Bus and delivers every post on the main thread.
 * register always unregisters the object first and records its name in a shared list;
 * listRegistered logs whatever names remain as leaks. Posts from other threads are handed to a
 * main-looper Handler, which calls post again on the main thread.
 */
package fr.nornetor.injects.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AppBusOtto implements AppBus {
    public static AppBusOtto instance;
    /**
     * Static but reassigned by every constructor call, so creating a second AppBusOtto replaces
     * the bus and drops earlier registrations.
     */
    public static Bus bus;
    /**
     * Names of registered objects; List.remove deletes only the first matching entry, so equal
     * names share entries.
     */
    public static List<String> objects = new ArrayList<>();
    public final android.os.Handler mainLooper;
    public static int nbRegister = 0;
    public static int nbUnRegister = 0;

    public AppBusOtto() {
        mainLooper = new android.os.Handler(Looper.getMainLooper());
        bus = new Bus();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static AppBusOtto getInstance() {
        if (instance == null) {
            instance = new AppBusOtto();
        }

        return instance;
    }

    @Override
    public void register(Object object) {
        nbRegister++;

        // Unregistering first means a repeated register leaves one bus registration and one name
        // entry for the object.
        unregister(object);
        objects.add(Objects.name(object));
        bus.register(object);
    }

    @Override
    public void unregister(Object object) {
        try {
            // The name and the unregister counter change only when Otto accepts the unregister; a
            // throw skips both.
            bus.unregister(object);
            objects.remove(Objects.name(object));
            nbUnRegister++;
        } catch (IllegalArgumentException e) {
            // object was not registered
        }
    }

    @Override
    public void post(final Object object) {
        String objName = Objects.name(object);
        // Takes a method name a few frames up the stack for the log text.
        String post = Thread.currentThread().getStackTrace()[4].getMethodName();
        String extra = "";

        Pattern p = Pattern.compile(".*\\d+.*");

        // skip synthetic (numbered) frames to find the real caller
        if (p.matcher(post).matches()) {
            post = Thread.currentThread().getStackTrace()[5].getMethodName();
        }

        // On the main thread the event goes straight to Otto; otherwise the else branch defers it
        // to the main looper.
        if (android.os.Looper.myLooper() == Looper.getMainLooper()) {
            if(Logs.canPrint()) {
                extra += "post from ??." + post + "(" + objName + ")" + " on MainLooper";
            }

            bus.post(object);
        }
        else {
            // Otto requires posting on the main thread
            mainLooper.post(() -> post(object));
        }
    }

    @Override
    public void listRegistered() {
        // Logs only when names remain and logging is enabled; an empty list prints nothing.
        if(!objects.isEmpty()) {
            if(Logs.canPrint()) {
                Logs.warn(this, "You forgot to unregister " + objects.size() + " objects from AppBus !");

                for (String obj : objects) {
                    Logs.warn(this, "Not unregistered : " + obj);
                }
            }
        }
    }
}

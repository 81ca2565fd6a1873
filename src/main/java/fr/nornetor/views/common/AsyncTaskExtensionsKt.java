/*
 * Cancels an AsyncTask that has not finished, interrupting its thread if it is running; null, a
 * finished task, or any other object is ignored.
 */
package fr.nornetor.views.common;

import android.os.AsyncTask;

public final class AsyncTaskExtensionsKt {
    public static final <T> void cancel(T receiver) {
        if(receiver!=null && receiver instanceof AsyncTask) {
            if(((AsyncTask<?,?,?>)receiver).getStatus() != AsyncTask.Status.FINISHED) {
                ((AsyncTask<?,?,?>)receiver).cancel(true);
            }
        }
    }
}

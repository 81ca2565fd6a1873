package fr.nornetor.views.common

import androidx.fragment.app.FragmentActivity
import fr.nornetor.core.utils.ExceptionsHandler

fun FragmentActivity.safePopSupportBackStackImmediate() {
    try {
        supportFragmentManager.popBackStackImmediate()
    } catch (e: Exception) {
        ExceptionsHandler.handle(e)
        // After reporting the exception, the same pop is attempted once more.
        try {
            supportFragmentManager.popBackStackImmediate()
        } catch (retryException: Exception) {
            ExceptionsHandler.handle(retryException)
        }
    }
}

fun FragmentActivity.safePopSupportBackStackImmediate(until: String, flags: Int) {
    try {
        supportFragmentManager.popBackStackImmediate(until, flags)
    } catch (e: Exception) {
        ExceptionsHandler.handle(e)
        // The single retry passes the same name and flags as the failed pop.
        try {
            supportFragmentManager.popBackStackImmediate(until, flags)
        } catch (retryException: Exception) {
            ExceptionsHandler.handle(retryException)
        }
    }
}

package fr.nornetor.views.common

import androidx.fragment.app.FragmentActivity
import fr.nornetor.core.utils.ExceptionsHandler

fun FragmentActivity.safePopSupportBackStackImmediate() {
    try {
        supportFragmentManager.popBackStackImmediate()
    } catch (e: Exception) {
        ExceptionsHandler.handle(e)
        // After reporting the exception, the same pop is attempted again through this function.
        safePopSupportBackStackImmediate()
    }
}

fun FragmentActivity.safePopSupportBackStackImmediate(until: String, flags: Int) {
    try {
        supportFragmentManager.popBackStackImmediate(until, flags)
    } catch (e: Exception) {
        ExceptionsHandler.handle(e)
        // The retry passes the same name and flags as the failed pop.
        safePopSupportBackStackImmediate(until, flags)
    }
}

/*
 * Supplies the IO dispatcher and, on each call, a new scope whose SupervisorJob keeps one failed
 * child coroutine from cancelling the others.
 */
package fr.nornetor.injects.modules

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CoroutineModule {
    companion object {

        fun provideCoroutineDispatcherIo(): CoroutineDispatcher {
            return Dispatchers.IO
        }

        fun provideSupervisorScope(): CoroutineScope {
            return CoroutineScope(SupervisorJob())
        }
    }
}

/*
 * Supplies a SignalManager as a zero-argument function, fetching it from the context's
 * ServiceLocator each time it is invoked.
 */
package com.vungle.ads.internal.network

import android.content.Context
import com.vungle.ads.ServiceLocator
import com.vungle.ads.internal.signals.SignalManager
import kotlin.jvm.internal.Lambda

// Lazily resolves the SignalManager from the service locator.
class SignalManagerFactory(private val context: Context) : Lambda<SignalManager>(0), Function0<SignalManager> {
    /**
     * Keeps no instance of its own, so every call repeats the locator lookup.
     */
    override fun invoke(): SignalManager =
        ServiceLocator.getInstance(context).getService(SignalManager::class.java)
}

package com.vungle.ads.internal.network

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.d_2

// Configures the JSON builder used by the API client.
private object VungleJsonConfig : Lambda<Unit>(1), Function1<d_2, Unit> {
    override fun invoke(Json: d_2): Unit {
        // Flags are hard-coded: two enabled, one disabled, none read from runtime configuration.
        Json.f(true)
        Json.d(true)
        Json.e(false)
    }
}

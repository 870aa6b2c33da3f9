/*
 * Stand-in for the app-store billing service, which can't be had here. It answers every payment as
 * not paid; only test code may hand in another PayService.
 */
package billing

import android.app.Activity

fun interface PayService {
    fun pay(activity: Activity, onResult: (paid: Boolean) -> Unit)
}

object Billing {
    var service = PayService { _, onResult -> onResult(false) }
}

/*
 * Shows a dialog offering the customer service number from the server config, and passes that
 * number to CustomerPhoneDialCallback, whose onAccess opens the dialer. The number is read once
 * and used for both the dialog text and the dial target, so the two always match.
 */
package com.didi.sdk.business.statedetect

import android.content.Context
import com.didi.sdk.business.api.ConfigService
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.BaseRawActivity

class StateDetectUtil {
    companion object {
        @JvmStatic
        fun call400(context: Context) {
            val configService = ConfigService.getInstance()
            val serverConfig = configService.getServerConfig()
            val phone = serverConfig.customerServicePhone

            // The dialog has two buttons, a plain cancel and a highlighted confirm, and its body
            // is the phone number itself.
            val dialogInfo = DialogInfo.Builder()
                .setTitle(context.getString(R.string.state_detect_connect_customer))
                .setContent(phone)
                .setButton(
                    DialogInfo.DialogButtonInfo.Builder()
                        .setType(DialogServiceProvider.BUTTON_CANCEL)
                        .setText(context.getString(R.string.cancel))
                        .build()
                )
                .setButton(
                    DialogInfo.DialogButtonInfo.Builder()
                        .setType(DialogServiceProvider.BUTTON_CONFIRM)
                        .setHighlight(true)
                        .setText(context.getString(R.string.confirm))
                        .build()
                )
                .build()

            // The dialog attaches to whatever activity BaseRawActivity reports as current, while
            // the callback keeps the passed context for starting the dialer.
            DialogService.getInstance().show(
                BaseRawActivity.currentActivity(),
                dialogInfo,
                CustomerPhoneDialCallback(context, phone)
            )
        }
    }
}

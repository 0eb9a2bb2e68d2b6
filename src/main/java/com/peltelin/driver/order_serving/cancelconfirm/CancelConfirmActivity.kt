/*
 * Shows a screen that asks the driver to confirm cancelling an order. actionStart puts the order
 * id and reassign info into intent extras. onCreate turns off the base page behaviors and inflates
 * the layout. It then adds a CancelConfirmFragment that gets those same extras as its arguments.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse
import java.io.Serializable

class CancelConfirmActivity : BaseRawActivity() {

    override fun isServing(): Boolean = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Page config, checks and notifications are all switched off, so the base activity adds
        // none of its usual page handling here.
        pageConfig = BaseRawActivity.PageConfig.Builder().setEnabled(false).build()
        checkEnabled = false
        notifyEnabled = false


        setContentView(R.layout.activity_order_cancel_confirm)
        // Passing intent.extras as arguments makes the "params_oid" and "params_data" extras from
        // actionStart reach the fragment.
        addFragment(this, R.id.activity_order_cancel_confirm,
                CancelConfirmFragment().apply { arguments = intent.extras })
        OmegaTracker.getInstance().register(this)
    }

    override fun onBackPressed() {
        finish()
    }

    fun addFragment(activity: FragmentActivity, resourceId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().let {
            // The fragment is tagged with its simple class name, "CancelConfirmFragment".
            it.add(resourceId, fragment, fragment.javaClass.simpleName)
            it.commit()
        }
    }

    companion object {

        @JvmStatic
        fun actionStart(context: Context?, orderId: String, mvpInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo) {
            // A null context falls back to the top activity.
            val ctx: Context = context ?: BaseRawActivity.getTopActivity()
            val intent = Intent(ctx, CancelConfirmActivity::class.java)
            intent.putExtra("params_oid", orderId)
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("params_data", mvpInfo as Serializable)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; Android rejects the launch without it.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
}

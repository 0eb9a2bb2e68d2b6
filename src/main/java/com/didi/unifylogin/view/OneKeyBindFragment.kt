/*
 * Reuses the one-key login screen as a binding screen for a third-party login. It keeps the
 * parent's layout and flow and changes only the titles, links, button text, scene and reported
 * state.
 */
package com.didi.unifylogin.view

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.utils.LoginState

class OneKeyBindFragment: OneKeyLoginFragment() {
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return super.initView(inflater, container)
    }

    /**
     * Runs the parent setup first, so every assignment below replaces what the parent set rather
     * than being overwritten by it.
     */
    override fun updateView() {
        super.updateView()
        titleBar.setLogoShow(false)
        titleBar.setTitle(viewContext.getString(R.string.login_unify_one_key_bind_title))
        titleBar.setTitleBarStyle(viewContext, Typeface.BOLD_ITALIC, 30F)
        titleBar.setSubTitle(viewContext.getString(R.string.login_unify_one_key_bind_subtitle))
        otherPhoneLine?.visibility = View.VISIBLE
        mNewProblemWay.visibility = View.GONE
        problemIcon?.visibility = View.GONE
        mNewPhoneWay.text = viewContext.getString(R.string.login_unify_one_key_bind_other_phone)
        nextBtn.setBtnText(viewContext.getString(R.string.login_unify_one_key_bind_btn_text))
        messager?.setCanBack(true)
        // The scene is assigned directly on messager, although the line above uses a safe call on
        // it.
        messager.scene = LoginScene.SCENE_THIRD_ONE_BIND_LOGIN
    }

    /**
     * Clears the builder before the parent appends its clause text, so the parent's clauses are
     * the only ones shown.
     */
    override fun setOtherClause(spannableBuilder: SpannableStringBuilder?) {
        spannableBuilder?.clear()
        super.setOtherClause(spannableBuilder)
    }

    /**
     * Parent listeners are registered first and then replaced on these two views with listeners
     * built from this fragment.
     */
    override fun initListener() {
        super.initListener()
        mNewPhoneWay.setOnClickListener(OtherPhoneClickListener(this))
        nextBtn.setOnClickListener(NextClickListener(this))
    }

    /**
     * Always reports the bind state, whatever state the parent would report.
     */
    override fun getNowState(): LoginState {
        return LoginState.STATE_THIRD_ONE_KEY_BIND
    }
}

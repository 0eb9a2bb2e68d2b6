/*
 * The fragment creates its LoginFlow in onCreateView, passing itself as the flow's view and its
 * FragmentMessenger as the params, then builds, fills and wires the layout in that order. Once the
 * view exists it asks the flow for the server's actions; LoginFlow.onActionsReady calls refresh,
 * which reruns updateView. The next button asks the one-key provider for a token, and the
 * other-phone text moves the flow to phone input. The state field only records the step the flow
 * sets, and getFlowStep reports it as the enum position.
 */
package com.didi.unifylogin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.flow.LoginFlow;
import com.didi.unifylogin.base.flow.LoginFlowView;
import com.didi.unifylogin.base.net.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.onekey.OneKeyLoginHelper;
import com.didi.unifylogin.utils.LoginState;

/**
 * The one-key login page: log in with the carrier's phone number, or go to typing one in. It is its flow's view;
 * the view is made by initView, filled by updateView, and wired by initListener.
 */
public class OneKeyLoginFragment extends Fragment implements LoginFlowView {
    protected Context viewContext;
    protected LoginTitleBar titleBar;
    protected LoginNextButton nextBtn;
    protected TextView mNewPhoneWay;
    protected View otherPhoneLine;
    protected View mNewProblemWay;
    protected View problemIcon;
    protected TextView clause;
    protected final SpannableStringBuilder clauseBuilder = new SpannableStringBuilder();
    /**
     * Handed to the flow by reference, so setScene here changes the scene that requestActions
     * sends.
     */
    protected final FragmentMessenger messager = new FragmentMessenger();
    protected LoginFlow flow;
    /**
     * Set from getNowState in onCreateView, so getFlowStep needs the view to have been created.
     */
    private LoginState state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewContext = requireContext();
        // Made before the layout and listeners, since the click lambdas call into it and the flow
        // needs this fragment as its view.
        flow = new LoginFlow(viewContext, this, messager);
        // A subclass that overrides getNowState starts in its own step.
        state = getNowState();
        // initView creates every widget that updateView and initListener touch, so these three
        // calls must stay in this order or they hit null fields.
        View view = initView(inflater, container);
        updateView();
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent only once the view exists, because the flow's onActionsReady calls refresh, which
        // touches the widgets.
        flow.requestActions();
    }

    public View initView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(viewContext);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LoginTitleBar(viewContext);
        nextBtn = new LoginNextButton(viewContext);
        mNewPhoneWay = new TextView(viewContext);
        otherPhoneLine = new View(viewContext);
        otherPhoneLine.setBackgroundResource(R.color.login_unify_line);
        TextView problem = new TextView(viewContext);
        problem.setText(R.string.login_unify_one_key_problem);
        // Stored as a plain View, so updateView can only toggle its visibility, not its text.
        mNewProblemWay = problem;
        problemIcon = new View(viewContext);
        problemIcon.setBackgroundResource(R.drawable.login_unify_problem_icon);
        clause = new TextView(viewContext);
        root.addView(titleBar);
        root.addView(nextBtn);
        root.addView(mNewPhoneWay);
        // A one-pixel-high divider across the full width.
        root.addView(otherPhoneLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(mNewProblemWay);
        // 24 by 24 in raw pixels, not dp, so the icon looks smaller on dense screens.
        root.addView(problemIcon, new LinearLayout.LayoutParams(24, 24));
        root.addView(clause);
        return root;
    }

    public void updateView() {
        titleBar.setLogoShow(true);
        titleBar.setTitle(viewContext.getString(R.string.login_unify_one_key_title));
        titleBar.setSubTitle("");
        otherPhoneLine.setVisibility(View.GONE);
        mNewProblemWay.setVisibility(View.VISIBLE);
        problemIcon.setVisibility(View.VISIBLE);
        mNewPhoneWay.setText(R.string.login_unify_one_key_other_phone);
        nextBtn.setBtnText(viewContext.getString(R.string.login_unify_one_key_btn_text));
        // Cleared first because updateView runs again on refresh; without it the clause would be
        // appended a second time.
        clauseBuilder.clear();
        setOtherClause(clauseBuilder);
    }

    /** Appends the one-key clause to the builder and shows it. */
    public void setOtherClause(SpannableStringBuilder spannableBuilder) {
        // A null builder leaves the clause text as it was.
        if (spannableBuilder == null) {
            return;
        }
        // Appends rather than replaces, so whatever the builder already held stays in front of the
        // clause.
        spannableBuilder.append(viewContext.getString(R.string.login_unify_one_key_clause));
        clause.setText(spannableBuilder);
    }

    public void initListener() {
        // A failed token comes back through TokenCallback.onFailure, which posts the failure
        // handling to the main thread.
        nextBtn.setOnClickListener(v -> flow.getThirdPartyToken(OneKeyLoginHelper.getProvider()));
        mNewPhoneWay.setOnClickListener(v -> flow.goToState(LoginState.STATE_INPUT_PHONE));
    }

    public LoginState getNowState() {
        return LoginState.STATE_ONE_KEY;
    }

    @Override
    public LoginScene getScene() {
        return messager.getScene();
    }

    @Override
    public void setScene(LoginScene scene) {
        messager.setScene(scene);
    }

    @Override
    public void resetLoginFlow() {
        // Back to the page's own first step as getNowState gives it; only the state field changes,
        // the widgets are not redrawn.
        setState(getNowState());
    }

    @Override
    public void refresh(LoginState nextState) {
        // Only records the step; nothing on screen changes here.
        setState(nextState);
    }

    @Override
    public void refresh() {
        updateView();
    }

    @Override
    public int getFlowStep() {
        // Position in LoginState: STATE_ONE_KEY gives 0, STATE_INPUT_PHONE gives 1.
        return state.ordinal();
    }

    @Override
    public void onLoginSuccess(BaseLoginSuccessResponse successResponse) {
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void showLoginError() {
        showTip(R.string.login_unify_login_fail);
    }

    @Override
    public void setState(LoginState state) {
        this.state = state;
    }

    @Override
    public void onFlowError(int code) {
        // The code is not used; every flow error shows the same tip as showLoginError.
        showTip(R.string.login_unify_login_fail);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(viewContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTip(int resId) {
        Toast.makeText(viewContext, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String title, String message, String positive, String negative,
                           View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        AlertDialog dialog = new AlertDialog.Builder(viewContext).setTitle(title).setMessage(message)
                .setPositiveButton(positive, null).setNegativeButton(negative, null).create();
        // getButton returns null until the dialog is shown, so the buttons are wired in the show
        // listener.
        dialog.setOnShowListener(d -> {
            wire(dialog, AlertDialog.BUTTON_POSITIVE, positiveListener);
            wire(dialog, AlertDialog.BUTTON_NEGATIVE, negativeListener);
        });
        dialog.show();
    }

    private static void wire(AlertDialog dialog, int which, View.OnClickListener listener) {
        // Setting the button's own click listener replaces the dialog's built-in click handling,
        // so dismiss is called here before the caller's listener; a null listener just dismisses.
        dialog.getButton(which).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}

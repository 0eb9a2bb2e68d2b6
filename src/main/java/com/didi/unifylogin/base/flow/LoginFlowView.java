package com.didi.unifylogin.base.flow;

import android.view.View;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

/**
 * LoginFlow使用的View接口
 */
public interface LoginFlowView {

    /**
     * 获取对应登录场景
     */
    LoginScene getScene();

    /**
     * 设置对应登录场景
     */
    void setScene(LoginScene scene);

    /**
     * 恢复页面至初始状态
     */
    void resetLoginFlow();

    /**
     * @param nextState 登录流程中将要跳转的页面
     */
    void refresh(LoginState nextState);

    /**
     * 重复上一次的步骤
     */
    void refresh();

    /**
     * @return 获取当前的登录流程步骤
     */
    int getFlowStep();

    /**
     * 登录成功时调用
     */
    void onLoginSuccess(BaseLoginSuccessResponse successResponse);

    /**
     * 显示登录流程中的错误
     */
    void showLoginError();

    /**
     * 用来实现状态的切换与恢复
     */
    void setState(LoginState state);

    /**
     * The flow failed; code -1: the actions request got no usable answer.
     */
    void onFlowError(int code);

    void showError(String error);

    void showTip(int resId);

    void showDialog(String title, String message, String positive, String negative,
                    View.OnClickListener positiveListener, View.OnClickListener negativeListener);
}

package com.didi.sdk.business.view.base;

import android.content.Context;

/** A page part's presenter: its view, its context, and the page's lifecycle handed on to it. */
public class IPresenter<V> {
    protected V view;
    protected final Context context;

    public IPresenter(Context context) {
        this.context = context;
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public Context getContext() {
        return context;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }
}

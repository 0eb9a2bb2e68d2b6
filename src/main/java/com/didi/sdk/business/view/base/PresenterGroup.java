package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/** A page's presenter: the page (mortar) it drives and the page's arguments. */
public class PresenterGroup<V> extends IPresenter<V> {
    public V mortar;
    protected final Bundle arguments;

    public PresenterGroup(Context context, Bundle arguments) {
        super(context);
        this.arguments = arguments;
    }
}

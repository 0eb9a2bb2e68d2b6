/*
 * Extends the network event listener interface without adding methods.
 */
package com.didi.unifylogin.base.session;

import com.didi.unifylogin.base.net.NetEventListener;

public interface SessionEvents extends NetEventListener {



}

/*
 * Stand-in for the script component WheelView (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class WheelViewInvoker extends BaseInvoker {
    public WheelViewInvoker() {
        super("WheelView");
    }
}

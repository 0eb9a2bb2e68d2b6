/*
 * Stand-in for the script component Phone (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class PhoneInvoker extends BaseInvoker {
    public PhoneInvoker() {
        super("Phone");
    }
}

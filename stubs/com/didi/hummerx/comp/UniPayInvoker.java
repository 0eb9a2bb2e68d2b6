/*
 * Stand-in for the script component UniPay (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class UniPayInvoker extends BaseInvoker {
    public UniPayInvoker() {
        super("UniPay");
    }
}

/*
 * Stand-in for the script component Cleaner (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class CleanerInvoker extends BaseInvoker {
    public CleanerInvoker() {
        super("Cleaner");
    }
}

/*
 * Stand-in for the script component BottomSheetDialog (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class BottomSheetDialogInvoker extends BaseInvoker {
    public BottomSheetDialogInvoker() {
        super("BottomSheetDialog");
    }
}

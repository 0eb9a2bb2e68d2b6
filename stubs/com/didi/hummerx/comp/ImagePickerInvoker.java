/*
 * Stand-in for the script component ImagePicker (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class ImagePickerInvoker extends BaseInvoker {
    public ImagePickerInvoker() {
        super("ImagePicker");
    }
}

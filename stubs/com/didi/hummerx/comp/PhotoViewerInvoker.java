/*
 * Stand-in for the script component PhotoViewer (HummerX): records its calls (see BaseInvoker).
 */
package com.didi.hummerx.comp;

public class PhotoViewerInvoker extends BaseInvoker {
    public PhotoViewerInvoker() {
        super("PhotoViewer");
    }
}

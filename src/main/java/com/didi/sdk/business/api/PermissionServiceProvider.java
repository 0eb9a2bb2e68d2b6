package com.didi.sdk.business.api;

/** Runtime-permission contracts: what a permission is, and who hears how a request ended. */
public interface PermissionServiceProvider {

    /** A system permission as one scene of the app asks for it. */
    interface Permission {
        int getScene();

        /** The system permission's name (android.permission.*). */
        String getString();

        /** The handler class that checks and requests it. */
        Class<?> getCheckerClz();

        boolean isCompulsive();

        int getRequestCode();

        /** What the permission is for, shown to the user. */
        String getDesc();

        boolean checkOnPageStarted();
    }

    interface RequestCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    /** The camera's scenes. */
    interface CameraPermission {
        Permission getOnFaceVerify();

        Permission getOnH5TakePic();

        Permission getOnScanCode();
    }

    /** The storage's scenes. */
    interface SdCardPermission {
        Permission getOnScanQrCode();

        Permission getOnH5TakePic();
    }
}

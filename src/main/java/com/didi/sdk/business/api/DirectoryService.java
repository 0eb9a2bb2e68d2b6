package com.didi.sdk.business.api;

import android.content.Context;

import java.io.File;

/** The app's directories: log files ("logs") and extra logs ("logs/extra") under its files directory. */
public final class DirectoryService {
    private static final DirectoryService INSTANCE = new DirectoryService();

    public static DirectoryService getInstance() {
        return INSTANCE;
    }

    public File getLogDir() {
        return dir("logs");
    }

    public File getExtraLogDir() {
        return dir("logs/extra");
    }

    private File dir(String name) {
        Context context = ContextProviderService.getInstance().getAppContext();
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}

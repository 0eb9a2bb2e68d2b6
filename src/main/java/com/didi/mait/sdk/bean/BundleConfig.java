package com.didi.mait.sdk.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A bundle config: its version, modules and whether installing it is mandatory. Prints as its JSON.
 */
public class BundleConfig {
    public String version;
    public List<Module> modules;
    public boolean isMandatory;

    /** A module of the bundle. */
    public static class Module {
        public long id;
        public String version;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

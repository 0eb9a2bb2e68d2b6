package com.kf.universal.base.web;

/** The bridge of the pay module's web pages, on which a WebCallbackRegistrar registers its callbacks. */
public interface WebBridge {
}

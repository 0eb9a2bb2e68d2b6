package com.peltelin.driver.base;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The app's own activity base.
 */
public class RawActivity extends BaseRawActivity {
}

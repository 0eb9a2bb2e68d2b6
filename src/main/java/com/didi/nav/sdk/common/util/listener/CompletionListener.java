package com.didi.nav.sdk.common.util.listener;

import com.didi.nav.sdk.common.tts.VoiceCallback;

/**
 * Told once when a piece of work (e.g. a speech) is done; a VoiceCallback, so a speech engine can call it.
 */
public interface CompletionListener extends VoiceCallback {
}

/*
 * Describes one voice event by type, text, path, event id and voice type. Only the text can change
 * after construction, and each constructor fixes the other fields.
 */
package com.didi.nav.sdk.common.model;

public class VoiceEvent {
    private int type;
    private String text;
    private String path;
    private String eventId;
    private int voiceType;

    /**
     * Text-only form: type and voiceType keep the default 0, and path and eventId stay null.
     */
    public VoiceEvent(String text) {
        this.text = text;
    }

    /**
     * voiceType is not taken here, so it stays 0.
     */
    public VoiceEvent(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceEvent(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public int getType() {
        return this.type;
    }

    public int getVoiceType() {
        return this.voiceType;
    }

    public String getText() {
        return this.text;
    }

    public String getPath() {
        return this.path;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Prints every field, including defaults: new VoiceEvent("hi") gives (type:0, text:hi,
     * path:null, eventId:null, voiceType:0).
     */
    @Override
    public String toString() {
        return "(type:" + this.type + ", text:" + this.text +
                ", path:" + this.path + ", eventId:" + this.eventId + ", voiceType:" + this.voiceType + ")";
    }
}

/*
 * Declares the contracts of an audio recording service and the value types that go with it. A
 * provider is prepared with a callback that receives it. It then exposes a controller, a reporter,
 * an operator, an overlay, serving state and a config. Overlay placement is built with
 * PositionBuilder, which produces an immutable OverlayPosition holding gravity, offsets, a mode
 * and an active region. AudioRecordConfig comes either from JSON through Gson, using the
 * SerializedName keys, or from createDefault; its time getters turn stored seconds into
 * milliseconds. RecordConstants holds plain int codes and string or int config values as
 * compile-time constants.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.common.ServingStateProvider;
import com.didichuxing.foundation.keep.annotation.Keep;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

@Keep
public interface RecordServiceProvider {

    /**
     * Readiness is reported through ProviderCallback.onSuccess, which receives a provider.
     */
    void prepare(ProviderCallback providerCallback);
    void release();

    RecordController getController();
    RecordReporter getReporter();
    RecordOperator getOperator();
    Overlay getOverlay();
    ServingStateProvider getServing();
    AudioRecordConfig getConfig();

    /**
     * Takes the current Activity and an order id; isRecording is the matching query on the
     * provider itself.
     */
    void startRecording(Activity activity, String orderId);
    boolean isRecording();

    interface ProviderCallback {
        void onSuccess(RecordServiceProvider provider);
    }

    interface ResultCallback {
        void onResult(int resultCode);
    }

    /**
     * Start and resume each come in two forms: a ResultCallback that receives one int result code,
     * or a RecordStateListener that receives the start, stop, pause and resume events. Pause,
     * finish and cancel take neither.
     */
    interface RecordOperator {
        void startWithResult(ResultCallback resultCallback);
        void startWithListener(RecordStateListener recordStateListener);

        void pause();

        void resumeWithResult(ResultCallback resultCallback);
        void resumeWithListener(RecordStateListener recordStateListener);

        /**
         * 表示录音是否实际在运行
         */
        boolean isActive();
        void finish();

        /**
         * 取消
         */
        void cancel();
    }

    /**
     * Subclasses supply the state machine. The callback is null when the no-argument constructor
     * is used, and getCallback returns it as is, so callers must handle null.
     */
    abstract class RecordController {
        /**
         * Protected so subclasses can invoke the controller callback directly when their state
         * changes.
         */
        protected RecordCallbacks.ControllerCallback callback;

        public RecordController() {
        }

        public RecordController(RecordCallbacks.ControllerCallback callback) {
            this.callback = callback;
        }

        public RecordCallbacks.ControllerCallback getCallback() {
            return callback;
        }

        public abstract void start();

        public abstract void pause();

        public abstract void stop();

        public abstract boolean isStarted();

        /**
         * true 为暂停状态
         */
        public abstract boolean isPaused();

        public abstract void resume();
    }

    /**
     * The four methods carry more and more detail for one int code: message, then detail, then an
     * extra customize string.
     */
    interface RecordReporter {
        void reportCode(int code);
        void reportCodeMessage(int code, String message);
        void reportCodeDetail(int code, String message, String detail);
        void reportCodeFull(int code, String message, String customize, String detail);
    }

    /**
     * show takes no position, while showAt places the overlay with an OverlayPosition; hide takes
     * the same Activity.
     */
    interface Overlay {
        void show(Activity activity);
        void showAt(Activity activity, OverlayPosition position);

        void hide(Activity activity);

        /**
         * Instances can only be made through PositionBuilder because the constructor is private.
         * No setter exists for any field, so a built position does not change except through its
         * shared Rect.
         */
        final class OverlayPosition {

            // 不避让模式
            public final static int MODE_NONE = -2;

            // 自动模式
            public final static int DEFAULT_MODE = -1;

            /**
             * Holds android.view.Gravity flags; the builder's default is END | BOTTOM.
             */
            private final int gravity;

            private final int offsetX;
            private final int offsetY;
            /**
             * @see Mode
             */
            private int mode;

            /**
             * Stores the Rect given to the builder by reference, so later changes to that Rect, or
             * to the one returned by getActiveRegion, show up here.
             */
            private final Rect activeRegion;

            public int getGravity() {
                return gravity;
            }

            public int getOffsetX() {
                return offsetX;
            }

            public int getOffsetY() {
                return offsetY;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{" +
                        "mGravity=" + gravity +
                        ", mX=" + offsetX +
                        ", mY=" + offsetY +
                        ", mMode=" + mode +
                        ", mActiveRegion=" + activeRegion +
                        '}';
            }

            private OverlayPosition(int gravity, int offsetX, int offsetY, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            /**
             * Source retention and no listed values mean this annotation is dropped at compile
             * time and checks nothing; the two int constants above are the named modes.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Mode {
            }

            /**
             * 位置构造器
             *
             * 调用{@link #setOffset(int, int)}指定位置，或者使用{@link #setOffsetAndMode(int, int, int)}同时指定模式
             * {@link #setDefaultRegion()}设置默认交互区域（全屏）
             */
            public static class PositionBuilder {
                /**
                 * Built once when the class loads, from the screen size at that moment. It is one
                 * shared Rect for every builder that calls setDefaultRegion.
                 */
                private final static Rect defaultRegion;

                static
                {
                    // Resources.getSystem() needs no Context; its metrics describe the whole
                    // display, not one Activity window.
                    final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                    defaultRegion = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
                }

                /**
                 * 布局方向
                 */
                private int gravity = Gravity.END | Gravity.BOTTOM;

                /**
                 * Offsets and mode start at 0 unless setOffset or setOffsetAndMode is called.
                 */
                private int offsetX;
                private int offsetY;

                /**
                 * Default 0 is neither MODE_NONE (-2) nor DEFAULT_MODE (-1); setOffset replaces it
                 * with -1.
                 */
                private int mode;
                /**
                 * Stays null until setActiveRegion or setDefaultRegion is called.
                 */
                private Rect activeRegion;

                public PositionBuilder() {
                }

                /**
                 * Replaces the whole END | BOTTOM default rather than adding flags to it.
                 */
                @Deprecated
                public PositionBuilder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * {@link #setOffsetAndMode(int, int, int)}
                 *
                 * @param offsetX 横向偏移
                 * @param offsetY 纵向偏移
                 */
                public PositionBuilder setOffset(int offsetX, int offsetY) {
                    // Example: setOffset(20, 40) stores offsetX 20, offsetY 40 and mode
                    // DEFAULT_MODE (-1), replacing any mode set earlier.
                    return setOffsetAndMode(offsetX, offsetY, OverlayPosition.DEFAULT_MODE);
                }

                /**
                 * 设置位置
                 *
                 * @param offsetX 横向偏移
                 * @param offsetY 纵向偏移
                 * @param mode    {@link OverlayPosition}
                 */
                public PositionBuilder setOffsetAndMode(int offsetX, int offsetY, int mode) {
                    this.offsetX = offsetX;
                    this.offsetY = offsetY;
                    this.mode = mode;
                    return this;
                }

                /**
                 * 设置可活动区域
                 *
                 * @param activeRegion {@link Rect}
                 */
                public PositionBuilder setActiveRegion(Rect activeRegion) {
                    this.activeRegion = activeRegion;
                    return this;
                }

                public PositionBuilder setDefaultRegion() {
                    // Passes the shared static Rect, so every position built this way holds the
                    // same instance.
                    return setActiveRegion(defaultRegion);
                }

                public OverlayPosition build() {
                    // A Java assert runs only when assertions are enabled; otherwise a builder
                    // with no region yields a position whose getActiveRegion returns null.
                    assert this.activeRegion != null;
                    return new OverlayPosition(gravity, offsetX, offsetY, mode, activeRegion);
                }
            }
        }
    }

    /**
     * 录音状态回调
     */
    interface RecordStateListener {
        /**
         * Fired for the four state changes of a recording; startWithListener and
         * resumeWithListener take this type.
         */
        void onStart();
        void onStop();
        void onPause();
        void onResume();
    }

    /**
     * Adds no methods, so any observer can be passed where a RecordStateListener is expected.
     */
    interface RecordStateObserver extends RecordStateListener {
    }

    /**
     * The constants below apply only through createDefault. Gson fills just the annotated fields
     * found in the JSON, so keys missing from the JSON leave ints at 0 and strings and objects at
     * null.
     */
    class AudioRecordConfig {
        /**
         * Factor used by the getters that return milliseconds from values stored in seconds.
         */
        public static final int MS_PER_SECOND = 1000;
        public static final int DEFAULT_AUDIO_SEGMENT_LEN = 5;
        /**
         * These three defaults are private and are read only by createDefault.
         */
        private static final int DEFAULT_AUDIO_EXPIRED_DAY = 14;
        private static final int DEFAULT_GUARD_TRAVEL_TIME_SPLIT = 30;
        private static final int DEFAULT_MAX_UPLOAD_RETRY = 5;
        /**
         * In seconds; getGrantPermisTimeout turns 180 into 180000 ms.
         */
        public static final int DEFAULT_GRANT_PERMIS_TIMEOUT = 180;
        /**
         * 10 * 60 = 600 seconds, which getProlongedRecordTime returns as 600000 ms.
         */
        public static final int DEFAULT_PROLONGED_DURATION = 10 * 60;
        /**
         * 30 * 60 = 1800 seconds, which getProlongedRecordTime2 returns as 1800000 ms.
         */
        public static final int DEFAULT_PROLONGED_DURATION2 = 30 * 60;

        /**
         * 音频上传地址
         */
        @SerializedName("upload_url")
        private String mUploadUrl;

        /**
         * 最大重试次数
         */
        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        /**
         * 音频过期时间
         */
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        /**
         * 音频切割间隔
         */
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /**
         * 音频切割间隔
         */
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        /**
         * 敏感字上传地址
         */
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * 用户未授权等待时间
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * 持续录音时间
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        /**
         * Stored in seconds like prolonged_duration and read back through getProlongedRecordTime2.
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * Filled from the nested microphone_block JSON object; createDefault never sets it, so it
         * stays null there.
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int maxUploadRetry) {
            mMaxUploadRetry = maxUploadRetry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay) {
            mAudioExpiredDay = audioExpiredDay;
        }

        /**
         * Returned unscaled, unlike the grant timeout and the prolonged durations, which are
         * multiplied by MS_PER_SECOND.
         */
        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int audioSegmentLen) {
            mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int guardTravelTimeSplit) {
            mGuardTravelTimeSplit = guardTravelTimeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String sensitiveWordsUploadUrl) {
            mSensitiveWordsUploadUrl = sensitiveWordsUploadUrl;
        }

        /**
         * Stored seconds times 1000, done in int arithmetic, so stored values above 2147483
         * overflow. Example: 180 gives 180000.
         */
        public int getGrantPermisTimeout() {
            return mGrantPermisTimeout * MS_PER_SECOND;
        }

        /**
         * Takes seconds; the getter applies the millisecond factor.
         */
        public void setGrantPermisTimeout(int grantPermisTimeout) {
            mGrantPermisTimeout = grantPermisTimeout;
        }

        /**
         * Same seconds-to-milliseconds scaling as the grant timeout; 600 gives 600000.
         */
        public int getProlongedRecordTime() {
            return mProlongedRecordTime * MS_PER_SECOND;
        }

        public int getProlongedRecordTime2() {
            // Uses the same scaling as getProlongedRecordTime. A value that is never set or parsed
            // stays 0 and reads back as 0; the default config sets DEFAULT_PROLONGED_DURATION2.
            return mProlongedRecordTime2 * MS_PER_SECOND;
        }

        /** How long (ms) a denied microphone permission is waited for: the grant timeout. */
        public long maxDenyDuration() {
            // The value is widened to long only after the int multiplication, so its range is
            // still that of int.
            return getGrantPermisTimeout();
        }

        public void setProlongedRecordTime2(int prolongedRecordTime2) {
            mProlongedRecordTime2 = prolongedRecordTime2;
        }

        public void setProlongedRecordTime(int prolongedRecordTime) {
            mProlongedRecordTime = prolongedRecordTime;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            mMicrophoneBlock = microphoneBlock;
        }

        @Override
        public String toString() {
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }

        /**
         * A plain holder filled by Gson from the microphone_block object; keys that are absent
         * leave the array and strings null and the flag 0.
         */
        public static class MicrophoneBlock implements Serializable {
            @SerializedName("time_arr")
            private int[] mTimeArr;

            @SerializedName("text")
            private String mText;

            @SerializedName("tts")
            private String mTts;

            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            /**
             * Returns the stored array itself, so changing its elements changes this config.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                mFlag = flag;
            }

            @Override
            public String toString() {
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }

        /**
         * Must run off the main thread; a null or empty string throws NullPointerException.
         * Malformed JSON is logged and yields null instead of an exception. Success gives an
         * instance whose missing keys are 0 or null, not the defaults.
         */
        public static AudioRecordConfig fromJson(String jsonStr) throws NullPointerException, JsonParseException {
            AudioRecordConfig ret = null;

            // On a thread with no Looper, myLooper() returns null, so the check passes; only the
            // main thread itself is refused.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty is true for both null and "", so both lead to the exception.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance, because of empty jsonStr.");
            }
            try {
                // A fresh Gson is made on each call; it reads fields through their SerializedName
                // keys.
                Gson gson = new Gson();
                ret = gson.fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }
            return ret;
        }

        /**
         * Example: the result reads getGrantPermisTimeout() as 180000, getProlongedRecordTime() as
         * 600000 and getMaxUploadRetry() as 5. Both URLs and the microphone block are null.
         */
        public static AudioRecordConfig createDefault() {
            AudioRecordConfig ret = new AudioRecordConfig();
            ret.setAudioSegmentLen(DEFAULT_AUDIO_SEGMENT_LEN);
            ret.setAudioExpiredDay(DEFAULT_AUDIO_EXPIRED_DAY);
            ret.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_TIME_SPLIT);
            ret.setMaxUploadRetry(DEFAULT_MAX_UPLOAD_RETRY);
            ret.setGrantPermisTimeout(DEFAULT_GRANT_PERMIS_TIMEOUT);
            ret.setProlongedRecordTime(DEFAULT_PROLONGED_DURATION);
            ret.setProlongedRecordTime2(DEFAULT_PROLONGED_DURATION2);
            ret.setUploadUrl(null);
            ret.setSensitiveWordsUploadUrl(null);
            return ret;
        }
    }

    /**
     * Interface fields are implicitly public static final, so each code is a compile-time constant
     * copied into every class that uses it.
     */
    interface RecordConstants {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;

        /**
         * Several names share one value; for example CODE_VALUE_01, CODE_VALUE_08 and
         * CODE_VALUE_12 are all "5". A value alone therefore cannot tell which name it came from.
         */
        interface ConfigValues {
            String CODE_VALUE_01 = "5";
            String CODE_VALUE_02 = "6";
            String CODE_VALUE_03 = "1";
            int CODE_VALUE_04 = 1;
            int CODE_VALUE_05 = 2;
            String CODE_VALUE_06 = "7";
            String CODE_VALUE_07 = "2";

            String CODE_VALUE_08 = "5";
            String CODE_VALUE_09 = "1";
            String CODE_VALUE_10 = "3";
            int CODE_VALUE_11 = -1;

            String CODE_VALUE_12 = "5";
            String CODE_VALUE_13 = "1";
            String CODE_VALUE_14 = "7";

            String CODE_VALUE_15 = "2";
            String CODE_VALUE_16 = "3";

            String CODE_VALUE_17 = "1";
            String CODE_VALUE_18 = "2";

            String CODE_VALUE_19 = "2";
            int CODE_VALUE_20 = 1;

            String CODE_VALUE_21 = "3";
            String CODE_VALUE_22 = "6";
            String CODE_VALUE_23 = "6";
            String CODE_VALUE_24 = "1";
            String CODE_VALUE_25 = "2";
            String CODE_VALUE_26 = "0";
            String CODE_VALUE_27 = "1";
            String CODE_VALUE_28 = "4";

            String CODE_VALUE_29 = "0";
            String CODE_VALUE_30 = "0";
            String CODE_VALUE_31 = "1";
            String CODE_VALUE_32 = "2";
            String CODE_VALUE_33 = "11";

            String CODE_VALUE_34 = "1";
            String CODE_VALUE_35 = "3";
            String CODE_VALUE_36 = "4";

            String CODE_VALUE_37 = "3";
            String CODE_VALUE_38 = "3";
            String CODE_VALUE_39 = "1";
            String CODE_VALUE_40 = "8";
            String CODE_VALUE_41 = "1";
            String CODE_VALUE_42 = "9";
            String CODE_VALUE_43 = "1";

            String CODE_VALUE_44 = "0";
            String CODE_VALUE_45 = "4";
            String CODE_VALUE_46 = "2";
            String CODE_VALUE_47 = "0";
            String CODE_VALUE_48 = "0";
            String CODE_VALUE_49 = "4";
            String CODE_VALUE_50 = "1";
            String CODE_VALUE_51 = "0";
            String CODE_VALUE_52 = "4";
            String CODE_VALUE_53 = "1";

            String CODE_VALUE_54 = "10";
            String CODE_VALUE_55 = "2";

            /**
             * The last group runs in order from 0 to 7 as ints, unlike the string values above.
             */
            int CODE_VALUE_56 = 3;
            int CODE_VALUE_57 = 4;

            int CODE_VALUE_58 = 0;
            int CODE_VALUE_59 = 1;
            int CODE_VALUE_60 = 2;
            int CODE_VALUE_61 = 3;
            int CODE_VALUE_62 = 4;
            int CODE_VALUE_63 = 5;
            int CODE_VALUE_64 = 6;
            int CODE_VALUE_65 = 7;
        }
    }
}

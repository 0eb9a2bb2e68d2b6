/*
 * Builds a default config and parsed configs, and reads the deny duration through the Kotlin
 * helper, which also takes null; each parse is sent to a one-thread executor and awaited.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.didi.sdk.foundation.permission.model.RecordConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The recording config: defaults in ms, server JSON read off the main thread only, and the deny duration it gives. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordConfigTest {
    private static RecordServiceProvider.AudioRecordConfig parse(String json) throws Exception {
        // Calling fromJson on the test thread throws IllegalStateException, as the last assertion
        // shows, so parsing runs on a new single-thread executor and get() waits for its result.
        Future<RecordServiceProvider.AudioRecordConfig> f = Executors.newSingleThreadExecutor()
                .submit(() -> RecordServiceProvider.AudioRecordConfig.fromJson(json));
        return f.get();
    }

    @Test
    public void defaultsAndServerValues() throws Exception {
        RecordServiceProvider.AudioRecordConfig defaults = RecordServiceProvider.AudioRecordConfig.createDefault();
        assertEquals(180_000, defaults.getGrantPermisTimeout());
        assertEquals(1_800_000, defaults.getProlongedRecordTime2());
        assertEquals(180_000L, RecordConfigKt.getMaxPermisDenyDuration(defaults));
        assertEquals(180_000L, RecordConfigKt.getMaxPermisDenyDuration(null));

        // The server value 20 comes out as 20_000.
        RecordServiceProvider.AudioRecordConfig server = parse("{\"microphone_no_response_time\": 20}");
        assertEquals(20_000L, RecordConfigKt.getMaxPermisDenyDuration(server));
        // A missing key keeps the default 180_000; malformed JSON gives null instead of throwing.
        assertEquals(180_000L, RecordConfigKt.getMaxPermisDenyDuration(parse("{}")));
        assertNull(parse("{\"microphone_no_response_time\": [}"));
        assertThrows(IllegalStateException.class, () -> RecordServiceProvider.AudioRecordConfig.fromJson("{}"));
    }
}

/*
 * One Robolectric test checks that the log name and path suppliers point at driver.log in the log
 * directory. It writes an info line and an error with an exception through the event tracker, then
 * polls the file until the exception text appears. Finally it checks the first three lines: the
 * info line, the error line, and the first line of the stack trace.
 */
package com.didi.sdk.foundation.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DirectoryService;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.foundation.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The event log writes its lines to the app's log file in the background, a throwable with its stack trace. */
@RunWith(RobolectricTestRunner.class)
public class LogFileTest {
    @Test
    public void linesReachTheLogFile() throws Exception {
        File file = new File(DirectoryService.getInstance().getLogDir(), "driver.log");
        assertEquals(file.getName(), new LogNameSupplier<String>(DefaultLogConfig.INSTANCE).get());
        assertEquals(file.getParent(), new LogPathSupplier<String>(DefaultLogConfig.INSTANCE).get());

        EventTracker.getInstance().log("Order", "arrived");
        EventTracker.getInstance().error("parse failed", new IllegalStateException("bad json"));
        // The lambda can only capture effectively final locals, so the text is passed out through
        // a one-element array.
        String[] text = {""};
        // Writing happens in the background, so the whole file is re-read on each pass until the
        // exception message appears, for at most 5 seconds.
        LocalServer.await(() -> {
            try {
                text[0] = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return text[0].contains("bad json");
        });
        String[] lines = text[0].split("\n");
        // endsWith leaves out the line prefix before the level letter and checks only the level,
        // tag and message.
        assertTrue(text[0], lines[0].endsWith(" I/EventTracker: Order arrived"));
        assertTrue(text[0], lines[1].endsWith(" E/EventTracker: parse failed"));
        assertTrue(text[0], lines[2].startsWith("java.lang.IllegalStateException: bad json"));
    }
}

/*
 * Checks crash and analytics reporting through the log lines Robolectric's ShadowLog keeps under
 * the FirebaseCrashlytics and FirebaseAnalytics tags. The tests cover analytics setup when the
 * game starts, plain log lines, recorded exceptions and a non-fatal report with its coded first
 * stack element. They also cover an ANR report that appears within a time limit and the parsing of
 * non-fatal stack text by NonFatalException itself.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renroto.addams.GameTest;
import com.renroto.exceptions.AnrException;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

public class CrashLogTest extends GameTest {

    /**
     * Read again on each call, since the list grows as reports are made.
     */
    private static List<LogItem> crashLog() {
        return ShadowLog.getLogsForTag("FirebaseCrashlytics");
    }

    @Test
    public void analyticsIsSetUpAndLogsExceptionsAndNonFatalsAreRecorded() {
        startMain();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("setMinimumSessionDuration 30000")));

        BigFatInterface.crashlyticsLog("level 3 started");
        assertTrue(crashLog().stream().anyMatch(log -> log.msg.equals("log level 3 started")));
        IllegalStateException failure = new IllegalStateException("save failed");
        BigFatInterface.crashlyticsLogException(failure);
        assertTrue(crashLog().stream().anyMatch(log -> log.throwable == failure));

        BigFatInterface.crashlyticsLogNonFatalCriticallyLowMemory("Memory critically low");
        StackTraceElement[] reported = crashLog().get(crashLog().size() - 1).throwable.getStackTrace();
        assertEquals(new StackTraceElement("Non-fatal, code", "2", "Memory critically low", 0), reported[0]);
        // crashlyticsLogNonFatal records the current thread's stack as "index at element" lines,
        // so the test method itself shows up with its full class name prefix.
        assertTrue(List.of(reported).stream().anyMatch(element -> element.getMethodName().startsWith(
                getClass().getName() + ".analyticsIsSetUpAndLogsExceptionsAndNonFatalsAreRecorded(")));
    }

    @Test
    public void mainThreadStallIsRecordedAsAnAnr() throws InterruptedException {
        // Polls every 100 ms for up to nine seconds for an AnrException report; the final assert
        // fails if none came in time.
        long deadline = System.currentTimeMillis() + 9000;
        while (crashLog().stream().noneMatch(log -> log.throwable instanceof AnrException) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue(crashLog().stream().anyMatch(log -> log.throwable instanceof AnrException));
    }

    @Test
    public void nonFatalStackLinesGiveTheMethodAfterTheSecondSpace() {
        // Three lines give four elements, the coded one first. The method name is the text after a
        // line's second space, so "short line", which has only one space, gives "Unknown".
        StackTraceElement[] stack = new NonFatalException("Memory low", 1,
                "#00 pc 0001f2 libgame.so (Foo::bar()+4)\nshort line\n3 at Main.run").getStackTrace();
        assertEquals(4, stack.length);
        assertEquals(new StackTraceElement("Non-fatal, code", "1", "Memory low", 0), stack[0]);
        assertEquals("0001f2 libgame.so (Foo::bar()+4)", stack[1].getMethodName());
        assertEquals("Unknown", stack[2].getMethodName());
        assertEquals("Main.run", stack[3].getMethodName());
    }
}

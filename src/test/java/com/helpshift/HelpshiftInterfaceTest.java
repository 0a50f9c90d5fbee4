/*
 * Drives the help-desk wrapper after the main activity has installed the SDK, then reads what the
 * SDK classes recorded in their static fields: the screen opened, its config, breadcrumbs, the
 * logged-in user and the push token. A second case expects an install that the SDK refuses to end
 * up in the crash reporter's log rather than be thrown.
 */
package com.helpshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Support;
import com.renroto.addams.GameTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HelpshiftInterfaceTest extends GameTest {

    @Test
    public void helpDeskGetsTheConversationFaqsBreadcrumbsAndUser() {
        startMain();
        assertTrue(Core.installed);
        HashMap<String, String> extras = new HashMap<>(Map.of("gotoConversationAfterContactUs", "YES",
                "requireEmail", "yes", "showSearchOnNewConversation", "NO"));
        HashMap<String, String> metadata = new HashMap<>(Map.of("level", "12"));
        HelpshiftInterface.showConversation(extras, metadata);
        assertEquals("conversation", Support.lastScreen);
        // For the conversation screen only the upper-case "YES" becomes true; the lower-case "yes"
        // reads as false, just like "NO".
        assertEquals(Map.of("gotoConversationAfterContactUs", true, "requireEmail", false,
                "showSearchOnNewConversation", false), Support.lastConfig.extras);
        assertEquals(metadata, Support.lastConfig.customMetadata.fields);

        HelpshiftInterface.showFAQs(extras, metadata);
        assertEquals("FAQs", Support.lastScreen);
        // The FAQ screen instead passes the extras through as the same strings.
        assertEquals(extras, Support.lastConfig.extras);

        HelpshiftInterface.leaveBreadCrumb("level 12 lost");
        assertEquals(List.of("level 12 lost"), Support.breadCrumbs);
        HelpshiftInterface.clearBreadCrumbs();
        assertTrue(Support.breadCrumbs.isEmpty());

        HelpshiftInterface.login("player-1", "Ann", "ann@example.com");
        assertEquals("player-1 Ann <ann@example.com>", Core.user.toString());
        HelpshiftInterface.registerDeviceToken("push-token");
        assertEquals("push-token", Core.deviceToken);
    }

    @Test
    public void refusedInstallIsRecordedNotThrown() {
        startMain();
        // The init call with these arguments must fail inside the SDK; the test passes only if an
        // InstallException reaches the crash reporter's log and nothing escapes the call.
        HelpshiftInterface.init("", "example.helpshift.com", "app_1");
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.throwable instanceof InstallException));
    }
}

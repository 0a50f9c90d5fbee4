/*
 * Exercises the static preference store: a save with the overwrite flag false keeps an existing
 * value, while true replaces it. A removed key is absent and reads back as the empty string. The
 * age gate turns on only for a saved age that parses to twelve or less.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renroto.addams.GameTest;

import org.junit.Test;

public class PreferencesTest extends GameTest {

    @Test
    public void valuesAreSavedKeptOrOverwrittenAndRemoved() {
        Preferences.saveInPreferences("level", "3", false);
        // The second save passes false, so the stored "3" survives, as the next assertion checks.
        Preferences.saveInPreferences("level", "4", false);
        assertEquals("3", Preferences.getFromPreferences("level"));
        Preferences.saveInPreferences("level", "5", true);
        assertEquals("5", Preferences.getFromPreferences("level"));
        Preferences.removeFromPreferences("level");
        assertFalse(Preferences.inPreferences("level"));
        assertEquals("", Preferences.getFromPreferences("level"));
    }

    @Test
    public void ageGateCountsTwelveAndYoungerOnly() {
        assertFalse(Preferences.isCoppaEnabled());
        Preferences.saveInPreferences(Preferences.PREF_AGEGATE, "12", true);
        assertTrue(Preferences.isCoppaEnabled());
        Preferences.saveInPreferences(Preferences.PREF_AGEGATE, "13", true);
        assertFalse(Preferences.isCoppaEnabled());
        // A non-numeric age leaves the gate off, and the check does not throw on it.
        Preferences.saveInPreferences(Preferences.PREF_AGEGATE, "twelve", true);
        assertFalse(Preferences.isCoppaEnabled());
    }
}

/*
 * Checks which lines of a settings file PSTSettings.readSettings keeps, and what
 * PSTList.setSettings returns for a name. Of the five lines written, three are kept. Only the one
 * set to yes or YES gives its value back for each name.
 */
package backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Settings file lines NAME = value = yes, as read by PSTSettings and taken by PSTList.
 */
class PSTSettingsTest {

    @Test
    void takesOnlyWellFormedSettingsSwitchedOn(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("Settings_PST.txt");
        Files.writeString(file, "# USER_NAME = commented = yes\n"
                + "USER_NAME = pstuser = yes\n"
                + "OUTPUTFILETYPE = xlsx = no\n"
                + "LOG_XML = /XMLLOG = YES \n"
                + "PVER_QUERY_STRING = 4711\n");

        List<PSTSettings> settings = PSTSettings.readSettings(file.toFile());

        // The commented line and the line with only two fields are dropped, while the line
        // switched to no is still read.
        assertEquals(3, settings.size());
        assertEquals("pstuser", PSTList.setSettings(settings, "USER_NAME"));
        // A setting read with no yields an empty string, as does the never-read PVER_QUERY_STRING.
        assertEquals("", PSTList.setSettings(settings, "OUTPUTFILETYPE"));
        // YES followed by a space still counts as switched on, and the value comes back without
        // its surrounding spaces.
        assertEquals("/XMLLOG", PSTList.setSettings(settings, "LOG_XML"));
        assertEquals("", PSTList.setSettings(settings, "PVER_QUERY_STRING"));
    }
}

/*
 * Exercises CommandLineLogger.parseArgs, which turns command-line words into LogDetails records.
 * Four values fill version, component, module and misc, and leave the JSON empty. The
 * -logUserNameUnEncrypted flag followed by five values adds JSON last and keeps the plain user
 * name. Defaults supply project type, perspective, the encrypted lower-case user name and the
 * current time. A help request gives null and wrong argument counts give an empty list, while a
 * component and module not listed together as a pair are each prefixed with UNKNOWN_.
 */
package com.bosch.dgs.tul.logger.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.dgs.tul.logger.Encryptor;
import com.bosch.dgs.tul.logger.LogDetails;

import org.junit.jupiter.api.Test;

class CommandLineLoggerTest {

    private final CommandLineLogger logger = new CommandLineLogger();

    /**
     * Only for accepted argument forms: getFirst throws on the empty list that rejected forms
     * return, and on the null that help returns.
     */
    private LogDetails parseOne(String... args) {
        return logger.parseArgs(args).getFirst();
    }

    @Test
    void parsesEachArgumentForm() throws Exception {
        final String user = System.getProperty("user.name");

        final LogDetails four = parseOne("1.0", "Platform LWS", "Artifact Search", "misc");
        assertEquals("1.0", four.getProductVersion());
        assertEquals("Platform LWS", four.getComponentName());
        assertEquals("Artifact Search", four.getModuleName());
        assertEquals("misc", four.getMiscInfo());
        assertEquals("", four.getJsonData());
        assertEquals("N.A", four.getProjectType());
        assertEquals("Command Line", four.getPerspectiveName());
        assertEquals(Encryptor.encrypt(user.toLowerCase()), four.getUserName());
        // The date is stamped at parse time, so only its yyyy/MM/dd HH:mm:ss shape can be checked.
        assertTrue(four.getDateValue().matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        final LogDetails five = parseOne("-logUserNameUnEncrypted", "1.0", "Platform LWS", "Artifact Search",
                "misc", "{\"event\":\"started\"}");
        assertEquals("1.0", five.getProductVersion());
        assertEquals("{\"event\":\"started\"}", five.getJsonData());
        assertEquals(user, five.getUserName());

        assertNull(logger.parseArgs(new String[] {"-help", "-c", "Platform LWS"}));
        assertTrue(logger.parseArgs(new String[0]).isEmpty());
        assertTrue(logger.parseArgs(new String[] {"1.0"}).isEmpty());
        // Six values without the flag give no record either.
        assertTrue(logger.parseArgs(new String[] {"1", "2", "3", "4", "5", "6"}).isEmpty());
    }

    @Test
    void marksPairsMissingFromTheTableAsUnknown() {
        // The pair is found regardless of case, and the names keep the spelling they were given.
        final LogDetails known = parseOne("1.0", "platform lws", "ARTIFACT SEARCH", "");
        assertEquals("platform lws", known.getComponentName());
        assertEquals("ARTIFACT SEARCH", known.getModuleName());

        // both names exist, but not as one pair
        final LogDetails mixed = parseOne("1.0", "Platform LWS", "Full Build", "");
        assertEquals("UNKNOWN_Platform LWS", mixed.getComponentName());
        assertEquals("UNKNOWN_Full Build", mixed.getModuleName());
    }
}

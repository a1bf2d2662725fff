/*
 * Prepares template.txt, found next to this test class, into a folder that does not exist yet and
 * compares the result with the expected text.
 */
package TestFramework;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Copies a template next to the test class and replaces its ${a.b} variables.
 */
class FilePreparatorTest {

    @Test
    void replacesKnownVariablesAndDropsUnknownOnes(@TempDir Path dir) throws Exception {
        Map<String, String> variables = Map.of("PVER.TITLE", "PVER : A / 1.0", "PVER.RQ1_ID", "RQONE00000001", "TODAY", "2030-01-01");
        Path target = dir.resolve("prepared");

        // The this argument locates the template; the map keys are the variable names without ${
        // and }.
        FilePreparator.prepareFile(this, variables, target.toString(), "template.txt");

        // Known variables take their values, for example ${PVER.TITLE} becomes "PVER : A / 1.0";
        // $notAVariable without braces and the empty ${} stay as written.
        assertEquals("Release PVER : A / 1.0 (RQONE00000001) of 2030-01-01\nUnknown: [] $notAVariable ${}\n",
                Files.readString(target.resolve("template.txt")));
    }
}

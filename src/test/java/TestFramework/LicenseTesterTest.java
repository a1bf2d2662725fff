/*
 * Runs LicenseTester.checkLicense in a child JVM whose working directory is a temporary folder,
 * then checks what the child printed. The folder holds src/pkg with one Java file that starts with
 * the header and one that does not. A child process is needed because the check starts from the
 * working directory, which a running JVM cannot change. Check is the child's entry point and
 * prints the result so the parent can find it in the merged output.
 */
package TestFramework;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks the licence header of the source files below the working directory.
 */
class LicenseTesterTest {

    /**
     * A file beginning with this text is expected to pass the check; the test gives it to
     * WithHeader.java only.
     */
    private static final String HEADER = "/*\n"
            + " * Copyright (c) 2009, 2021 Sample Holding Ltd and its subsidiaries.\n"
            + " * This program and the accompanying materials are made available under\n"
            + " * the terms of the Sample Internal Open Source License v4\n"
            + " * which accompanies this distribution, and is available at\n"
            + " * http://licenses.intranet.example/licensev4.txt\n"
            + " */\n";

    /** Runs the check in the working directory of its own process, since the check starts there. */
    static class Check {
        /**
         * The "result = " prefix lets the parent find the returned boolean among the check's other
         * output.
         */
        public static void main(String[] args) throws Exception {
            System.out.println("result = " + LicenseTester.checkLicense());
        }
    }

    @Test
    void reportsTheSourceFileWithoutHeader(@TempDir Path dir) throws Exception {
        Path sources = Files.createDirectories(dir.resolve("src").resolve("pkg"));
        Files.writeString(sources.resolve("WithHeader.java"), HEADER + "package pkg;\n");
        Files.writeString(sources.resolve("NoHeader.java"), "package pkg;\n");

        // Only two classpath entries are given, the test classes for Check and the location of
        // LicenseTester, because Check needs nothing else.
        String classPath = location(Check.class) + File.pathSeparator + location(LicenseTester.class);
        // The java launcher of the running JDK is used; the error stream is merged so any stack
        // trace also ends up in output.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, Check.class.getName()).directory(dir.toFile()).redirectErrorStream(true).start();
        // All output is read until the child closes the stream, before waitFor, so a full pipe
        // cannot stall the child.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

        // Exit code 0 means main ended without an exception; output is the failure message.
        assertEquals(0, process.waitFor(), output);
        // The expected path uses the real path of the temporary folder, so it still matches when
        // that folder is reached through a symbolic link.
        assertTrue(output.contains("License missing in " + sources.toRealPath().resolve("NoHeader.java")), output);
        assertFalse(output.contains("WithHeader.java"), output);
        assertTrue(output.contains("result = false"), output);
    }

    /**
     * Gives the folder or jar a class was loaded from; going through toURI decodes escapes such as
     * %20 in the URL.
     */
    private static String location(Class<?> cls) throws Exception {
        return Paths.get(cls.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }
}

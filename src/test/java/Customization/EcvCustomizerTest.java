package Customization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EcvCustomizerTest implements EcvCustomizable {

    /** Longer than the split length, each part different. */
    private static final String LONG_VALUE = IntStream.range(0, 1200).mapToObj(Integer::toString).collect(Collectors.joining(","));

    /**
     * One run of a program that stores the long setting (argument "set") or prints it (argument "get").
     */
    public static void main(String[] args) {
        EcvCustomizer customizer = new EcvCustomizer(EcvCustomizerTest.class, "test");
        if (args[0].equals("set")) {
            customizer.setString("value", "x".repeat(7000));
            customizer.setString("value", LONG_VALUE);
            EcvCustomizer.saveOnRestart();
        } else {
            System.out.print(customizer.getString("value", "none"));
        }
    }

    @Test
    void longStringIsSplitAndJoinedInANewRun(@TempDir Path home) throws Exception {
        run(home, "set");
        String file = Files.readString(home.resolve("Ipe.preferences"));
        assertTrue(file.contains("key=\"value-2000\""));

        // Only the preferences file is left for the next run.
        try (Stream<Path> paths = Files.walk(home.resolve(".java"))) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        assertEquals(LONG_VALUE, run(home, "get"));
    }

    private static String run(Path home, String argument) throws Exception {
        String classPath = String.join(File.pathSeparator, System.getProperty("java.class.path"),
                location(EcvCustomizerTest.class), location(EcvCustomizer.class));
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-ea",
                "-Duser.home=" + home, "-cp", classPath,
                EcvCustomizerTest.class.getName(), argument)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        return output;
    }

    private static String location(Class<?> type) throws Exception {
        return Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }
}

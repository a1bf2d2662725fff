package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Copies the lines of a stream, e.g. the output of a started process, to a print stream.
 */
public class StreamReader extends Thread {

    private final InputStream in;
    private final PrintStream out;

    public StreamReader(InputStream in, PrintStream out) {
        this.in = in;
        this.out = out;
        setDaemon(true);
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.println(line);
            }
        } catch (IOException e) {
            e.printStackTrace(out);
        }
    }
}

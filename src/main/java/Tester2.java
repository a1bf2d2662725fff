/*
 * Starts PowerShell and passes its output and error streams, together with System.out and
 * System.err, to two started StreamReader instances. It then writes script lines that create a COM
 * mail item, set the recipient, subject and bodies, and send it. Finally it waits for PowerShell
 * to exit.
 */
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import util.StreamReader;

public class Tester2 {
    public static void main(String[] args) {

        ProcessBuilder builder = new ProcessBuilder("powershell.exe");

        try {
            Process process = builder.start();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            // The readers start before any input is written, so the process's output is read while
            // it runs.
            StreamReader outputReader = new StreamReader(process.getInputStream(), System.out);
            outputReader.start();
            StreamReader err = new StreamReader(process.getErrorStream(), System.err);
            err.start();
            writer.write("$Outlook = New-Object -ComObject Outlook.Application\n");
            writer.write("$Mail = $Outlook.CreateItem(0)\n");
            writer.write("$Mail.To = \"TESTUSR1\"\n");
            writer.write("$Mail.Subject = \"Test\"\n");
            writer.write("$Mail.HTMLBody =\"<h3>html body</h3>.\"\n");
            writer.write("$Mail.Body =\"Dieses email ist mit java gesendet, wenn du es sehen kannst, bedeutet dass die Methode erfolgreich war.\"\n");
            writer.write("$Mail.Send()\n");
            writer.flush();
            // Closing the writer closes PowerShell's standard input. PowerShell then reaches the
            // end of its input and exits, which lets waitFor return.
            writer.close();
            process.waitFor();

        } catch (IOException | InterruptedException ex) {
            ex.printStackTrace();
        }


    }
}

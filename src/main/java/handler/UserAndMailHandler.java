/*
 * Stores the logged-in user's identity in Model's static fields, sets a permission level from two
 * name lists on the share, and sends pilot-check mails by piping PowerShell commands into one
 * powershell.exe process. setUserInfo must run before determineUserPermissions, which reads the
 * login name it stored.
 */
package handler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;

import model.Model;
import model.ObjectType;

import object.PilotCheckISWObject;
import object.RQ1Object;

import org.apache.commons.io.FileUtils;

import util.StreamReader;

public class UserAndMailHandler {

    public static void setUserInfo(String fullName, String loginName) {
        Model.userName = fullName;
        Model.loginName = loginName;
        // fullName needs '(' before ')': "X Y (ABC-1)" gives the group "ABC-1"; without them
        // substring throws after userName and loginName are already set.
        Model.groupName = fullName.substring(fullName.indexOf("(")+1, fullName.indexOf(")"));
    }

    public static String getUserName() {
        return Model.userName;
    }

    public static String getLoginName() {
        return Model.loginName;
    }

    public static void determineUserPermissions() throws IOException {
        List<String> dtmTeamList = FileUtils.readLines(new File(Model.sharePath("\\\\fileserver.example\\share\\97_Tools\\POST\\Listen\\DMT_Team_List.txt")), Charset.defaultCharset());
        List<String> groupLeaderList = FileUtils.readLines(new File(Model.sharePath("\\\\fileserver.example\\share\\97_Tools\\POST\\Listen\\Group_Leaders_List.txt")), Charset.defaultCharset());

        makeLowerCase(dtmTeamList);
        makeLowerCase(groupLeaderList);

        String loggedInUserName = UserAndMailHandler.getUserName();
        String kuerzel = UserAndMailHandler.getLoginName();
        System.out.println(kuerzel+" "+ loggedInUserName);
        // Both lists and the login are lowercased so case is ignored. The DMT check runs last, so
        // a login in both lists ends as DMT, and one in neither keeps the previous value.
        if(containsToken(kuerzel.toLowerCase(), groupLeaderList)) {
            Model.permissions = "GROUP_LEADER";
        }
        if(containsToken(kuerzel.toLowerCase(), dtmTeamList)) {
            Model.permissions = "DMT";
        }
    }

    public static boolean containsToken(String target, List<String> lst) {
        for(String s : lst) {
            // Splits at runs of characters other than letters, digits, underscore, dot and hyphen,
            // and needs an exact whole-token match: "ab12, cd.x" yields "ab12" and "cd.x", so "cd"
            // does not match.
            for(String token : s.split("[^\\w.-]+")) {
                if(token.equals(target))
                    return true;
            }
        }
        return false;
    }

    private static void makeLowerCase(List<String> list) {
        for(int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            list.set(i, s.toLowerCase());
        }
    }

    public static void sendMails(ObjectType check) {
        ProcessBuilder builder = new ProcessBuilder("powershell.exe");
        try {
            Process process = builder.start();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));

            // Both output streams are drained on their own threads so PowerShell cannot stall on a
            // full pipe while commands are being written.
            StreamReader outputReader = new StreamReader(process.getInputStream(), System.out);
            outputReader.start();
            StreamReader err = new StreamReader(process.getErrorStream(), System.err);
            err.start();

            switch (check) {
                case PILOT_CHECK_ISW:
                    for (RQ1Object object : Model.pilotCheckISW_PRA.values()) {
                        // Values must be PilotCheckISWObject or the cast throws, and that
                        // exception is not caught here. The second loop sends the same kind of
                        // mail without a CC.
                        PilotCheckISWObject castedObject = (PilotCheckISWObject) object;
                        String to = castedObject.assignee;
                        String subject = castedObject.id;
                        String body = castedObject.title;
                        String cc = "Mustermann Max (TEAM-X)";
                        sendSingleMail(writer, to, cc, subject, body);
                    }
                    for (RQ1Object object : Model.pilotCheckISW_FAE.values()) {
                        PilotCheckISWObject castedObject = (PilotCheckISWObject) object;
                        String to = castedObject.assignee;
                        String subject = castedObject.id;
                        String body = castedObject.title;
                        sendSingleMail(writer, to, null, subject, body);
                    }
                    break;
                default: break;
            }
            // Closing standard input lets PowerShell reach the end of its input and exit, which
            // waitFor needs.
            writer.close();
            process.waitFor();

        } catch (IOException | InterruptedException ex) {
            ex.printStackTrace();
        }
        return;
    }
    private static void sendSingleMail(BufferedWriter writer, String to, String cc, String subject, String body) throws IOException {
        writer.write("$Outlook = New-Object -ComObject Outlook.Application\n");
        writer.write("$Mail = $Outlook.CreateItem(0)\n");
        writer.write("$Mail.To = \"" + escapeForPowerShell(to) + "\"\n");
        if(cc != null)
            writer.write("$Mail.CC = \"" + escapeForPowerShell(cc) + "\"\n");
        writer.write("$Mail.Subject = \"" + escapeForPowerShell(subject) + "\"\n");
        writer.write("$Mail.Body =\"" + escapeForPowerShell(body) + "\"\n");
        writer.write("$Mail.Send()\n");
        // Flushing hands each mail's commands over before the next mail is written.
        writer.flush();
    }

    // Escapes characters that are special inside a double-quoted PowerShell string
    private static String escapeForPowerShell(String value) {
        if (value == null)
            return null;
        // Backticks are doubled first so the backticks added next stay single: a"b$c becomes
        // a`"b`$c.
        return value.replace("`", "``").replace("\"", "`\"").replace("$", "`$");
    }
}

/*
 * Fetches, over an HTTP GET, the ids of projects that have BBM dashboards and returns the response
 * body as one string; on any failure it logs, shows a warning dialog and returns null.
 */
package Qmm;

import SylaVio.SylaVio_2;

import UiSupport.EcvUserMessage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BbmMetricsAPI {

    public String getProjectsBbmMetricsInstalled() {

        try {
            Logger.getLogger(BbmMetricsAPI.class.getName()).log(Level.INFO, "Peform GetRequest for PS-EC Infotool API");

            // The base URL and token come from the system properties bbm.url and bbm.token,
            // falling back to built-in defaults when unset.
            String baseRestURL = System.getProperty("bbm.url", "https://dashboard-host.example") + "/prod/api/BbmPrj/GetProjectIdsWithDashboards";
            URL url = new URL(baseRestURL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");

            con.setRequestProperty("Host", "dashboard-host.example");
            con.setRequestProperty("Content-Type", "application/json;");
            con.setRequestProperty("Api-Auth-Token", System.getProperty("bbm.token", "<API_AUTH_TOKEN>"));

            String projectNumbers = "";

            // Asking for the response code sends the request, so connection errors are raised here
            // and handled by the catch below.
            int httpResultcode = con.getResponseCode();
            if (httpResultcode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(con.getInputStream(), "utf-8"));
                String projectNumber = null;
                // Lines are joined without separators, so a body "12\n34" comes back as "1234".
                while ((projectNumber = br.readLine()) != null) {
                    projectNumbers += projectNumber;
                }
                br.close();

                return projectNumbers;
            } else {
                // A non-200 response is logged and shown to the user, then falls through to return
                // null.
                Logger.getLogger(BbmMetricsAPI.class.getName()).log(Level.SEVERE, "Connection could not be established", "No Conenction");
                EcvUserMessage.showMessageDialog("Connection could not be established", "Problem API Connection", EcvUserMessage.MessageType.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            // Any exception, including a malformed URL or an I/O error, is logged in two places;
            // String.valueOf turns a null message into the text "null" for the dialog.
            Logger.getLogger(BbmMetricsAPI.class.getName()).log(Level.SEVERE, "Connection to PS-EC Infotool API failed", ex);
            SylaVio_2.logError(BbmMetricsAPI.class.getName(), ex);
            EcvUserMessage.showMessageDialog(String.valueOf(ex.getMessage()), "Problem API Connection", EcvUserMessage.MessageType.WARNING_MESSAGE);
        }
        return null;
    }

}

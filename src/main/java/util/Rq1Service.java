package util;

import EvleVik.Rq1.OslcRq1Client;

import MelleVex.Records.Rq1RecordInterface;

import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.NoLoginDataException;
import RestClient.Exceptions.RestException;

import java.util.logging.Level;
import java.util.logging.Logger;

import model.Model;

/**
 * Connects POST to the RQ1 database.
 */
public class Rq1Service {

    private static final Logger LOGGER = Logger.getLogger(Rq1Service.class.getCanonicalName());

    /**
     * Logs in to RQ1 and makes the client available as {@link Model#client}.
     *
     * The login data are those set with {@link EcvApplication#setLoginData}, else those the user enters in the login
     * window.
     *
     * @param askAgainOnRefusal If true, a refused login (e.g. a wrong password) shows the login window again, until
     * the server accepts the login or the user cancels. If false, the refusal is thrown.
     * @throws NoLoginDataException if the user cancelled the login window.
     * @throws RestException if the login is refused or the server cannot be reached.
     */
    public void connectToRq1(boolean askAgainOnRefusal) throws RestException {
        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();
        while (true) {
            try {
                client.login();
                break;
            } catch (AuthorizationException ex) {
                LOGGER.log(Level.WARNING, ex.getMessage());
                if (!askAgainOnRefusal) {
                    throw ex;
                }
            }
        }
        LOGGER.log(Level.INFO, "Logged in to " + OslcRq1Client.getCurrentDatabaseName() + " as " + OslcRq1Client.getCurrentUserName());
        Model.client = client;
    }
}

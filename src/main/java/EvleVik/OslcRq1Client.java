package EvleVik;

/**
 * Former name of the RQ1 client; {@link EvleVik.Rq1.OslcRq1Client} does the work.
 *
 * @param <T_RECORD> Type of the records read by the client.
 */
public class OslcRq1Client<T_RECORD extends OslcRecordI> {

    private OslcRq1Client() {
    }
}

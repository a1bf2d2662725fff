package MelleVex.Records;

/**
 * A record that maps one subject record to another one, e.g. the issue release maps (IRM) and release release maps
 * (RRM).
 */
public interface Rq1LinkInterface extends Rq1RecordInterface {

}

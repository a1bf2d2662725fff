package MelleVex.Records;

/**
 * A record that is the subject of links: projects, releases, issues, work items, users.
 */
public interface Rq1NodeInterface extends Rq1RecordInterface {

}

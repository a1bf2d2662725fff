package DataModel.Rq1.Records;

/**
 * dummy interface to mark all leaf projects
 *
 */
public interface DmRq1LeafProjectI {
	
}

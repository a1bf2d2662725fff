/*
 * Leaf SW reference project: passes the label RefPrj and its record to the parent constructor.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1SwReferenceProject_Leaf;

public class DmRq1SwReferenceProject_Leaf extends DmRq1SwReferenceProject implements DmRq1LeafProjectI{
	public DmRq1SwReferenceProject_Leaf(Rq1SwReferenceProject_Leaf rq1Project) {
		super("RefPrj", rq1Project);
	}

}

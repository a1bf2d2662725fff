package DataModel.Rq1.Records;

import DataModel.DmElementI;

import RalmeRex.Enumerations.CategoryPstRelease;

/**
 * just a dummy interface to know, which PST can have PST-Releases
 *
 */
public interface DmRq1PstReleaseI extends DmElementI {
	/**
	 * Only PST types implementing this interface can have PST-Releases; each reports its category.
	 */
	CategoryPstRelease getCategory();
}

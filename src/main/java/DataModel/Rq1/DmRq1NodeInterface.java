package DataModel.Rq1;

import DataModel.DmNodeInterface;

/**
 * Marks the elements of the RQ1 data model that are nodes (subjects) linked by maps.
 */
public interface DmRq1NodeInterface extends DmNodeInterface {
}

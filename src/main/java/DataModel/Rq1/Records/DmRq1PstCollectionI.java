package DataModel.Rq1.Records;

import DataModel.DmElementI;

/* interface to mark the elements in the data model that refer to PST which combine several PST. */
public interface DmRq1PstCollectionI extends DmElementI {
	
}

package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

/**
 * Subclass of DsAlmRecord that only passes its id and initial content upward.
 */
public class DsAlmRecord_TeamArea extends DsAlmRecord
{
    public DsAlmRecord_TeamArea(String id, OslcAlmResponse initialContent)
    {
        super(id, initialContent);
    }
}

/*
 * Adds no behaviour; its constructor hands id and initial content to DsAlmRecord.
 */
package DataStore.ALM;

import EvleVik.ALM.OslcAlmResponse;

public class DsAlmRecord_Workitem extends DsAlmRecord
{
    public DsAlmRecord_Workitem(String id, OslcAlmResponse initialContent)
    {
        super(id, initialContent);
    }
}

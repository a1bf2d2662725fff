/*
 * Holds DmEcvBc elements created from XML container elements and indexes them by title for
 * getByTitle.
 */
package DataModel.Ecv.PST.Records;

import DataModel.Xml.DmXmlTable;

import java.util.Map;
import java.util.TreeMap;

import util.EcvXmlContainerElement;

public class DmEcvBcTable extends DmXmlTable<DmEcvBc> {

    private Map<String, DmEcvBc> tableMap;

    /** {@inheritDoc} */
    @Override
    protected void initTree() {
        // The map is rebuilt from scratch on each call, and when two elements share a title the
        // later one wins.
        tableMap = new TreeMap<>();
        for (DmEcvBc bc : getElements()) {
            tableMap.put(bc.getTitle(), bc);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected DmEcvBc createElement(EcvXmlContainerElement elem) {
        return new DmEcvBc("Dm PST Bc", elem);
    }

    public DmEcvBc getByTitle(String title) {
        // initTree must have run first; an unknown title gives null.
        if (tableMap.containsKey(title)) {
            return tableMap.get(title);
        }
        return null;
    }
}

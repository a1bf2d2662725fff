/*
 * Holds DmEcvProgrammstand elements created from XML container elements and indexes them by title,
 * so getByTitle can find one without scanning the element list.
 */
package DataModel.Ecv.PST.Records;

import DataModel.Xml.DmXmlTable;

import java.util.Map;
import java.util.TreeMap;

import util.EcvXmlContainerElement;

public class DmEcvProgrammstandTable extends DmXmlTable<DmEcvProgrammstand> {

        private Map<String, DmEcvProgrammstand> tableMap;

        @Override
        protected void initTree() {
                // A fresh TreeMap replaces any earlier index; when two elements share a title, the
                // later one in getElements order wins.
                tableMap = new TreeMap<>();
                for (DmEcvProgrammstand programmstand : getElements()) {
                        tableMap.put(programmstand.getTitle(), programmstand);
                }
        }

        public DmEcvProgrammstand getByTitle(String title) {
                if (tableMap.containsKey(title)) {
                        return tableMap.get(title);
                }
                return null;
        }

        @Override
        protected DmEcvProgrammstand createElement(EcvXmlContainerElement elem) {
                return new DmEcvProgrammstand(elem);
        }
}

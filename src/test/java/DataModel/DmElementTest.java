package DataModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import DataModel.Monitoring.DmRule;

import Monitoring.RuleDescription;
import Monitoring.RuleExecutionGroup;
import Monitoring.Warning;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class DmElementTest {

    /**
     * Test element whose id and title are both the mutable title field. save always returns false,
     * so nothing is ever written.
     */
    private static class Element extends DmElement {
        private String title;

        Element(String title) {
            super("Test element");
            this.title = title;
        }

        @Override
        public String getId() {
            return title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean save() {
            return false;
        }
    }

    /** Marks an element whose title is empty. */
    private static class TitleRule extends DmRule<Element> {
        TitleRule(Element element) {
            super(new RuleDescription(EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Title", "Title set"), element);
        }

        @Override
        public void executeRule() {
            if (dmElement.getTitle().isEmpty()) {
                addMarker(dmElement, new Warning(this, "Title missing", ""));
            }
        }
    }

    @Test
    void rulesReplaceTheMarkersOfTheirPreviousExecution() {
        // The rule is added in an instance initializer so it can receive the finished element
        // itself as this.
        Element element = new Element("") {
            {
                addRule(new TitleRule(this));
            }
        };
        element.executeRules();
        // Running the rules a second time must replace the first run's marker, not add to it: one
        // marker is left, not two.
        element.executeRules();
        assertEquals(1, element.getMarkers().size());

        // title is reachable here because Element is nested in the test class.
        element.title = "PST 1";
        element.executeRules();
        assertFalse(element.hasMarker());
    }

    @Test
    void readOnlyListFieldLoadsOnceAndAgainAfterReload() {
        List<Element> source = new ArrayList<>(List.of(new Element("A")));
        // An array lets the anonymous class count loads, since a captured local must stay
        // effectively final.
        int[] loads = { 0 };
        DmElementListField_ReadOnlyFromSource<Element> field = new DmElementListField_ReadOnlyFromSource<Element>("Children") {
            @Override
            protected Collection<Element> loadElementList() {
                loads[0]++;
                return source;
            }
        };

        assertEquals(1, field.getElementList().size());
        // Added after the first load, so the cached list must not show it until reload.
        source.add(new Element("B"));
        assertEquals(1, field.getElementList().size());
        assertEquals(1, loads[0]);

        // reload drops the cached list, so the next getElementList calls loadElementList again.
        field.reload();
        assertEquals(2, field.getElementList().size());
        assertEquals(2, loads[0]);
    }
}

/*
 * Checks that a Markable keeps its markers per rule and calls its listeners once for each real
 * change, but not when a call changes nothing.
 */
package Monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class MarkableTest {

    /**
     * The empty body makes an anonymous subclass, so this works whether or not Rule is abstract.
     */
    private static Rule createRule(String title) {
        return new Rule(new RuleDescription(EnumSet.of(RuleExecutionGroup.DATA_STORE), title, "Checks " + title)) {
        };
    }

    @Test
    void markersAreSetAndRemovedPerRuleAndListenersAreToldOfEachChange() {
        Rule dateRule = createRule("date");
        Rule tableRule = createRule("table");
        Markable element = new Markable();
        AtomicInteger changes = new AtomicInteger();
        element.addMarkerListener(markable -> {
            assertTrue(markable == element);
            changes.incrementAndGet();
        });

        Failure firstDateFailure = new Failure(dateRule, "Invalid date", "Field A");
        Warning tableWarning = new Warning(tableRule, "Invalid table", "Field B");
        element.setMarker(firstDateFailure);
        element.setMarker(tableWarning);
        element.setMarker(new Failure(dateRule, "Invalid date", "Field C"));
        element.setMarker(firstDateFailure);
        // There are three markers: both date failures count because their fields differ, while
        // adding the first one again changes nothing and triggers no listener call.
        assertEquals(3, element.getMarkers().size());
        assertEquals(3, changes.get());

        // Both date markers are removed in one call, which tells the listener once.
        element.removeMarkers(dateRule);
        assertEquals(List.of(tableWarning), element.getMarkers());
        assertEquals(4, changes.get());

        // Nothing is left for this rule, so the count stays at 4.
        element.removeMarkers(dateRule);
        assertEquals(4, changes.get());

        element.removeMarkers(tableRule);
        assertFalse(element.hasMarker());
        assertEquals(5, changes.get());
    }
}

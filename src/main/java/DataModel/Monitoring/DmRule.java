package DataModel.Monitoring;

import DataModel.DmElementI;

import Monitoring.Marker;
import Monitoring.Rule;
import Monitoring.RuleDescription;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of the rules that check an element of the data model.
 * <p>
 * The check is written in {@link #executeRule()}, which sets its markers with
 * {@link #addMarker(DataModel.DmElementI, Monitoring.Marker)}. {@link #execute()} first removes the
 * markers that the rule set in its previous execution and then executes the check again.
 *
 * @param <T> the type of the checked element
 */
public abstract class DmRule<T extends DmElementI> extends Rule {

    /**
     * The element checked by the rule.
     */
    protected final T dmElement;

    private final Set<DmElementI> markedElements = new LinkedHashSet<>();

    protected DmRule(RuleDescription description, T dmElement) {
        super(description);
        assert (dmElement != null);
        this.dmElement = dmElement;
    }

    /**
     * Checks the element and sets a marker for each violation of the rule.
     */
    public abstract void executeRule();

    /**
     * Removes the markers set by the previous execution of the rule and checks the element again.
     */
    public final void execute() {
        List<DmElementI> elements;
        synchronized (markedElements) {
            elements = new ArrayList<>(markedElements);
            markedElements.clear();
        }
        for (DmElementI element : elements) {
            element.removeMarkers(this);
        }
        executeRule();
    }

    /**
     * Sets a marker of this rule on an element.
     *
     * @param element the element that breaks the rule
     * @param marker the marker to set
     */
    protected void addMarker(DmElementI element, Marker marker) {
        assert (element != null);
        assert (marker != null);
        assert (marker.getRule() == this);
        synchronized (markedElements) {
            markedElements.add(element);
        }
        element.setMarker(marker);
    }
}

package Monitoring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class of all markers. A marker belongs to the rule that set it and carries a title, a description
 * and the elements affected by the violation of the rule.
 */
public abstract class Marker implements MarkerI {

    private final RuleI rule;
    private final String title;
    private String description;
    private final List<MarkableI> affectedElements = new ArrayList<>();

    /**
     * Creates a marker without description.
     *
     * @param rule Rule that sets the marker.
     * @param title Title of the marker.
     */
    protected Marker(RuleI rule, String title) {
        this(rule, title, "");
    }

    /**
     * Creates a marker.
     *
     * @param rule Rule that sets the marker.
     * @param title Title of the marker.
     * @param description Description of the marker.
     */
    protected Marker(RuleI rule, String title, String description) {
        assert rule != null;
        assert title != null;
        assert description != null;
        this.rule = rule;
        this.title = title;
        this.description = description;
    }

    @Override
    public RuleI getRule() {
        return rule;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public synchronized String getDescription() {
        return description;
    }

    /**
     * Replaces the description of the marker.
     *
     * @param description New description.
     */
    public synchronized void setDescription(String description) {
        assert description != null;
        this.description = description;
    }

    /**
     * Adds an element affected by the violation of the rule.
     *
     * @param element Affected element.
     * @return The marker itself. (For inline use.)
     */
    public synchronized Marker addAffectedElement(MarkableI element) {
        assert element != null;
        if (!affectedElements.contains(element)) {
            affectedElements.add(element);
        }
        return this;
    }

    @Override
    public synchronized List<MarkableI> getAffectedElements() {
        return Collections.unmodifiableList(new ArrayList<>(affectedElements));
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(100);
        b.append(getClass().getSimpleName()).append(": ").append(title);
        b.append(" (Rule: ").append(rule.getRuleDescription().getTitle()).append(")");
        String text = getDescription();
        if (!text.isEmpty()) {
            b.append("\n").append(text);
        }
        return b.toString();
    }
}

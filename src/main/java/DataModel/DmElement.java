package DataModel;

import DataModel.Monitoring.DmRule;

import Monitoring.Markable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class of the elements of the data model.
 * <p>
 * Keeps the element type, the fields and the rules of the element and the markers that are set on it.
 * Subclasses give the id and the title and write the element to its source.
 */
public abstract class DmElement extends Markable implements DmElementI {

    private final String elementType;
    private final List<DmFieldI> fields = new ArrayList<>();
    private final List<DmRule<?>> rules = new ArrayList<>();

    /**
     * @param elementType the type of the element as shown to the user
     */
    public DmElement(String elementType) {
        assert (elementType != null) : "elementType is null";
        this.elementType = elementType;
    }

    @Override
    public final String getElementType() {
        return elementType;
    }

    @Override
    public List<DmFieldI> getFields() {
        synchronized (fields) {
            return Collections.unmodifiableList(new ArrayList<>(fields));
        }
    }

    /**
     * Adds a field to the fields of the element.
     *
     * @param field the new field
     * @return the field
     */
    protected <T_FIELD extends DmFieldI> T_FIELD addField(T_FIELD field) {
        assert (field != null);
        synchronized (fields) {
            assert (fields.contains(field) == false) : field.toString();
            fields.add(field);
        }
        return field;
    }

    /**
     * Adds a rule that checks the element. The rule is executed by {@link #executeRules()}.
     *
     * @param rule the new rule
     */
    protected void addRule(DmRule<?> rule) {
        assert (rule != null);
        synchronized (rules) {
            rules.add(rule);
        }
    }

    /**
     * Executes all rules of the element. Each rule removes the markers of its previous execution before it
     * checks the element again.
     */
    public void executeRules() {
        List<DmRule<?>> rulesToExecute;
        synchronized (rules) {
            rulesToExecute = new ArrayList<>(rules);
        }
        for (DmRule<?> rule : rulesToExecute) {
            rule.execute();
        }
    }

    /**
     * @return the title of the element.
     */
    @Override
    public String toString() {
        String title = getTitle();
        return (title != null) ? title : "";
    }
}

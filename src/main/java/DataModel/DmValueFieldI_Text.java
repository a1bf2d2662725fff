package DataModel;

/**
 * A field that holds a text.
 */
public interface DmValueFieldI_Text extends DmValueFieldI<String> {
}

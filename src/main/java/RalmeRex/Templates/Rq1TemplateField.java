package RalmeRex.Templates;

/**
 * Declares the same methods as Rq1TemplateFieldI, but neither type extends the other.
 */
public interface Rq1TemplateField {
  /**
   * get the string representation of the value of a field depending on the field type
   * 
   * @return the string representation
   */
  String getValueForTemplate();

  /**
   * Set the value of a field based on its string representation as specified in {@link Rq1TemplateField#getValueForTemplate()}
   * 
   * @param value the new value
   */
  void setValueFromTemplate(String value);
}

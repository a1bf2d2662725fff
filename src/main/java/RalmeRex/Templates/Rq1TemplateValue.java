package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

/**
 * Replacement value to be inserted by the template executor
 * 
 */
interface Rq1TemplateValue {

  /**
   * Get the value inserted into the field. The value parameters provide information about the record and the field whose value will be changed.
   * 
   * @param rq1Record the current record
   * @param rq1Field  the field whose value will be set by this value
   * @return the value inserted into field specified by the 'rq1Field' parameter.
   */
  String getValue(Rq1RecordInterface rq1Record, Rq1TemplateFieldI rq1Field);

  /**
   * Get a description of the value definition
   * 
   * @return the description
   */
  public String showDefinition();
}

/*
 * A named template from a named source, run on an element; full name "source: name".
 */
package RalmeRex.Templates;

import DataModel.Rq1.Records.DmRq1ElementInterface;

public interface Rq1TemplateI {
  String getTemplateName();

  String getTemplateSource();

  default String getTemplateFullName() {
    return getTemplateSource() + ": " + getTemplateName();
  }

  void execute(DmRq1ElementInterface element);
}

/*
 * A named group of templates, exposed through its name and list.
 */
package RalmeRex.Templates;

import java.util.List;

public interface Rq1TemplateSetI {

  String getName();

  List<Rq1TemplateI> getTemplates();
}

/*
 * A named rule set. The factory adds rule ids from Content lines while parsing, then attaches the
 * matching templates once all templates are known. getTemplates and getTemplateRuleIds return the
 * internal lists themselves, not copies.
 */
package RalmeRex.Templates;

import java.util.ArrayList;
import java.util.List;

public class Rq1TemplateSet implements Rq1TemplateSetI {

  private final String ruleSetName;
  private final List<String> templateRuleIds;
  private final List<Rq1TemplateI> templates;

  public Rq1TemplateSet(String ruleSetName) {
    assert ruleSetName != null;
    assert !ruleSetName.isEmpty();
    this.ruleSetName = ruleSetName;
    this.templates = new ArrayList<>();
    this.templateRuleIds = new ArrayList<>();
  }

  public void addRq1Template(Rq1TemplateI template) {
    assert template != null;
    templates.add(template);
  }

  public void addTemplateRuleId(String templateRuleId) {
    assert templateRuleId != null;
    assert !templateRuleId.isEmpty();
    templateRuleIds.add(templateRuleId);
  }

  @Override
  public List<Rq1TemplateI> getTemplates() {
    return templates;
  }

  public List<String> getTemplateRuleIds() {
    return templateRuleIds;
  }

  @Override
  public String getName() {
    return ruleSetName;
  }

  /**
   * Writes the set back in Ruleset and Content line form, with a space after each id, e.g.
   * "Ruleset: S\nContent A B \n".
   */
  @Override
  public String toString() {
    StringBuilder b = new StringBuilder(100);
    b.append("Ruleset: ").append(ruleSetName).append("\n");
    b.append("Content ");
    for (String ruleId : templateRuleIds) {
      b.append(ruleId).append(" ");
    }
    b.append("\n");
    return b.toString();
  }
}

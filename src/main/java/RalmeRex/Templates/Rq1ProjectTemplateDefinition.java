package RalmeRex.Templates;

import java.util.List;

/**
 * Container class wrapping the definition of the soecific project templates.
 * They are used to load transform the text definition into data objects.
 */
public class Rq1ProjectTemplateDefinition {
    private final List<Rq1ProjectTemplateSet> templateSets;
    private final List<Rq1ProjectTemplate> templates;

    public Rq1ProjectTemplateDefinition(List<Rq1ProjectTemplateSet> templateSets, List<Rq1ProjectTemplate> templates) {
        assert templateSets != null;
        assert templates != null;
        
        this.templateSets = templateSets;
        this.templates = templates;
    }

    public List<Rq1ProjectTemplateSet> getTemplateSets() {
        return templateSets;
    }

    public List<Rq1ProjectTemplate> getTemplates() {
        return templates;
    }
    
}

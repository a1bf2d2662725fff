package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1SoftwareProject;

import util.EcvXmlElement;

/**
 * Project.
 * 
 */
public class Project extends BaseElement{

    /**
     * Create a new Project object if a project with the same id does not exist 
     * in the elementMap.
     * 
     * @param elementMap
     * @param elementDefinition
     */
    protected static void create(ElementMap elementMap, EcvXmlElement elementDefinition){
       // Unlike the other create methods this returns nothing. An existing entry is kept as is.
       Element e = elementMap.get(elementDefinition);
       if(e!=null) {
           assert e instanceof Project : Element.getLogId(elementDefinition);
       }
       else {
           new Project(elementMap, elementDefinition);
       }
    }
    
    /**
     * Constructor.
     * 
     * @param createdElements
     * @param elementDefinition 
     */
    public Project(ElementMap createdElements, EcvXmlElement elementDefinition) {
        super(createdElements, elementDefinition);
        
        // There is no creation branch. The definition must carry the rq1Id of an existing project,
        // or myElement stays null and this assert fails.
        assert myElement instanceof DmRq1SoftwareProject;
    }
    
    public DmRq1SoftwareProject getProject(){
        return (DmRq1SoftwareProject)myElement;
    }    

    @Override
    public String getTitle() {
        return null;
    }
}

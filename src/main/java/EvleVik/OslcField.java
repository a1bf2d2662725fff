/*
 * Base field that stores a property name, which assertions require to be non-null and non-empty,
 * and reports optionality from a private flag that starts false.
 */
package EvleVik;

public abstract class OslcField implements OslcFieldI{
    
    private final String oslcPropertyName;
    
    private boolean optional = false;
    
    public OslcField(String oslcPropertyName){
        assert oslcPropertyName!=null;
        assert !oslcPropertyName.isEmpty();
        this.oslcPropertyName = oslcPropertyName;
    }
    
    @Override
    public String getOslcPropertyName(){
        return oslcPropertyName;
    }
    
    @Override
    public boolean isOptional(){
        return optional;
    }    
}

/*
 * Contract for a field that owns XML sub fields, letting callers add them and look one up by name.
 */
package DataStore;

public interface DsField_XmlSourceI {
    
    void addSubField(DsField_XmlSubField field);
    
    String getFieldName();
    
    DsFieldI getSubField(String name);
}

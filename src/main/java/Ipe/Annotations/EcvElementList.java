package Ipe.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field must be static and final, and its type must fit the list type named by value().
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface EcvElementList {

    /**
     * Name of the class, to which the attribute belongs,
     * this element is added to a special List.
     * The class-name has to include the package:
     * 
     * MyPackage.MyClass
     * 
     * @return the full name of the list class
     */
    String value( );
}

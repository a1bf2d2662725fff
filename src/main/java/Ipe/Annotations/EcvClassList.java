package Ipe.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Visible only to annotation processors. The annotated class needs an accessible no-argument
 * constructor, because the generated list instantiates it with new.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface EcvClassList {

    /**
     * Name of the class, which the list is generated for
     * This includes the package:
     * MyPackage.MyClass
     * After the List class is created, the name of the class is
     * MyPackage.MyClass_List
     * 
     * @return the full name of the list class
     */
  String value( );
}

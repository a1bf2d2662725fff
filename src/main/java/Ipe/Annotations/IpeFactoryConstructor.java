/*
 * Source-retained annotation for constructors carrying one required string value; it is absent
 * from compiled class files.
 */
package Ipe.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.SOURCE)
public @interface IpeFactoryConstructor {
  String value( );
}

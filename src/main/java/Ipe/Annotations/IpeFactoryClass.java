/*
 * Source-retained annotation for types, carrying a required value plus a factory class name,
 * defaulting to empty, and a factory method name, defaulting to create.
 */
package Ipe.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface IpeFactoryClass {
  String value( );
  String factoryClassName( ) default "";
  String factoryMethodName( ) default "create";
}

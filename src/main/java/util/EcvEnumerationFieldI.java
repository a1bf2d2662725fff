/*
 * Contract for an EcvEnumeration-valued field exposing its valid values.
 */
package util;

public interface EcvEnumerationFieldI {
  EcvEnumeration[] getValidInputValues();

  EcvEnumeration getValue();

  void setValue(EcvEnumeration value);
}

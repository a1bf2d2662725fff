/*
 * Declares a subclass of RQ1Object that adds no fields or methods.
 */
package object;

public class FCRelFnCCatObject extends RQ1Object {

}

/*
 * The kinds of combo-box entry that each FnCCat_CommentEnum constant is tagged with.
 */
package enumerations;

public enum FnCCat_ComboBoxCellTypeEnum
{
	MULTI_COM, SEPERATOR, CORR_COM, FAULTY_COM;
}

/*
 * Contract through which a UI table reads and writes table data and its description for a data
 * model field, with auto sorting on by default.
 */
package DataModel.UiSupport;

import DataModel.DmFieldI;

import util.EcvTableData;
import util.EcvTableDescription;

public interface DmUiTableSource {

	DmFieldI getDmField();

	EcvTableDescription getTableDescription();

	EcvTableData getValue();

	void setValue(EcvTableData value);

	boolean useLazyLoad();

	default boolean getCreateAutoSorter() {
		return true;
	}

}

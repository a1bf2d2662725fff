/*
 * Field holding a set of enumeration values. It exposes the values allowed as input and renders
 * the set as their texts, one per line.
 */
package DataStore;

import java.util.List;

import util.EcvEnumeration;
import util.EcvEnumerationSet;

public interface DsFieldI_EnumerationSet<T_RECORD extends DsRecordI> 
		extends DsFieldI_AsString<T_RECORD, EcvEnumerationSet> {

	List<EcvEnumeration> getValidInputValues();

	@Override
	default String getDataModelValueAsString() {
		EcvEnumerationSet valueSet = getDataModelValue();
		if (valueSet != null) {
			StringBuilder result = new StringBuilder();

			// A newline goes between entries only, so values A and B give "A\nB" with no trailing
			// break. An empty set gives an empty string.
			boolean first = true;
			for (EcvEnumeration value : valueSet) {
				if (!first) {
					result.append("\n");
				}
				result.append(value.getText());
				first = false;
			}

			return result.toString();
		}
		return "";
	}

}

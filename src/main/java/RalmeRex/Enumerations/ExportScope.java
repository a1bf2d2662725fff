package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'Export Scope'. It is used
 * as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 * 
 * 
 */
public enum ExportScope implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	INTERNAL("Internal"),
	EXTERNAL("External");

	private final String exportScope;

	private ExportScope(final String scope) {
		assert (scope != null);
		this.exportScope = scope;
	}

	@Override
	public String getText() {
		return this.exportScope;
	}

	/**
	 * Null, empty and unknown input all map to EMPTY instead of null. The comparison is exact and
	 * case-sensitive, so "internal" returns EMPTY.
	 */
	public static ExportScope getValueOf(final String exportScope) {
		if (exportScope == null || exportScope.isEmpty()) {
			return EMPTY;
		}

		for (final ExportScope scopeNames : ExportScope.values()) {
			if (exportScope.equals(scopeNames.exportScope)) {
				return scopeNames;
			}
		}
		return EMPTY;
	}

	/**
	 * valid input values for this enumeration
	 * 
	 * @return ExportScope[]
	 */
	public ExportScope[] getValidInputValues() {
		// The returned array includes EMPTY. values() builds a new array on every call, so callers
		// may modify it.
		return ExportScope.values();
	}

	@Override
	public String toString() {
		return this.exportScope;
	}
}

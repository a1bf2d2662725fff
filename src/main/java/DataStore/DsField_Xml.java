/*
 * Splits a record's XML field into sub fields and reports XML content left over after they read
 * it. pushToSubfields hands the container read from the database to each sub field in the order
 * they were added. In strict mode it then marks the parent record if the container is not empty.
 * pullFromSubFields lets each sub field write into a container for storage. Change and
 * write-pending state is true if any sub field reports it, and dbValueWasWrittenToDb clears the
 * marker and each sub field's state.
 */
package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1FieldContentException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.logging.Logger;

import util.EcvXmlContainerI;
import util.EcvXmlElement;

public class DsField_Xml {

	private static final Logger LOGGER
			= Logger.getLogger(DsField_Xml.class.getCanonicalName());

	public static final DataStoreRuleDescription unknownXmlElementDescription
			= new DataStoreRuleDescription(EnumSet.of(RuleExecutionGroup.DATA_STORE),
					"Valid elements in XML field.",
					"A XML field in the database contains unexpected XML elements.\n\n"
					+ "The warning 'Unexpected data read from database.' is set on the element that "
					+ "contains the field.\n"
					+ "The unexpected elements are added to the description of the warning.");

	private DataStoreRule unkownXmlElementRule = null;

	private final DsFieldI<? extends DsRecordI, ? extends EcvXmlElement> parentField;
	private final ContentMode contentMode;
	private final ArrayList<DsField_XmlSubField> subFieldList;

	public enum ContentMode {

		UNKNOWN_ELEMENTS_ALLOWED,
		UNKOWN_ELEMENTS_NOT_ALLOWED;
	}

	public DsField_Xml(
			DsFieldI<? extends DsRecordI, ? extends EcvXmlElement> parentField,
		ContentMode unknownElementsAllowed) {
		assert parentField != null;
		assert unknownElementsAllowed != null;
		this.parentField = parentField;
		contentMode = unknownElementsAllowed;
		subFieldList = new ArrayList<DsField_XmlSubField>() {
			public boolean alreadyAdded(DsField_XmlSubField f) {
				return false;
			}
		};
	}

	/**
	 * Rejects adding the same instance twice, comparing by identity, with an Error. Two distinct
	 * sub fields with the same element name are both kept, and getSubField returns the first.
	 */
	public final void addSubField(DsField_XmlSubField field) {
		assert field != null;
		for (DsField_XmlSubField s : subFieldList) {
			if (s == field)
			{
				throw new Error("Field already added.");
			}
		}
		subFieldList.add(field);
	}
	
	
	
	public final void pushToSubfields(EcvXmlContainerI dbXml, DsField.Source source) {
		assert dbXml != null;
		assert source != null;
		// Drops the marker from the previous load so a clean load leaves no old warning.
		removeMarker();
		for (DsField_XmlSubField field : subFieldList) {
			field.loadValueFromDb(dbXml, source);
		}
		
		// With UNKNOWN_ELEMENTS_ALLOWED, leftover content is ignored.
		if (contentMode == ContentMode.UNKOWN_ELEMENTS_NOT_ALLOWED) {
			// Checked after every sub field has loaded, and the container's current text is put
			// into the warning.
			if (dbXml.isEmpty() == false) {
				StringBuilder s = new StringBuilder(50);
				s.append("Problem processing data from field ")
						.append(parentField.getFieldName()).append(".\n");
				s.append("Unexpected elements in XML field:\n");
				s.append(dbXml.toString());
				Rq1FieldContentException containerEx = new Rq1FieldContentException(s.toString());
				// Created once and reused so removeMarker finds the markers this instance set.
				if (unkownXmlElementRule == null) {
					unkownXmlElementRule = new DataStoreRule(unknownXmlElementDescription);
				}
				parentField.getParentRecord().setMarker(new UnexpectedDataFailure(unkownXmlElementRule,
						parentField.getParentRecord(), parentField, containerEx));
			}			
		}
	}

	/**
	 * Each sub field writes into the same container, in the order they were added.
	 */
	public final void pullFromSubFields(EcvXmlContainerI dbXml) {
		assert dbXml != null;
		for (DsField_XmlSubField field : subFieldList) {
			field.provideValueForDb(dbXml);
		}
	}

	
	
	/**
	 * Linear search by element name that returns null when no sub field matches.
	 */
	public final DsField_XmlSubField getSubField(String name) {
		assert name != null;
		assert !name.isEmpty();
		for (DsField_XmlSubField subField : subFieldList) {
			if (subField.getElementName().equals(name)) {
				return subField;
			}
		}
		return null;
	}
	
	
	
	public final boolean isChangedByDataModel() {
		for (DsField_XmlSubField field : subFieldList) {
			if (field.isChangedByDataModel()) {
				return true;
			}
		}
		return false;
	}

	public final boolean isWritePending() {
		for (DsField_XmlSubField field : subFieldList) {
			if (field.isWritePending()) {
				// Stops at the first pending sub field, so only that one is logged.
				LOGGER.finer("Write pending: " + field.fieldName);
				return true;
			}
		}
		return false;
	}

	
	
	private void removeMarker() {
		if (unkownXmlElementRule != null) {
			parentField.getParentRecord().removeMarkers(unkownXmlElementRule);
		}
	}

	public final void dbValueWasWrittenToDb() {
		removeMarker();
		for (DsField_XmlSubField field : subFieldList) {
			field.dbValueWasWrittenToDb();
		}
	}

}

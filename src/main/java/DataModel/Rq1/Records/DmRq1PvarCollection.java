/*
 * Wraps a PVAR-collection record for the data model, adding an enumeration Classification field,
 * and builds new collections preset for a customer project. create makes an empty record, wraps it
 * and registers the pair in the element cache; createBasedOnCustomerProject builds on that,
 * copying the project's account numbers, setting fixed classification, scope and predecessor
 * values and linking collection and project both ways.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1PvarCollection;

import RalmeRex.Enumerations.ClassificationPstCollection;
import RalmeRex.Enumerations.Scope;
import RalmeRex.Enumerations.YesNoEmpty;

import util.EcvEnumeration;

public class DmRq1PvarCollection extends DmRq1Pvar implements DmRq1PstCollectionI {
	public final DmRq1Field_Enumeration CLASSIFICATION;

	public static final String ELEMENTTYPE = "PVAR-Collection";

	public DmRq1PvarCollection(Rq1PvarCollection rq1Pst) {
		super(ELEMENTTYPE, rq1Pst);
		addField(CLASSIFICATION = new DmRq1Field_Enumeration(this, rq1Pst.CLASSIFICATION, "Classification"));
	}

	@Override
	public DmRq1Field_Enumeration getClassificationField() {
		return CLASSIFICATION;
	}

	public static DmRq1PvarCollection create() {
		Rq1PvarCollection rq1Record = new Rq1PvarCollection();
		DmRq1PvarCollection dmElement = new DmRq1PvarCollection(rq1Record);
		DmRq1ElementCache.addElement(rq1Record, dmElement);
		return dmElement;
	}
	
	public static DmRq1PvarCollection createBasedOnCustomerProject
			(DmRq1SwCustomerProject project) {
		// With assertions off, a null project still fails, with a NullPointerException when its
		// account numbers are read.
		assert project!=null;
		// create PST collection
		DmRq1PvarCollection pstC = create();
		// set account number
		pstC.ACCOUNT_NUMBERS.setValue(project.ACCOUNT_NUMBERS.getValue());
		// set classification
		pstC.CLASSIFICATION.setValue(ClassificationPstCollection.MISC);
		// set scope
		pstC.SCOPE.setValue(Scope.INTERNAL);
		// set based on predecessor
		pstC.BASED_ON_PREDECESSOR.setValue(YesNoEmpty.NO);
		// link the PST collection to the customer project
		pstC.PROJECT.setElement(project);
		// The collection's PROJECT field alone does not list it on the project side; this adds it
		// to the project's open collections.
		project.OPEN_PST_COLLECTIONS.addElement(pstC);
		return pstC;
	}
	
	@Override
	public int getPositionInRoadMap() {
		return -95;
	}
}

/*
 * Keeps one static list of resource list elements, created on the first add. The getter returns
 * null until addResourceMap has run, and after that hands out the list itself.
 */
package backend.util;

import dataobjects.FnCCat_ResourceListElement;

import java.util.LinkedList;

public class FnCCat_ResourceLists
{
	private static LinkedList<FnCCat_ResourceListElement> listOfResourcesListElements;

	public static void addResourceMap(FnCCat_ResourceListElement newResourceListElement)
	{
		if (listOfResourcesListElements == null)
			listOfResourcesListElements = new LinkedList<FnCCat_ResourceListElement>();
		listOfResourcesListElements.add(newResourceListElement);
	}

	public static LinkedList<FnCCat_ResourceListElement> getListOfResourcesListElements()
	{
		return listOfResourcesListElements;
	}
}

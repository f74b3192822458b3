/*
 * Orders custom field definitions by name for sorting; a null definition, or any exception such as
 * one from a null name, makes the pair compare as equal.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldDef;

class FieldNameComparator implements java.util.Comparator {

	FieldNameComparator(CustomAttributeSpecConfig customAttributeSpecConfig) {
	}

	public int compareNames(CustomFieldDef a, CustomFieldDef b) {
		try {
			String nameA = "";
			String nameB = "";

			if(a == null || b == null) {
				return 0;
			}

			nameA = a.getName();
			nameB = b.getName();

			return nameA.compareTo(nameB);
		}
		catch(Exception ex) {
			return 0;
		}
	}

	public int compare(Object a, Object b) {
		return compareNames((CustomFieldDef) a, (CustomFieldDef) b);
	}
}

/*
 * Orders custom field definitions by managed object type; null types are replaced by the empty
 * string before comparing, while null definitions or any exception make the pair compare as equal.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldDef;

class ManagedObjectTypeComparator implements java.util.Comparator {

	ManagedObjectTypeComparator(CustomAttributeSpecConfig customAttributeSpecConfig) {
	}

	public int compareManagedObjectTypes(CustomFieldDef a, CustomFieldDef b) {
		try {
			String mot1 = "";
			String mot2 = "";

			if(a == null || b == null) {
				return 0;
			}

			mot1 = a.getManagedObjectType();
			mot2 = b.getManagedObjectType();

			if(mot1 == null) {
				mot1 = "";
			}
			if(mot2 == null) {
				mot2 = "";
			}

			return mot1.compareTo(mot2);
		}
		catch(Exception ex) {
			return 0;
		}
	}

	public int compare(Object a, Object b) {
		return compareManagedObjectTypes((CustomFieldDef) a, (CustomFieldDef) b);
	}
}

/*
 * Serializes vSphere custom attribute definitions to a DataOutput: either the one definition
 * matching a given custom field value, or every definition the server's CustomFieldsManager
 * reports. The constructor looks up the matching definition once. write then emits the value, a
 * count and the definitions. When no value was given, write sorts all definitions and stores them
 * in fieldDefs, so getWriter returns the full list only after write has run.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.PrivilegePolicyDef;
import com.vmware.vim25.mo.CustomFieldsManager;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;

public class CustomAttributeSpecConfig extends AbstractConfig {
	private CustomFieldStringValue customValue = null;
	/**
	 * Holds one matching definition, null if none was found, or, after write runs with no value,
	 * the sorted full list.
	 */
	private CustomFieldDef[] fieldDefs = null;

	public CustomAttributeSpecConfig(VCenterContext context,
			CustomFieldStringValue customValue) {
		super(context);

		this.customValue = customValue;
		if(this.customValue != null) {
			try {
				CustomFieldsManager customFieldsManager = context.getServiceInstance().getCustomFieldsManager();
				CustomFieldDef[] fieldsDef = customFieldsManager.getField();
				for(CustomFieldDef def : fieldsDef) {
					// Stops at the first definition whose key matches the value's key; with no
					// match, or on any exception, fieldDefs stays null and write emits a null
					// definition.
					if(def.getKey() == this.customValue.getKey()) {
						this.fieldDefs = new CustomFieldDef[] { def };
						return;
					}
				}
			} catch(Exception ignore) {
				return;
			}
		}
	}

	protected String getTypeName() {
		return "CustomAttributeSpecConfig";
	}

	private CustomFieldDef[] sortFieldDefs(CustomFieldDef[] customFieldsDef) {
		if(customFieldsDef != null) {
			ArrayList alarms = new ArrayList();
			for(CustomFieldDef def : customFieldsDef) {
				alarms.add(def);
			}

			// Collections.sort is stable, so sorting by type first and by name second leaves the
			// list ordered by name, with equal names kept in type order; e.g. (Host, b), (Vm, a),
			// (Cluster, a) ends as (Cluster, a), (Vm, a), (Host, b).
			sortByManagedObjectType(alarms);
			sortByName(alarms);

			customFieldsDef = (CustomFieldDef[]) alarms.toArray(new CustomFieldDef[alarms.size()]);
		}

		return customFieldsDef;
	}

	private void sortByName(ArrayList alarms) {
		Collections.sort(alarms, new FieldNameComparator(this));
	}

	private void sortByManagedObjectType(ArrayList alarms) {
		Collections.sort(alarms, new ManagedObjectTypeComparator(this));
	}

	public void write(DataOutput out) {
		CustomFieldsManager customFieldsManager = context.getServiceInstance().getCustomFieldsManager();
		// When writeIfPresent returns false for the manager, nothing else is written.
		if(!writeIfPresent(out, customFieldsManager)) {
			return;
		}

		writeValue(out, customValue);
		if(customValue != null) {
			// Writing a single item
			writeCount(out, 1);
			// The count is 1 even if no definition matched; the null slot is passed to
			// writeFieldDef, which decides through writeIfPresent.
			writeFieldDef(out, fieldDefs == null ? null : fieldDefs[0]);
		} else {
			CustomFieldDef[] customFieldsDef = sortFieldDefs(customFieldsManager.getField());
			if(customFieldsDef == null) {
				writeCount(out, 0);
			} else {
				writeCount(out, customFieldsDef.length);
				fieldDefs = customFieldsDef;
				for(CustomFieldDef fieldDef : customFieldsDef) {
					writeFieldDef(out, fieldDef);
				}
			}
		}
	}

	public CustomFieldDef[] getWriter() {
		return fieldDefs;
	}

	private void writeValue(DataOutput out, CustomFieldStringValue value) {
		if(!writeIfPresent(out, value)) {
			return;
		}

		writeString(out, value.getValue());
	}

	private void writeFieldDef(DataOutput out, CustomFieldDef fieldDef) {
		if(!writeIfPresent(out, fieldDef)) {
			return;
		}

		writeString(out, fieldDef.getManagedObjectType());
		writePrivilegePolicy(out, fieldDef.getFieldDefPrivileges());
		writePrivilegePolicy(out, fieldDef.getFieldInstancePrivileges());
		writeString(out, fieldDef.getName());
		writeString(out, fieldDef.getType());
	}

	private void writePrivilegePolicy(DataOutput out, PrivilegePolicyDef fieldPolicy) {
		if(!writeIfPresent(out, fieldPolicy)) {
			return;
		}

		writeString(out, fieldPolicy.getCreatePrivilege());
		writeString(out, fieldPolicy.getReadPrivilege());
		writeString(out, fieldPolicy.getUpdatePrivilege());
		writeString(out, fieldPolicy.getDeletePrivilege());
	}
}

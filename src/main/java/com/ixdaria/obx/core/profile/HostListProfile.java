/*
 * JSON profile node for a list of hosts. The constructor rewraps each "Hosts" entry as a
 * VMwareLicensedEntry, then records whether every wrapped host is ignored. isIgnored reports that
 * result together with the node's own template flag.
 */
package com.ixdaria.obx.core.profile;

import org.json.JSONArray;
import org.json.JSONObject;

class HostListProfile extends VMwareEntryBase {
	protected boolean allTemplates = false;

	protected HostListProfile(VMwareProfile vmware, String jsonString) {
		super(vmware, jsonString);

		JSONArray children = getHosts();

		// With no hosts, the parsed array is kept as is and allTemplates stays false.
		if (children.length() == 0)
			return;

		JSONArray array = new JSONArray();
		for (int i = 0; i < children.length(); i++) {
			try {
				JSONObject child = children.getJSONObject(i);
				array.put(new VMwareLicensedEntry(vmware, child.toString()));
			} catch (Throwable t) {
				// A host that fails to wrap is dropped from the rebuilt array, so it has no effect
				// on allTemplates.
				if (QuotaUtil.debug)
					t.printStackTrace();
			}
		}

		put("Hosts", array);
		allTemplates = checkAllTemplates(array);
	}

	protected boolean checkAllTemplates(JSONArray children) {
		// An empty list returns false, so a node with no hosts is never ignored through this
		// check.
		if (children == null || children.length() == 0)
			return false;

		for (int i = 0; i < children.length(); i++) {
			try {
				JSONObject child = children.getJSONObject(i);
				if (child instanceof VMwareLicensedEntry) {
					VMwareLicensedEntry entry = (VMwareLicensedEntry) child;
					if (!entry.isIgnored()) {
						return false;
					}
				}

			} catch (Throwable t) {
				if (QuotaUtil.debug)
					t.printStackTrace();
			}
		}

		return true;
	}

	public JSONArray getHosts() {
		return getJSONArray("Hosts");
	}

	public HostListProfile copy3() {
		// Copies by reparsing the serialized JSON, which reruns the wrapping and the allTemplates
		// check.
		return new HostListProfile(vmware, toString());
	}

	@Override
	protected JSONArray getChildArray() {
		return vmware.isFullMode() ? getHosts() : super.getChildArray();
	}

	public boolean isTemplate() {
		return getBoolean("bTemplate");
	}

	@Override
	public boolean isIgnored() {
		return allTemplates || isTemplate();
	}

	@Override
	public ProfileItem copy() {
		return copy3();
	}
}

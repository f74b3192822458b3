// Written for this build: the v10.3 client's name of the drop-down option (key + label), joined to the built afc.BackupSetTypeOption.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.BackupSetTypeOption;

public class FilterOption extends BackupSetTypeOption {

	public FilterOption(String key) {
		super(key);
	}

	public FilterOption(String key, String label) {
		super(key, label);
	}
}

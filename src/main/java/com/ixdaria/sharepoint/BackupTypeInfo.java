package com.ixdaria.sharepoint;

import com.ixdaria.afc.LocationOption;

/**
 * The client v9 name of a key/label option (backup types, product versions, registry paths), the
 * v10 LocationOption: key first, label second; indexOf(options, key) finds one by its key.
 */
public class BackupTypeInfo extends LocationOption {

	public BackupTypeInfo() {
		super();
	}

	public BackupTypeInfo(String key) {
		super(key);
	}

	public BackupTypeInfo(String key, String label) {
		super(key, label);
	}
}

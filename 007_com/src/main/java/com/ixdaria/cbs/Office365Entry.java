package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.office365.Office365BaseEntry;

public class Office365Entry
	extends Office365BaseEntry {

	public Office365Entry(com.ixdaria.afc.db.tmp.TempDatabase ss) {
		super(ss);
	}

}

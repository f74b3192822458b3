package com.ixdaria.obs.www.user.bean;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ShowBackupFileFormTest {

	/**
	 * Two users browsing at once each keep the backup set type of the set they are browsing.
	 */
	@Test
	void backupSetTypeIsKeptPerForm() {
		ShowBackupFileForm fileForm = new ShowBackupFileForm();
		ShowBackupFileForm mailForm = new ShowBackupFileForm();
		fileForm.setBackupSetType("FILE");
		mailForm.setBackupSetType("Microsoft Exchange Mail (MAPI)");
		assertEquals("FILE", fileForm.getBackupSetType());
		assertEquals("Microsoft Exchange Mail (MAPI)", mailForm.getBackupSetType());
	}
}

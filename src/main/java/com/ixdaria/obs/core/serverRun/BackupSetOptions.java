package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the plain text encryption key stored in the backup set when a key is requested.
 * (009 names it PlainTextKeyController.)
 */
public class BackupSetOptions implements EncryptingKeyRequestController
{
	/**
	 * Holds a single key, so it is offered exactly once.
	 */
	private List<String> keys;
	private int keyIndex = 0;

	public BackupSetOptions(BackupSet backupSet)
	{
		keys = new ArrayList();
		keys.add(backupSet.getPlainTextEncryptionKey());
	}

	@Override
	public String getInput()
	{
		// Returns the key on the first call and null afterwards.
		return (keys.size() > keyIndex) ? keys.get(keyIndex++) : null;
	}

	@Override
	public EncryptingKeyRequestController.OPTION getOption()
	{
		// OK while the key is still unused, then SKIP_ALL so no further keys are requested.
		return (keys.size() > keyIndex) ? EncryptingKeyRequestController.OPTION.OK : EncryptingKeyRequestController.OPTION.SKIP_ALL;
	}

	@Override
	public void showKeyRequest(String sTitle, String sMessage)
	{
		// no message is shown
	}

}

package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the list of keys to try on a backup set's data from the key the user or the drill holds
 * (the v10 form of the flattened client's DecryptKeyRing.buildKeys). Data written by a backup run
 * on the server may be encrypted with the key in the encrypted form the backup set stores, so for
 * such a set that stored form is tried after the key itself. Keys already handed out by this loader
 * are not handed out again.
 */
public class EncryptionKeyLoader
{
	private final Set<String> known = new LinkedHashSet<String>();

	/**
	 * The keys newly added for key: none for a null key; the key alone when it is empty, when there
	 * is no cloud, or when the backup set runs on the client; else the key and then the backup
	 * set's stored encrypted key, when the set keeps one that differs.
	 */
	public List<CryptoInfo> loadKeys(String key, RemoteBDB$Cloud cloud)
	{
		List<CryptoInfo> keys = new ArrayList<CryptoInfo>();
		if (key == null)
			return keys;

		add(keys, key);
		if ("".equals(key) || cloud == null)
			return keys;

		BackupSet backupSet = cloud.getBackupSet();
		if (backupSet == null || !backupSet.isRunOnServer())
			return keys;

		EncryptionSettings settings = backupSet.getEncryptionSettings();
		if (settings != null && EncryptionSettings.KeyType.ENCRYPT.getType().equals(settings.getKeyType()))
		{
			String stored = settings.getKey();
			if (stored != null && !"".equals(stored))
				add(keys, stored);
		}
		return keys;
	}

	private void add(List<CryptoInfo> keys, String key)
	{
		if (known.add(key))
			keys.add(new CryptoInfo(key));
	}
}

// Stand-in for the Lotus Notes application backup manager (native; not rebuilt): Lotus Notes is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class LotusNotesManager implements BackupApplicationManager
{
	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}
}

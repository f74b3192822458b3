/*
 * Overrides the decryptor's backup-set hook to return a copy of the given set, made by
 * original.copy with a helper object constructed from this copier.
 */
package unnamed;

import com.ixdaria.sharepoint.BackupDecryptor;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

class BackupSetCopier extends BackupDecryptor
{
	@Override
	protected BackupSet resolveBackupSet(BackupSet original)
	{
		BackupSet copy = original.copy(
				                        new DecryptRunDirect$2$1$1(this)
		);
		return copy;
	}
}

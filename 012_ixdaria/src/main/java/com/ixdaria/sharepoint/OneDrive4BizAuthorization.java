/*
 * Builds OAuth credentials for a OneDrive for Business account from its client id, with an empty
 * secret. The id is trimmed first, and a null or blank id raises BackupException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.obx.core.backup.file.BackupException;

public class OneDrive4BizAuthorization extends OneDriveAuthorizer
{
	public static OAuthCredentials getCredential(final ResumableTarget client, OneDriveBizConfig account) throws BackupException
	{
		String sClientId = account.getClientId();
		if (sClientId == null || "".equals(sClientId = sClientId.trim()))
		{
			throw new BackupException("[OneDrive4BizManager$OneDrive4BizAuthorization.getCredential] sClientId in accinf cannot be null.");
		}

		return new OAuthCredentials(client, CloudType.OneDrive4Biz, account, sClientId, "");
	}
}

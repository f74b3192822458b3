/*
 * Counts mailbox-user quota for MAPI mail backup sets, where each mailbox in a set becomes one
 * quota item. It inherits the host serial and trial handling from HostLicenseQuota, and its limit
 * is the profile's mailbox quota. isSupportedSet picks the sets, and the two node checks decide
 * which restore nodes are groups and which are users. getQuotaItemsFromSource gets every mailbox
 * of the set through the handler's MAPI manager and turns each into a MailboxUserQuotaItem, named
 * by its server path when that can be resolved.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIItemList;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiFolder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.BackupJobException;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeMapiMailQuota extends HostLicenseQuota
{
	public ExchangeMapiMailQuota(final ProjectInfo cmdInfo)
	throws BackupJobException
	{
		super(cmdInfo, cmdInfo.getProfile().getMSExMailboxQuota());
	}
	
	@Override
	protected QuotaItem createItemFromQuotaInfo(String sItemName)
	{
		// Used when an item is rebuilt from saved quota info, so only the name is known and no
		// display name or job is set.
		return new MailboxUserQuotaItem(sItemName);
	}
	
	private QuotaItem createItem(String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		return new MailboxUserQuotaItem(sItemName, sItemDisplayName, sBackupJobName);
	}
	
	@Override
	public String getTypeName()
	{
		return ObxResources.resources.getMessage("MAILBOX");
	}
	
	@Override
	protected boolean isGroupFile(final BackupSet bs,
									  final RestoreFile selectedNode)
	{
		// A path of at most three backslash-separated parts counts as a group. The exception is a
		// two-part path whose second part is the public folder store or public folder name.
		final String[] s = StringUtil.split(selectedNode.getFullPath(), "\\");
		return s.length <= 3 && !(s.length == 2 && ("Public Folder Store".equals(s[1]) || "Public Folder".equals(s[1])));
	}
	
	@Override
	protected boolean isFileInScope(final BackupSet bs,
								 final RestoreFile selectedNode)
	{
		return "USER_TYPE".equals(selectedNode.getExtType());
	}
	
	@Override
	protected boolean isSupportedSet(final BackupSet bs)
	{
		final String sSetType = bs.getType();
		// The mail mode is read only for the (MAPI) set type; for other types null is passed, and
		// isMapiMailType treats null as not EWS.
		final String sEwsMailMode = "Microsoft Exchange Mail (MAPI)".equals(sSetType) ? bs.getExchangeServerMailMode() : null;
		
		return isMapiMailType(sSetType, sEwsMailMode);
	}
	
	public static boolean isMapiMailType(final String sSetType, final String sEwsMailMode)
	{
		// The plain mail type always qualifies. The (MAPI) type qualifies unless its mode is
		// exactly "EWS", so a null or any other mode counts as MAPI. This is the complement of
		// ExchangeServerMailQuota.isEwsMailType for that type.
		return "Microsoft Exchange Mail".equals(sSetType) ||
				("Microsoft Exchange Mail (MAPI)".equals(sSetType) && !"EWS".equals(sEwsMailMode));
	}

	public QuotaItem createItem(final String sFullName,
								final MAPIExMessageBackupManager bm,
								final String sBackupJobName)
	{
		String sDisplayName = null;
		try
		{
			// Any Throwable from the server-path lookup falls back to the common name taken from
			// the full name, so one unresolvable mailbox still yields an item.
			sDisplayName = MAPIItemList.toServerPath(sFullName, bm);
		}
		catch (Throwable t)
		{
			sDisplayName = MAPIItemList.extractCommonName(sFullName);
		}

		// The full name stays the item key whichever way the display name was found.
		QuotaItem item = createItem(sFullName, sDisplayName, sBackupJobName);
		return item;
	}
	
	public QuotaItem createItem(final MapiFolder folder, final MAPIExMessageBackupManager bm, final String sBackupJobName)
	{
		return createItem(folder.getFullName(), bm, sBackupJobName);
	}
	
	protected ArrayList buildQuotaItems(final BackupSet bs,
										final BackupApplicationManager bkpMgr,
										final String sBackupJobName)
	throws MapiException
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.ExchangeMAPIMail.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
		}
		
		// The handler must be a MAPIExchangeBackupHandler because the mailbox listing needs its
		// MAPI backup manager; anything else, including null, throws IllegalArgumentException.
		if (!(bkpMgr instanceof MAPIExchangeBackupHandler))
		{
			throw new IllegalArgumentException("[QuotaUtil.ExchangeMAPIMail.getQuotaItemFromSelectedSource] MAPIBackupMgr is required.");
		}

		final ArrayList listRet = new ArrayList();
		MAPIExMessageBackupManager bm = ((MAPIExchangeBackupHandler)bkpMgr).getMapiBackupManager();
		// The set must be this package's BackupSet subclass, which supplies getTotalMAPIMailBox;
		// another implementation throws ClassCastException.
		ArrayList listTotalMailboxes = ((com.ixdaria.cloudbacko.core.profile.BackupSet)bs).getTotalMAPIMailBox(bm);
		for (Iterator it = listTotalMailboxes.iterator(); it.hasNext(); )
		{
			// Each element must be a MapiFolder; the result keeps the order of the mailbox list,
			// and nothing is deduplicated here.
			MapiFolder folder = (MapiFolder)it.next();
			QuotaItem item = createItem(folder, bm, sBackupJobName);
			listRet.add(item);
		}

		return listRet;
	}

	@Override
	protected List getQuotaItemsFromSource(final BackupSet bs,
	                                        final BackupApplicationManager bkpMgr,
	                                        final String sBackupJobName)
	throws MapiException
	{
		return buildQuotaItems(bs, bkpMgr, sBackupJobName);
	}
}

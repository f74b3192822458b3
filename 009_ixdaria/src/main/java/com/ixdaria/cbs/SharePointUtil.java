/*
 * Static helpers for SharePoint restore sync. fetchList returns the list from the client call, or
 * null after logging SkipUpdate. updateList reads the current content and hands it, with the old
 * and new maps, to the client update call, logging NoNeedToUpdate or FailUpdate. getViewFieldNames
 * and findMatchingItem pick out view fields and same-named items.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.UpdateLogListener;
import com.renronor.share.ListSettings;
import com.renronor.share.af;
import com.renronor.share.at;
import com.renronor.share.az;
import com.renronor.share.bp;
import com.renronor.share.bs;
import com.renronor.share.cI;
import com.renronor.share.de;
import com.renronor.share.di;
import com.renronor.share.dj;
import com.renronor.share.du;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SharePointUtil
{
	/**
	 * Returns new list settings object
	 */
	public static ListSettings newListSettings()
	{
		return new ListSettings();
	}

	/**
	 * Fetch list and return null if list missing
	 */
	protected static at fetchList(SharePointSyncContext aContext, ListSettings.Type aType, af aSharePointBasicList, ListSettings aSettings)
		throws bp
	{
		at lList = null;

		try
		{
			lList = aContext.client.a(aContext.session, aSharePointBasicList.m(), aSharePointBasicList.c().c(), aType, true, aSettings, aContext.options);
		}
		catch (bs e)
		{
			// the list is missing: log it and return null
			new RestoreLog(aContext.logContext, aType).logException(LogType.SkipUpdate, e, false);
		}

		return lList;
	}

	/**
	 * Update a list.
	 */
	protected static boolean updateList(SharePointSyncContext aContext, ListSettings.Type aType, af aSharePointBasicList, ListSettings aSettings,
			Map<String, az> aOldContent, Map<String, az> aNewContent, RestoreLog aLog, String aPrefix)
	{
		boolean lIsListUpdated = false;

		// With null or empty old content nothing is fetched or logged, and false is returned.
		if (aOldContent != null && aOldContent.size() > 0)
		{
			// get current content
			try
			{
				Map lContent = aContext.client.a(aContext.session, aSharePointBasicList.m(), aSharePointBasicList.c().c(), aType,
						aSettings);

				// If the current content comes back empty, the update is skipped and the
				// NoNeedToUpdate branch below runs.
				if (lContent != null && lContent.size() > 0)
				{
					aLog.setCurrentList(aSharePointBasicList);

					lIsListUpdated = aContext.client.a(aContext.session, aSharePointBasicList.m(), lContent, aOldContent, aNewContent,
							new UpdateLogListener(aLog, aPrefix, true), aContext.options);
				}

				if (!lIsListUpdated)
				{
					// nothing was updated
					aLog.logMessage(LogType.NoNeedToUpdate, aPrefix, true);
				}

			}
			catch (Throwable t)
			{
				aLog.logFailure(LogType.FailUpdate, t);
			}

		}

		return lIsListUpdated;
	}

	/**
	 * Collects the names of the fields referenced by the view.
	 */
	public static List<String> getViewFieldNames(cI aView)
	{
		LinkedList<String> lResult = new LinkedList<String>();

		// Every du is given the same lResult list, so the pass over aView.j() and the later pass
		// over aView.g() collect into one list in that order.
		dj[] lFieldRoot = new dj[] { new du(new di("FieldRef"), "Name", lResult) };
		de.a(aView.j(), lFieldRoot, null);

		// The second pass also matches "Mobile" elements by their MobileSimpleViewField attribute.
		dj[] lMobileViewRoot = new dj[] { new du(new di("FieldRef"), "Name", lResult),
				new du(new di("Mobile"), "MobileSimpleViewField", lResult) };
		de.a(aView.g(), lMobileViewRoot, null);

		return lResult;
	}

	protected static cI findMatchingItem(cI aItem, List<cI> aItems)
	{
		if (aItems == null)
			return null;

		// A match needs both an equal FileUtil.getName of o() and an equal r(). The first such
		// item in list order wins.
		String lItemName = FileUtil.getName(aItem.o());
		for (cI lListItem : aItems)
		{
			if (lItemName.equals(FileUtil.getName(lListItem.o())))
			{
				if (aItem.r().equals(lListItem.r()))
					return lListItem;
			}
		}
		return null; // no match
	}
}

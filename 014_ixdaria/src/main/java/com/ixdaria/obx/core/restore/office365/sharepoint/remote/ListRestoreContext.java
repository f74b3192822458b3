/*
 * Holds per-list state shared by list item restore tasks: the session, the site's cached
 * dependency info, an owner, the original settings and the list info. Site-level getters read
 * through to the SiteListDepcyInfo on each call. The dependency and item-dependency lists are
 * stored here instead and can be replaced through their setters. The session field is
 * package-visible, and ListItemRestoreTask reads it directly.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListDepcyInfo;
import com.renronor.share.H;
import com.renronor.share.ListSettings;
import com.renronor.share.aG;
import com.renronor.share.af;
import com.renronor.share.z;

import java.util.List;

public class ListRestoreContext {
	SharePointSession session;
	private SiteListDepcyInfo depcyInfo;
	private af owner;
	/**
	 * This is the list held here and replaceable via setDependencies, unlike getSiteDependencies,
	 * which reads from the site info.
	 */
	private List<H> depcies;
	private List<z> itemFileDepcies;
	private ListSettings oriSettings;
	private aG oriListInfo;

	public ListRestoreContext(SharePointSession session, SiteListDepcyInfo depcyInfo, af owner,
			List<H> depcies, List<z> itemFileDepcies,
			ListSettings oriSettings, aG oriListInfo)
	{
		this.session = session;
		this.depcyInfo = depcyInfo;
		this.owner = owner;
		this.depcies = depcies;
		this.itemFileDepcies = itemFileDepcies;
		this.oriSettings = oriSettings;
		this.oriListInfo = oriListInfo;
	}

	public SharePointSession getSession()
	{
		return session;
	}

	public af getSite()
	{
		return depcyInfo.getSite();
	}

	public af getOwner()
	{
		return owner;
	}

	public List<H> getSiteDependencies()
	{
		return depcyInfo.getListDepcies();
	}

	public List<H> getDependencies()
	{
		return depcies;
	}

	public void setDependencies(List<H> depcies)
	{
		this.depcies = depcies;
	}

	public List<z> getItemDepcies()
	{
		return itemFileDepcies;
	}

	public void setItemDepcies(List<z> itemFileDepcies)
	{
		this.itemFileDepcies = itemFileDepcies;
	}

	public List<String> getSiteNames()
	{
		return depcyInfo.getSiteNames();
	}

	public List<z> getSiteItemDepcies()
	{
		return depcyInfo.getItemDepcies();
	}

	public ListSettings getSiteSettings()
	{
		return depcyInfo.getListSettings();
	}

	/**
	 * Returns the settings given to the constructor, not the ones getSiteSettings reads from the
	 * site dependency info.
	 */
	public ListSettings getSettings()
	{
		return oriSettings;
	}

	public boolean isSiteFlag()
	{
		return depcyInfo.hasSettingsDepcy();
	}

	public aG getListInfo()
	{
		return oriListInfo;
	}
}

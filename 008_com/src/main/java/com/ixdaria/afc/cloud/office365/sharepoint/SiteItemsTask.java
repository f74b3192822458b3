/*
 * Wraps one SharePoint list-item fetch as a callable task. The constructor captures the site,
 * list, recursion, paging, item limit and credential settings. call() forwards them unchanged to
 * the owning client's restClient and returns the items it gives back.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.ListItem;
import com.renronor.share.ServiceOption;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.List;

class SiteItemsTask extends SharePointExceptionTranslator
{
    final String siteUrl;

    final String listTitle;

    final boolean recursive;

    final int pageSize;

    final int maxItems;

    final ServiceOption credential;

    final SharePointClient owner;

    SiteItemsTask(SharePointClient owner, String siteUrl, String listTitle, boolean recursive, int pageSize, int maxItems, ServiceOption credential)
    {
        this.owner = owner;
        this.siteUrl = siteUrl;
        this.listTitle = listTitle;
        this.recursive = recursive;
        this.pageSize = pageSize;
        this.maxItems = maxItems;
        this.credential = credential;
    }

    public List<ListItem> fetchItems() throws MalformedURLException, URISyntaxException
    {
        // restClient is read from the owner when the fetch runs, not when the task is built, and
        // pageSize and maxItems reach it without any check here.
        return owner.restClient.getListItems(siteUrl, listTitle, recursive, pageSize, maxItems, credential);
    }

    @Override
    public Object call() throws MalformedURLException, URISyntaxException
    {
        // Returns the item list typed as Object to match the overridden call(); the URL exceptions
        // pass straight to whoever runs the task.
        return fetchItems();
    }
}

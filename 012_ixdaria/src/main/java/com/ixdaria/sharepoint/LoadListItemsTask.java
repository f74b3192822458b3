/*
 * Defers a paged list-item load: the constructor stores the site, list, folder, selection, paging
 * values, view fields, context, table and value map, and execute passes all of them in that order
 * to service2.loadListItems.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import java.util.Map;

class LoadListItemsTask extends SharePointRequestTask
{

    final String siteUrl;
    final String listName;
    final String folderPath;
    final List selectedNames;
    /**
     * startIndex and pageSize are forwarded unchanged; no range check happens here.
     */
    final int startIndex;
    final int pageSize;
    final List viewFields;
    final ServiceOption requestContext;
    final TemporaryTable table;
    final Map values;
    final SharePointServiceWrapper wrapper;

    LoadListItemsTask(SharePointServiceWrapper wrapper, String siteUrl, String listName, String folderPath, List selectedNames,
                      int startIndex, int pageSize, List viewFields, ServiceOption requestContext,
                      TemporaryTable table, Map values)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.listName = listName;
        this.folderPath = folderPath;
        this.selectedNames = selectedNames;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.viewFields = viewFields;
        this.requestContext = requestContext;
        this.table = table;
        this.values = values;
    }

    /**
     * The load returns nothing, so the task yields null; any result can reach the caller only
     * through objects it passed in, such as table and values.
     */
    public Void fetchListItems() throws ServiceException2
    {
        this.wrapper.service2.loadListItems(this.siteUrl, this.listName, this.folderPath, this.selectedNames,
                this.startIndex, this.pageSize, this.viewFields, this.requestContext, this.table, this.values);
        return null;
    }

    /**
     * Declares ServiceException2, so a failure from loadListItems propagates out of execute to
     * whatever runs the task.
     */
    @Override
    public Object execute() throws ServiceException2
    {
        return fetchListItems();
    }
}

/*
 * Captures a folder-listing request (site URL, folder path, selected names, request context) so it
 * can run inside an invoker; execute calls service2.getFolders with those values in the same order
 * and returns the List.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetFoldersTask extends SharePointRequestTask
{

    final SharePointServiceWrapper wrapper;
    final String siteUrl;
    /**
     * Receives the wrapper's second String argument, passed through unmodified.
     */
    final String folderPath;
    final List selectedNames;
    final ServiceOption requestContext;

    GetFoldersTask(SharePointServiceWrapper wrapper, String siteUrl, String folderPath, List selectedNames,
                   ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.folderPath = folderPath;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchFolders()
    {
        return this.wrapper.service2.getFolders(this.siteUrl, this.folderPath, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchFolders();
    }
}

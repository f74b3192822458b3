/*
 * Reads list settings from SharePoint and applies changed field values to them. Both paths report
 * through a ListSettingsStatusReporter rather than throwing.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

/**
 * Helper for updating list settings
 */
public class ListUpdateHelper
{
	public static BackupFilter newUpdateContext()
	{
		return new BackupFilter();
	}
    
    protected static ContentSource2 fetchUpdateResult( ListSession listSession, SettingsGroup oldSettings, ListDefinition listDef, BackupFilter backupFilter ) throws ServiceException2
    {
        try
        {
            // A SharePointSkipException is reported as SkipUpdate and turned into a null result;
            // other ServiceException2 failures propagate to the caller.
            return listSession.connection.getListSettingsConfig(
                    listSession.siteUrl, listDef.getListId(), listDef.getInfo().getTitle(), oldSettings, true, backupFilter, listSession.queue );
        }
        catch ( SharePointSkipException e )
        {
            ListSettingsStatusReporter reporter = new ListSettingsStatusReporter(listSession.logger, oldSettings);
            reporter.reportStatus( ItemStatus.SkipUpdate, e, false );
            return null;
        }
    }
    
    protected static boolean updateFieldsIfChanged(ListSession listSession, SettingsGroup oldSettings, ListDefinition listDef, BackupFilter backupFilter,
            Map oldFieldsMap, Map newFieldsMap, ListSettingsStatusReporter reporter, String statusInfo)
    {
        // Passed unchanged to every status report and to the progress reporter.
        final boolean readOnly = true;
        boolean updated = false;
        
        // With a null or empty old map nothing is queried or reported, and false is returned.
        if (oldFieldsMap != null && oldFieldsMap.size() > 0)
        {
            try
            {
                Map availableLinks = listSession.connection.getListSettingsAvailableLinks(
                        listSession.siteUrl, listDef.getListId(), listDef.getInfo().getTitle(), oldSettings, backupFilter);
                // No available links means no update call, so updated stays false and
                // NoNeedToUpdate is reported.
                if (availableLinks != null && availableLinks.size() > 0)
                {
                    reporter.reportSite( listDef );
                    updated = listSession.connection.updateListSettings(listSession.siteUrl, listDef.getListId(),
                            availableLinks, oldFieldsMap, newFieldsMap,
                            new UpdateProgressReporter(reporter, statusInfo, readOnly), listSession.queue);
                }
                if (!updated) {
                    reporter.reportStatus( ItemStatus.NoNeedToUpdate, statusInfo, readOnly );
                }
            }
            catch ( Throwable e )
            {
                // Any failure in fetching links or updating is reported as FailUpdate.
                reporter.reportStatus( ItemStatus.FailUpdate, e );
            }
        }
        
        return updated;
    }

}

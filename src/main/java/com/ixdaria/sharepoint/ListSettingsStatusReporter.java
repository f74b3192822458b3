/*
 * Status reporter for one group of list settings. The constructor picks a localized title from the
 * SettingsGroup, and reportSite names the item by the list definition's title.
 */
package com.ixdaria.sharepoint;

public class ListSettingsStatusReporter
    extends StatusReporter
{
    public ListSettingsStatusReporter(StatusLogger logger, SettingsGroup group)
    {
        super(logger);
        String code;

        // Groups other than General, Versioning, Validation and View, null included, fall back to
        // the generic SHAREPOINT_LIST_SETTINGS title.
        if (SettingsGroup.General == group)
        {
            code = "SHAREPOINT_LIST_NAME_DESCRIPTION_AND_NAVIGATION";
        }
        else if (SettingsGroup.Versioning == group)
        {
            code = "SHAREPOINT_VERSIONING_SETTINGS";
        }
        else if (SettingsGroup.Validation == group)
        {
            code = "SHAREPOINT_VALIDATION_SETTINGS";
        }
        else if (SettingsGroup.View == group)
        {
            code = "SHAREPOINT_VIEW_SETTINGS";
        }
        else
        {
            code = "SHAREPOINT_LIST_SETTINGS";
        }

        this.setTitle(Messages2.messages.getMessage(code, logger.getLocale()));
    }

    public void reportSite(ListDefinition site)
    {
        this.setName(site.getTitle());
    }

    /**
     * Joins title and name with the FOR pattern rather than the base WITH pattern, with the same
     * fallback to the bare title when the name is empty.
     */
    protected String formatWithName(String title, String name)
    {
        return this.formatForName(title, name);
    }
}

/*
 * Restore method choices, each holding a localized label read once when the enum is initialized:
 * restore items to Microsoft 365, or save archive files to a destination.
 */
package com.ixdaria.cloudbacko.ui.restore;

public enum JRestoreOffice365SelectLocationPanel$MethodOptions
{
    TO_MS365(com.ixdaria.obx.core.resource.Messages.getMessage("RESTORE_ITEMS_TO_MICROSOFT_365")),
    TO_ARCHIVE_DEST(com.ixdaria.obx.core.resource.Messages.getMessage("SAVE_ARCHIVE_FILES_TO_A_DESTINATION"));

    private final String sLabel;

    private JRestoreOffice365SelectLocationPanel$MethodOptions(String s)
    {
        sLabel = s;
    }

    public String getLabel()
    {
        return sLabel;
    }
}

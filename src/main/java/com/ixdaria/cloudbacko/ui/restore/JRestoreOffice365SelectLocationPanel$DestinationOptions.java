/*
 * Restore destination choices, each paired with a localized label looked up once when the enum is
 * initialized: local, the original Microsoft 365 organization, or an alternate one.
 */
package com.ixdaria.cloudbacko.ui.restore;

public enum JRestoreOffice365SelectLocationPanel$DestinationOptions
{
    LOCAL(com.ixdaria.obx.core.resource.Messages.getMessage("LOCAL_DESTINATION")),
    ORIGINAL_ORG(com.ixdaria.obx.core.resource.Messages.getMessage("ONE_DRIVE_UNDER_ORIGINAL_M365_ORGANIZATION")),
    ALTERNATE_ORG(com.ixdaria.obx.core.resource.Messages.getMessage("ONE_DRIVE_UNDER_ALTERNATE_M365_ORGANIZATION"));

    private final String sLabel;

    private JRestoreOffice365SelectLocationPanel$DestinationOptions(String s)
    {
        sLabel = s;
    }

    public String getLabel()
    {
        return sLabel;
    }
}

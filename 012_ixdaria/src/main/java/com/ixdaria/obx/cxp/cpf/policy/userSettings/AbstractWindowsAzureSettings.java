package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.sharepoint.CloudStorageType;

abstract class AbstractWindowsAzureSettings extends AbstractCloudSettings
{
    protected AbstractWindowsAzureSettings( String key )
    {
        super(key);
    }
    
    /**
     * Reports the Azure storage type name for every subclass of this base.
     */
    @Override
    public String getName()
    {
        return CloudStorageType.Azure.name();
    }
}

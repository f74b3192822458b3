package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.sharepoint.CloudStorageType;

abstract class AbstractOpenStackSettings extends AbstractCloudSettings
{
    protected AbstractOpenStackSettings( String key )
    {
        super(key);
    }
    
    /**
     * Reports the OpenStack storage type name for every subclass of this base.
     */
    @Override
    public String getName()
    {
        return CloudStorageType.OpenStack.name();
    }
}

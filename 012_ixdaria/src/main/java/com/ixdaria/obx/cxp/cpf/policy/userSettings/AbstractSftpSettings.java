package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.sharepoint.CloudStorageType;

abstract class AbstractSftpSettings extends AbstractCloudSettings
{
    protected AbstractSftpSettings( String key )
    {
        super(key);
    }
    
    /**
     * Reports the SFTP storage type name for every subclass of this base.
     */
    @Override
    public String getName()
    {
        return CloudStorageType.SFTP.name();
    }
}

/*
 * Reports the S3 cloud name and only passes the settings key to the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractAmazonS3Settings extends AbstractCloudSettings
{
    protected AbstractAmazonS3Settings( String key )
    {
        super(key);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.S3.name();
    }
}

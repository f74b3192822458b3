/*
 * Reports the Aliyun cloud name and only passes the settings key to the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractAliyunSettings extends AbstractCloudSettings
{
    protected AbstractAliyunSettings( String key )
    {
        super(key);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.Aliyun.name();
    }
}

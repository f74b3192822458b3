package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/*
 * This class is to encapsulate the data settings that are common to both Wasabi destination and source settings
 *
 */
abstract class AbstractWasabiSettings extends AbstractCloudSettings
{

    /**
     * Unlike the Backblaze base, this class stores no fields of its own; only the name
     * distinguishes it.
     */
    protected AbstractWasabiSettings(String theKey)
    {
        super(theKey);
    }

    /**
     * Reports the Wasabi cloud type name, shared by the destination and the source.
     */
    @Override
    public String getName()
    {
        return IConstant$Cloud.Wasabi.name();
    }
}

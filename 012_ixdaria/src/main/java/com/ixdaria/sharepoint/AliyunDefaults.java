/*
 * Supplies logger defaults for the Aliyun manager: tagged by host name, unencrypted, no key.
 */
package com.ixdaria.sharepoint;

class AliyunDefaults extends AbstractLogger
{
	AliyunDefaults(String hostName)
    {
        super(hostName);
    }

    @Override
    public boolean isEncrypted()
    {
        return false;
    }

    @Override
    public String getKey()
    {
        return null;
    }
}

package com.ixdaria.afc.cloud;

public class HostKeyChangedExpt extends FatalExpt
{
    private String oldKey, newKey, hostName, algorithm;

    public HostKeyChangedExpt(String oldKey, String newKey, String hostName, String algorithm)
    {
        super("[CloudException.HostKeyChangedExpt] Host key has changed from '" + oldKey + "' to '" + newKey + "'");
        this.oldKey = oldKey;
        this.newKey = newKey;
        this.hostName = hostName;
        this.algorithm = algorithm;

    }

    public String getOldKey()
    {
        return this.oldKey;
    }

    public String getNewKey()
    {
        return this.newKey;
    }

    public String getAlgorithm()
    {
        return this.algorithm;
    }
}

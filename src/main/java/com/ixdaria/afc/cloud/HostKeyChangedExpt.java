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

    /** The key the server sent now (the one to trust when the user accepts it). */
    public String getHostKey()
    {
        return this.newKey;
    }

    /** The fingerprint of the key the server sent now (JSch's form, SFtpHostKeyRepository.getFingerPrint3). */
    public String getFingerprint()
    {
        return com.ixdaria.afc.cloud.sftp.SFtpHostKeyRepository.getFingerPrint3(new com.jcraft.jsch.JSch(), hostName, newKey);
    }
}

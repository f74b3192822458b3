/*
 * Names the three certificate states, each tied to the string that certificate beans store as
 * status.
 */
package com.ixdaria.cbs.system.config;

public enum EditConfigBean$SslCertificateStatus
{
    CSR_PENDING("csrPending"), READY("ready"), CORRUPTED("corrupted");

    private String sStatus;

    EditConfigBean$SslCertificateStatus(String sStatus)
    {
        this.sStatus = sStatus;
    }

    public String getStatus()
    {
        return sStatus;
    }
}

/*
 * Carries the three identifiers of a mobile authentication request: client user, customer and
 * device. It can be built whole through the three-argument constructor, or empty and then filled
 * with the setters. No fields are checked or required.
 */
package com.ixdaria.cloudbacko.core.mobile.auth.request;

public class AuthRequest
{
    private String clientUserId;
    private String customerId;
    private String deviceId;

    /**
     * Leaves all three fields null.
     */
    public AuthRequest()
    {

    }

    public AuthRequest(String clientUserId, String customerId, String deviceId)
    {
        this.clientUserId = clientUserId;
        this.customerId = customerId;
        this.deviceId = deviceId;
    }

    public String getClientUserId()
    {
        return clientUserId;
    }

    public void setClientUserId(String clientUserId)
    {
        this.clientUserId = clientUserId;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
}

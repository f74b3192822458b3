/*
 * Extends the general status response with the results of a registration. These are the client,
 * customer and device identifiers, the device name, and a TOTP token with its generation time. The
 * single-argument constructor fills only clientUserId and leaves the rest null or 0. copy mirrors
 * all of these, together with the inherited status fields, from another instance. toString lists
 * every field but hides the token value.
 */
package com.ixdaria.cloudbacko.core.mobile.auth.response;

public class RegisterResponse extends GeneralResponse
{
    private String clientUserId;
    private String customerId;
    private String deviceId;
    private String deviceName;
    /**
     * Holds 0 until it is set.
     */
    private long totpTokenGenDT;
    private String totpToken;

    public RegisterResponse()
    {

    }

    public RegisterResponse(String clientUserId)
    {
        this.clientUserId = clientUserId;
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

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public long getTotpTokenGenDT()
    {
        return totpTokenGenDT;
    }

    public void setTotpTokenGenDT(long totpTokenGenDT)
    {
        this.totpTokenGenDT = totpTokenGenDT;
    }

    public String getTotpToken()
    {
        return totpToken;
    }

    public void setTotpToken(String totpToken)
    {
        this.totpToken = totpToken;
    }

    /**
     * Calls GeneralResponse.copy first, so the result matches the argument in action, statusId and
     * status as well as in all six fields below.
     */
    public void copy(RegisterResponse response)
    {
        super.copy(response);

        clientUserId = response.clientUserId;
        customerId = response.customerId;
        deviceId = response.deviceId;
        deviceName = response.deviceName;
        totpTokenGenDT = response.totpTokenGenDT;
        totpToken = response.totpToken;
    }

    @Override
    public String toString()
    {
        // Every field is printed except the token value: a non-null token becomes "****" and a
        // null token prints as "null".
        return super.toString() + ", clientUserId=" + clientUserId
                + ", customerId=" + customerId + ", deviceId=" + deviceId
                + ", deviceName=" + deviceName + ", totpTokenGenDT=" + totpTokenGenDT + ", totpToken=" + (totpToken == null ? null : "****");
    }
}

/*
 * Extends the general status response with the client user ID and a TOTP token plus its generation
 * time. copy overwrites both the inherited fields and these fields from another response. toString
 * masks the token.
 */
package com.ixdaria.cloudbacko.core.mobile.auth.response;

public class AuthResponse extends GeneralResponse
{
    private String clientUserId;
    /**
     * Holds 0 until it is set.
     */
    private long totpTokenGenDT;
    private String totpToken;

    public AuthResponse()
    {

    }

    public AuthResponse(String clientUserId)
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
     * Calls the base copy first, so action, statusId and status are taken from the argument along
     * with this class's three fields.
     */
    public void copy(AuthResponse response)
    {
        super.copy(response);

        clientUserId = response.clientUserId;
        totpTokenGenDT = response.totpTokenGenDT;
        totpToken = response.totpToken;
    }

    @Override
    public String toString()
    {
        // A non-null token prints as "****", so the token value itself never appears; a null token
        // prints as "null".
        return super.toString() + ", clientUserId=" + clientUserId
                + ", totpTokenGenDT=" + totpTokenGenDT + ", totpToken=" + (totpToken == null ? null : "****");
    }
}

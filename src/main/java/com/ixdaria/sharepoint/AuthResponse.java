package com.ixdaria.sharepoint;

public class AuthResponse extends ActionResponse
{
    /**
     * Adds the user id, TOTP token and its generation time, in milliseconds, to the base response
     * fields.
     */
    private String clientUserId;
    
    private long totpTokenGenTime;
    
    private String totpToken;

    /**
     * Sets the identification of a user.
     * @param clientUserId the identification of the user.
     */
    public void setClientUserId(String clientUserId)
    {
        this.clientUserId = clientUserId;
    }
    
    /**
     * Sets the time of the generation time of the TOTP token in millisecond.
     * @param totpTokenGenTime the time of the TOTP token was generated in millisecond.
     */
    public void setTotpTokenGenTime(long totpTokenGenTime)
    {
        this.totpTokenGenTime = totpTokenGenTime;
    }
    
    /**
     * Sets the TOTP token generated.
     * @param totpToken the TOTP token generated.
     */
    public void setTotpToken(String totpToken)
    {
        this.totpToken = totpToken;
    }
    
    /**
     * Output the status of the authenication and TOTP token.
     * 
     *  @return the output string.
     */
    @Override
    public String toString()
    {
        // The TOTP token itself is masked.
        return super.toString() +
        (", clientUserId=" + clientUserId) +
        (", totpTokenGenDT=" + totpTokenGenTime) +
        (", totpToken=" + (totpToken == null ? null : "****"));
    }
}

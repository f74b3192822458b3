/*
 * Holds an account email, a private key id and a private key alongside the token for a Google
 * Workspace source. clearToken also drops the private key, and isExpired reports true whenever the
 * key is null.
 */
package com.ixdaria.afc.cloud;

public class GwsKeyAccessInfo extends CloudSettings {

    private String accountEmail;

    private String privateKeyId;

    private String privateKey;

    public GwsKeyAccessInfo(String accountEmail, String privateKeyId, String privateKey, String token, ProxyConfig sourceStore) {
        super(token, sourceStore);
        this.accountEmail = accountEmail;
        this.privateKeyId = privateKeyId;
        this.privateKey = privateKey;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getPrivateKeyId() {
        return privateKeyId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    @Override
    public void clearToken() {
        super.clearToken();
        this.privateKey = null;
    }

    @Override
    public boolean isExpired() {
        // An instance constructed with a null private key counts as expired from the start, even
        // though the base never expires.
        return super.isExpired() || this.privateKey == null;
    }
}

/*
 * Encrypts and decrypts configuration field values with CryptoUtil under a named key. INSTANCE
 * uses the key name "ConfigFieldEncKey".
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.util.CryptoUtil;

public class ConfigFieldEncryptor
{
    public static final ConfigFieldEncryptor INSTANCE = new ConfigFieldEncryptor();
    
    private final CryptoUtil encryptor;
    private final String keyName;
    
    private ConfigFieldEncryptor()
    {
        this("ConfigFieldEncKey");
    }
    
    public ConfigFieldEncryptor(String keyName)
    {
        this.encryptor = new CryptoUtil();
        this.keyName = keyName;
    }
    
    public String encrypt(String value)
    {
        // A null key name makes encryption a pass-through.
        if (this.keyName == null)
        {
            return value;
        }
        return this.encryptor.encrypt(keyName, value);
    }
    
    public String decrypt(String encrypt)
    {
        
        try
        {
            return this.encryptor.decrypt(keyName, encrypt);
        }
        catch (Throwable th)
        {
            // Any decryption failure returns the input unchanged, so callers cannot tell a failed
            // decryption from the original text.
            return encrypt;
        }
    }
}

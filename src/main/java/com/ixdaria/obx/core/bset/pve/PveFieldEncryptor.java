/*
 * Encrypts and decrypts single field values with CryptoUtil under a named key; DEFAULT uses a
 * fixed key name.
 */
package com.ixdaria.obx.core.bset.pve;

import com.ixdaria.afc.util.CryptoUtil;

public class PveFieldEncryptor
{
    public static final PveFieldEncryptor DEFAULT = new PveFieldEncryptor();
    
    private final CryptoUtil encryptor = new CryptoUtil();
    private final String keyName;
    
    private PveFieldEncryptor()
    {
        this( "ConfigFieldEncKey" );
    }
    
    public PveFieldEncryptor( String keyName )
    {
        this.keyName = keyName;
    }
    
    public String encrypt( String value )
    {
        // A null key name turns encrypt into a pass-through.
        return keyName == null ? value : encryptor.encrypt( keyName, value );
    }
    
    public String decrypt( String encoded_value )
    {
        try
        {
            // Any decryption failure returns the input unchanged, so a value that was never
            // encrypted reads back as itself.
            return encryptor.decrypt( keyName, encoded_value );
        }
        catch(Throwable t)
        {
            return encoded_value;
        }
    }
    
}

/*
 * Holds the encryption choices for a backup set: key type, algorithm, mode, key length and the key
 * itself. Two boolean checks on the key type tell a page which controls to show.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

public class EditAcbBackupSetForm$EncryptingKeyBean extends SerializableActionForm
{
    private String keyType;

    private String algorithm;

    private String mode;

    private int length;

    private String encryptingKey;

    public EditAcbBackupSetForm$EncryptingKeyBean()
    {
        // Defaults to key type "DEFAULT", AES in CBC mode with length 128, and a key produced by
        // EncryptionSettings.genDefaultKey.
        this( "DEFAULT", "AES", "CBC", 128, EncryptionSettings.genDefaultKey( ) );
    }

    /**
     * Stores all five values as passed, without checking that algorithm, mode and length fit
     * together.
     */
    public EditAcbBackupSetForm$EncryptingKeyBean( String keyType, String algorithm, String mode, int length, String encryptingKey )
    {
        this.keyType = keyType;
        this.algorithm = algorithm;
        this.mode = mode;
        this.length = length;
        this.encryptingKey = encryptingKey;
    }

    public String getKeyType( )
    {
        return this.keyType;
    }

    public void setKeyType( String keyType )
    {
        this.keyType = keyType;
    }

    public String getAlgorithm( )
    {
        return this.algorithm;
    }

    public void setAlgorithm( String algorithm )
    {
        this.algorithm = algorithm;
    }

    public String getMode( )
    {
        return this.mode;
    }

    public void setMode( String mode )
    {
        this.mode = mode;
    }

    public int getLength( )
    {
        return this.length;
    }

    public void setLength( int length )
    {
        this.length = length;
    }

    public String getEncryptingKey( )
    {
        return this.encryptingKey;
    }

    public void setEncryptingKey( String encryptingKey )
    {
        this.encryptingKey = encryptingKey;
    }

    /**
     * True only when keyType is exactly "NOENCRYPT"; a null keyType gives false rather than an
     * exception.
     */
    public boolean isAllowChangeKey( )
    {
        return "NOENCRYPT".equals( this.keyType );
    }

    /**
     * True only for keyType "DEFAULT", which is what the no-argument constructor sets.
     */
    public boolean isShowDefaultKeyType( )
    {
        return "DEFAULT".equals( this.keyType );
    }
}

/*
 * Holds a backup set's encryption choice: key type, algorithm, mode, key length and the key
 * string. The no-argument constructor fills these with "DEFAULT", "AES", "CBC", 128 and a key from
 * EncryptionSettings.genDefaultKey. The two is methods compare keyType with fixed strings so a
 * page can decide what to show.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

public class EditBackupSetForm$EncryptingKeyBean extends SerializableActionForm
{
    private String keyType;
    private String algorithm;
    private String mode;
    private int length;
    private String encryptingKey;

    public EditBackupSetForm$EncryptingKeyBean()
    {
        // Each no-argument construction calls genDefaultKey, so the key is set when the bean is
        // made, not later.
        this("DEFAULT", "AES", "CBC",
            128, EncryptionSettings.genDefaultKey());
    }

    public EditBackupSetForm$EncryptingKeyBean (String keyType, String algorithm, String mode, int length, String encryptingKey)
    {
        this.keyType=keyType;
        this.algorithm=algorithm;
        this.mode=mode;
        this.length=length;
        this.encryptingKey=encryptingKey;
    }

    /**
     * @return keyType
     */
    public String getKeyType() {
        return keyType;
    }

    /**
     * @param keyType
     */
    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    /**
     * @return algorithm
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * @param algorithm
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
    
    /**
     * @return mode
     */
    public String getMode() {
        return mode;
    }

    /**
     * @param mode
     */
    public void setMode(String mode) {
        this.mode = mode;
    }    
    
    /**
     * @return length
     */
    public int getLength() {
        return length;
    }

    /**
     * @param length
     */
    public void setLength(int length) {
        this.length = length;
    }    

    /**
     * @return encryptingKey
     */
    public String getEncryptingKey() {
        return encryptingKey;
    }

    /**
     * @param encryptingKey
     */
    public void setEncryptingKey(String encryptingKey) {
        this.encryptingKey = encryptingKey;
	}

    public boolean isAllowChangeKey() 
    {
        // The literal comes first, so a null keyType gives false instead of throwing.
        return "NOENCRYPT".equals(keyType);
    }
    
    public boolean isShowDefaultKeyType() 
    {
        // True only for the exact text "DEFAULT"; the no-argument constructor starts in this
        // state.
        return "DEFAULT".equals(keyType);
    }
}

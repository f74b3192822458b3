/*
 * Serializes one root key as a setting document, SftpUtil-encodes it, encrypts that text with a
 * cipher built from an RSA private key and writes the bytes out.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.EncryptUtil;
import com.ixdaria.sharepoint.SftpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;

public class EncryptedShopReqWriter extends Setting
{
    private final EncryptUtil cipher;

    public EncryptedShopReqWriter(RSAPrivateKey reqAuthKey)
    {
        super();

        this.cipher = new EncryptUtil(reqAuthKey, EncryptUtil.PUBLIC_KEY);
    }

    public void writeEncrypted(OutputStream os, Key rootKey) throws IOException
    {
        super.setKeys(new ArrayList());
        addRootKey(rootKey);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        super.write(bos);

        try
        {
            // getBytes uses the platform default charset; any failure is printed and swallowed, so
            // the stream may receive nothing and the caller sees no exception.
            os.write(cipher.encryptUtf8(SftpUtil.encode(bos.toByteArray())).getBytes());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

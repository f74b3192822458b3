/*
 * Reads a setting document from a stream, optionally decrypting it first, and returns the first
 * parsed key of a requested class; writeRequest does the reverse, serializing a root key and
 * optionally encrypting it. Each call clears the inherited key list first, so keys from one call
 * do not leak into the next, and one static cipher serves every instance.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.util.EncryptUtil;
import com.ixdaria.sharepoint.Debug;
import com.ixdaria.sharepoint.SftpUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ShopRespParser extends Setting
{
    private static final EncryptUtil cipher = new EncryptUtil();

    public ShopRespParser()
    {
        super();
    }

    public Key parse(Class keyClass, InputStream inputStream, byte[] respDecryptKey) throws IOException
    {
        if (keyClass == null)
        {
            throw new RuntimeException("[ShopRespParser.parse] Required class not specified.");
        }

        super.setKeys(new ArrayList());
        byte[] buf = new byte[8 * 1024];
        int i;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Reads until read() returns zero or less, buffering the whole response in memory before
        // any decoding.
        while ((i = inputStream.read(buf)) > 0)
        {
            bos.write(buf, 0, i);
        }

        try
        {
            byte[] content = bos.toByteArray();
            if (respDecryptKey != null)
            {
                // The key bytes are SftpUtil-encoded to a string, the body is SftpUtil-decoded
                // from its text and decrypted, and the decrypted bytes are decoded once more to
                // get the plain document.
                content = SftpUtil.decode(new String(cipher.decryptBytes(SftpUtil.encode(respDecryptKey), SftpUtil.decode(new String(content)))));
            }
            if (Debug.enabled)
            {
                System.out.println("[ShopRespParser.parse] content = " + new String(content));
            }
            super.read(new ByteArrayInputStream(content));
        }
        catch (Exception e)
        {
            if (Debug.enabled)
            {
                e.printStackTrace();
            }
            if (respDecryptKey != null)
            {
                throw new IOException("[ShopRespParser.parse] Failed to decrypt response. Error: " + e.getMessage());
            }
            // fall back to reading the raw content
            super.read(new ByteArrayInputStream(bos.toByteArray()));
        }

        Iterator keys = getKeys().iterator();
        IKey key;

        while (keys.hasNext())
        {
            key = (IKey) keys.next();

            // Returns the first key in list order that is an instance of keyClass, subclasses
            // included, or null if none matches.
            if (key != null && keyClass.isInstance(key))
            {
                return (Key) key;
            }
        }

        return null;
    }

    public void writeRequest(OutputStream os, Key rootKey, String reqEncryptKey) throws IOException
    {
        super.setKeys(new ArrayList());
        addRootKey(rootKey);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        super.write(bos);

        try
        {
            byte[] content = bos.toByteArray();

            if (reqEncryptKey != null)
            {
                // Layering mirrors parse: the document is encoded, encrypted with the given key,
                // and the ciphertext is encoded again.
                content = SftpUtil.encode(cipher.encrypt(reqEncryptKey, SftpUtil.encode(content).getBytes())).getBytes();
            }

            os.write(content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

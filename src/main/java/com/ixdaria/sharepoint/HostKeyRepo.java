/*
 * A JSch host key repository pinned to one expected key, supplied Base64-encoded. check records
 * whatever key the server presents. It accepts any key when expectedKey is the literal
 * TRUST_ALL_HOST_KEY, and reports NOT_INCLUDED when no expected key is set. Otherwise it compares
 * the raw bytes and returns OK or CHANGED. Adding and removing keys does nothing, and getHostKey
 * reports the key last received by check, so callers can show what the server sent. Static helpers
 * compute fingerprints from Base64 or raw key data.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.UserInfo;

import java.util.Arrays;

public class HostKeyRepo implements HostKeyRepository
{
    private String host;
    private String expectedKey;
    private byte[] receivedKey;

    public HostKeyRepo(String host, String expectedKey)
    {
        this.host = host;
        this.expectedKey = expectedKey;
    }

    public int check(String s, byte[] key)
    {
        // Stored before any test, so getReceivedKeyString and getHostKey reflect the latest check
        // even when it returns CHANGED.
        receivedKey = key;
        
        if ("TRUST_ALL_HOST_KEY".equals(expectedKey))
        {
            return OK;
        }
        
        else if (expectedKey == null || "".equals(expectedKey))
        {
            return NOT_INCLUDED;
        }
        
        else
        {
            // The expected key is decoded again on every call and compared byte by byte against
            // the presented key.
            if (Arrays.equals(key, decodeKey(expectedKey)))
            {
                return OK;
            }
            else
            {
                return CHANGED;
            }
        }
    }

    public String getReceivedKeyString()
    {
        return encodeKey(receivedKey);
    }    
    
    public void add(HostKey hostkey, UserInfo ui)
    {
    }
    
    public void remove(String host, String type)
    {
    }
    
	public void remove(String host, String type, byte[] key) {	
	}
    
    public String getKnownHostsRepositoryID()
    {
        return null;
    }
    
    /**
     * Builds the entry from the host given to the constructor and the last received key. A
     * JSchException is rethrown unchecked.
     */
    public HostKey[] getHostKey()
    {
        try
        {
            return new HostKey[] { new HostKey(host, receivedKey) };
        }
        catch (JSchException e)
        {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Both arguments are ignored, so every lookup returns the same single entry.
     */
    public HostKey[] getHostKey(String host, String type)
    {
        return getHostKey();
    }    

    private static String encodeKey(byte[] b)
    {
        return com.ixdaria.ani.util.Base64.encode(b);
    }
    
    private static byte[] decodeKey(String s)
    {
        return com.ixdaria.ani.util.Base64.decode(s);
    }

    // Calculates the fingerprint of an encoded host key
    public static String fingerprintOf(JSch jSch, String host, String base64KeyData)
    {
        // Decodes the Base64 text and then delegates to computeFingerprint.
        return HostKeyRepo.computeFingerprint(jSch, host, HostKeyRepo.decodeKey(base64KeyData));
    }

    // Calculates the fingerprint of a raw host key
    public static String computeFingerprint(JSch jSch, String host, byte[] keyBlob)
    {
        try
        {
            HostKey hostKey = new HostKey(host, keyBlob);
            return hostKey.getFingerPrint(jSch);
        }
        catch (JSchException e)
        {
            throw new RuntimeException(e);
        }
    }
}

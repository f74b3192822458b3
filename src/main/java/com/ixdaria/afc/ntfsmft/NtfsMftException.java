/*
 * Message-only checked exception that NtfsMftLibNative throws for an unsupported platform or a
 * native library it cannot find.
 */
package com.ixdaria.afc.ntfsmft;

public class NtfsMftException
    extends Exception
{
    public NtfsMftException(String message)
    {
        super(message);
    }
}

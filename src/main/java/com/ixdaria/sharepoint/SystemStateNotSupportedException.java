/*
 * Exception for unsupported systems; the no-argument form uses a fixed English message naming the
 * same three Windows versions that SystemStateBackup.isSupported accepts.
 */
package com.ixdaria.sharepoint;

public class SystemStateNotSupportedException extends ShadowProtectException
{
    public SystemStateNotSupportedException()
    {
        this("Only Windows 2008, Windows 2008 R2, Windows 2012 are supported for MS Windows Server Backup");
    }

    public SystemStateNotSupportedException(String msg)
    {
        super(msg);
    }
}

/*
 * Decides whether a backup source's file settings select any Windows shortcut-style sources
 * (desktop, documents, favourites, Outlook, Outlook Express, Windows Mail, Windows Live Mail) and
 * returns their resolved paths. Every check returns false for a null settings object or a
 * non-Windows system. The three mail-client checks also require an OS version gate from
 * WindowsShortCutManager. getShortCutPaths hands the path lookup to that subclass on Windows only.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.FileSettings;

import java.util.ArrayList;

public class ShortCutManager
{
    /**
     * Read once when the class loads, so changing the system property later has no effect.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager.debug");
    
    /**
     * True only for a case-insensitive "true"; a missing property leaves it false.
     * WindowsShortCutManager uses it to switch its console tracing on.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(debugProperty);
    
    /**
     * On non-Windows systems the result is an empty list, even for a null fs. On Windows a null fs
     * makes the delegate throw IllegalArgumentException.
     */
    public static ArrayList getShortCutPaths(FileSettings fs, String userSid)
    {
        if (SystemInfo.IS_WINDOWS)
        {
            return WindowsShortCutManager.getBackupSrcShortCutPaths(fs, userSid);
        }
        else
        {
            return new ArrayList(0);
        }
    }
    
    public static boolean hasShortCutPaths(FileSettings fs)
    {
        if (fs == null)
        {
            return false;
        }
        if (SystemInfo.IS_WINDOWS)
        {
            // Stops at the first selected category, so later version gates are evaluated only when
            // every earlier check returned false.
            return isDesktop(fs) || isMyDocuments(fs) || isFavourites(fs) || isOutlook(fs) || isOutlookExpress(fs) || isMail(fs) || isLiveMail(fs);
        }
        else
        {
            return false;
        }
    }
    
    public static boolean isDesktop(FileSettings fs)
    {
        if (fs == null)
        {
            return false;
        }
        if (SystemInfo.IS_WINDOWS)
        {
            return fs.isWindowsDesktop();
        }
        else
        {
            return false;
        }
    }
    
    public static boolean isMyDocuments(FileSettings fs)
    {
        if (fs == null)
        {
            return false;
        }
        if (SystemInfo.IS_WINDOWS)
        {
            return fs.isWindowsMyDocuments();
        }
        else
        {
            return false;
        }
    }
    
    public static boolean isFavourites(FileSettings fs)
    {
        if (SystemInfo.IS_WINDOWS)
        {
            if (fs != null)
            {
                return fs.isWindowsFavourites();
            }
        }
        return false;
    }
    
    public static boolean isOutlook(FileSettings fs)
    {
        if (SystemInfo.IS_WINDOWS)
        {
            if (fs != null)
            {
                return fs.isWindowsOutlook();
            }
        }
        return false;
    }
    
    public static boolean isOutlookExpress(FileSettings fs)
    {
        if (SystemInfo.IS_WINDOWS)
        {
            if (fs != null)
            {
                // The version gate comes first: on an unsupported Windows version the settings
                // flag is ignored and false is returned.
                return WindowsShortCutManager.isOutlookVersionSupported() && fs.isWindowsOutlookExpress();
            }
        }
        return false;
    }
    
    public static boolean isMail(FileSettings fs)
    {
        if (SystemInfo.IS_WINDOWS)
        {
            if (fs != null)
            {
                return WindowsShortCutManager.isWindowsMailVersionSupported() && fs.isWindowsMail();
            }
        }
        return false;
    }
    
    public static boolean isLiveMail(FileSettings fs)
    {
        if (SystemInfo.IS_WINDOWS)
        {
            if (fs != null)
            {
                return WindowsShortCutManager.isLiveMailVersionSupported() && fs.isWindowsLiveMail();
            }
        }
        return false;
    }
}

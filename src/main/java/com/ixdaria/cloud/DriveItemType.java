/*
 * Maps two Drive item kinds to their Google Apps MIME type and a readable description; only
 * mimeType is public.
 */
package com.ixdaria.cloud;

public enum DriveItemType
{
    FILE("application/vnd.google-apps.file", "Google Drive file"), FOLDER("application/vnd.google-apps.folder", "Google Drive folder");

    public final String mimeType;
    final String description;

    private DriveItemType(String sMimeType, String sDescription)
    {
        mimeType = sMimeType;
        description = sDescription;
    }
}

/*
 * Thin OneDrive4BizService subclass that passes the user endpoint and the store straight to its
 * parent.
 */
package com.ixdaria.sharepoint;

public class OneDriveManager extends OneDrive4BizService
{
    public OneDriveManager(OneDriveUserEndpoint drive, AliyunStore self)
    {
        super(drive, self);
    }
}

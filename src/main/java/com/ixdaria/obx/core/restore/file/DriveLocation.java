/*
 * Describes a Drive restore destination. On top of the base location it keeps whether to send mail
 * and chat notifications, plus a comma-separated string of mail addresses. Folder name and folder
 * path are derived from restoreToPath through PathUtil. The effective directory is the base temp
 * directory.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

public class DriveLocation extends BaseLocation
{
    @JsonProperty(value = "sendMailNotif")
    private boolean sendMailNotif;

    @JsonProperty(value = "sendChatNotif")
    private boolean sendChatNotif;

    @JsonProperty(value = "mailNotifAddresses")
    private String mailNotifAddresses;


    public DriveLocation()
    {
    } // public DriveLocation()

    public DriveLocation(boolean runOnServer,
                         File    tempDirectory,
                         String restoreToPath,
                         boolean sendMailNotif,
                         boolean sendChatNotif,
                         String mailNotifAddresses)
    {
        // restoreToPath goes through StringUtil.lTrim with "/" before the base stores it; objects
        // read from JSON skip this constructor and keep the path as stored.
        super(runOnServer, tempDirectory, StringUtil.lTrim(restoreToPath, "/"));
        this.sendMailNotif      = sendMailNotif;
        this.sendChatNotif      = sendChatNotif;
        this.mailNotifAddresses = mailNotifAddresses;
    }

    public boolean isSendMailNotif()
    {
        return sendMailNotif;
    } // public boolean isSendMailNotif()

    public boolean isSendChatNotif()
    {
        return sendChatNotif;
    } // public boolean isSendChatNotif()

    @JsonIgnore
    public String[] getMailNotifAddressList()
    {
        // The address list is rebuilt from the stored string on every call.
        return StringUtil.split(this.mailNotifAddresses, ","); // The separator of this string is always comma
    } // public String[] getMailNotifAddressList()

    @JsonIgnore
    public String getDriveFolderName()
    {
        // Both folder getters work on restoreToPath and are ignored by JSON, so they are not
        // written as properties.
        return PathUtil.getFolderName(this.restoreToPath);
    } // public String getDriveFolderName()

    @JsonIgnore
    public String getDriveFolderPath()
    {
        return PathUtil.getFolderPath(this.restoreToPath);
    } // public String getDriveFolderPath()

    public String toString()
    {
        return "Drive{" +
                    "bSendMailNotif=" + this.sendMailNotif +
                    ", bSendChatNotif=" + this.sendChatNotif +
                    ", sMailNotifAddress='" + this.mailNotifAddresses + '\'' +
                "} " + super.toString();
    } // public String toString()
} // public class DriveLocation extends BaseLocation

/*
 * Abstract type adding nothing, shared by AttachmentOption and FormatOption and held by
 * OutlookRestoreOption.
 */
package com.ixdaria.sharepoint;

public abstract class MailRestoreOption extends RestoreOptionBase{
 
}

/*
 * Empty abstract base extended by the mail, Outlook and SharePoint option classes.
 */
package com.ixdaria.sharepoint;

public abstract class RestoreOptionBase
{

}

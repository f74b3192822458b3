// Written for this build, in no file: the type of the service entity a SharePoint element stands for
// (SharePointTopSiteElement.getEntity; a site entry, SharePointItem, is one). No caller reads members through it.
package com.ixdaria.backup.cmd;

import java.io.Serializable;

/**
 * A SharePoint service entity an element stands for.
 */
public interface SharePointEntity extends Serializable
{
}

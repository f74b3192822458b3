/*
 * Callback that receives each attribute handed out by SharePointAttributeWalker.walk.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.CloudException;

public interface SharePointAttributeVisitor {
	void visit(SharePointAttribute attribute) throws CloudException;
}

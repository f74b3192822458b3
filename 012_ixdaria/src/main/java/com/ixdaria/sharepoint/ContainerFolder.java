/*
 * Folder entry under the root folder, built from a subject with null as the third constructor
 * argument; it reports itself as root.
 */
package com.ixdaria.sharepoint;

public class ContainerFolder
		extends MailboxEntry
{
	public ContainerFolder(RootFolder parent,
	                       String subject
	)
	{
		super(parent, subject, null);

	}

	@Override
	public boolean isRoot()
	{
		return true;
	}

}

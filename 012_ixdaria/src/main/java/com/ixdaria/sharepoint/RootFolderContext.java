/*
 * Object context for the root folder, whose messaging node id is always a new one for the fixed
 * root folder node.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

class RootFolderContext
        extends ObjectContext
{
	RootFolderContext(HeapContext context)
	{
		super(context);
	}

	@Override
	protected MessagingNid getMessagingNid()
	{
		return new MessagingNid(NodeId.ROOT_FOLDER);
	}}

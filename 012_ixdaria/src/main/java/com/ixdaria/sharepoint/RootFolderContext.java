package com.ixdaria.sharepoint;

class RootFolderContext
        extends ObjectContext
{
	RootFolderContext(HeapContext context)
	{
		super(context);
	}

	/**
	 * The root context always answers with the ROOT_FOLDER key.
	 */
	@Override
	protected MessagingNid getMessagingNid()
	{
		return new MessagingNid(KeyId.ROOT_FOLDER);
	}}

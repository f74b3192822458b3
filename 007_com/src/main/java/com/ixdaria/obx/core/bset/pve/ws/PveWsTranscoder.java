/*
 * Provides a shared transcoder, available as SINGLETON or a new instance, whose entity classes
 * come from the PVE request and response types.
 */
package com.ixdaria.obx.core.bset.pve.ws;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.Transcoder;

public class PveWsTranscoder extends Transcoder<Message> implements IEntity
{
	public static final PveWsTranscoder SINGLETON = new PveWsTranscoder();
	
	public PveWsTranscoder()
	{
		super(PveWsCommand.getEntityClasses(PveWsRequest.class, PveWsResponse.class));
	}
}

/*
 * Transcoder for ws Message objects, built from the entity classes that RestoreWsCommand lists for
 * the request and response types; SINGLETON provides one shared instance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.Transcoder;

public class RestoreWsTranscoder extends Transcoder<Message> implements IEntity
{
	public static final RestoreWsTranscoder SINGLETON = new RestoreWsTranscoder();

	public RestoreWsTranscoder()
	{
		super(RestoreWsCommand.getEntityClasses(RestoreWsRequest.class, RestoreWsResponse.class));
	}
}

/*
 * Yields one Gmail label get request for each label known when it is built. The constructor lists
 * all labels with one service call and queues them; each next() takes the head of the queue and
 * prepares a request for its id. hasNext turns false once the queue is empty, and that emptying is
 * what ends the batch run.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import com.ixdaria.afc.cloud.CloudException;

class LabelIterator implements Iterator
{
	final GmailManager manager;
	final GmailService service;
	private final Queue pending;

	LabelIterator(GmailManager _manager, GmailService _service) throws CloudException
	{
		this.manager = _manager;
		this.service = _service;
		List<Label> mAPILabels = service.getAllLabels();
		this.pending = new LinkedList(mAPILabels);
	}

	@Override
	public boolean hasNext()
	{
		return !this.pending.isEmpty();
	}

	public Gmail.Users.Labels.Get nextRequest()
	{
		Label label = (Label) this.pending.poll();

		try
		{
			// next must only follow a true hasNext; with assertions off, an empty queue gives a
			// null label here.
			assert label != null;

			return service.prepareGetLabel(label.getId());
		}
		catch (IOException e)
		{
			// Iterator.next cannot throw checked exceptions, so the IOException is wrapped.
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object next()
	{
		return this.nextRequest();
	}
}

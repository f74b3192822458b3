/*
 * Runs the label get requests from LabelIterator through BatchRequestExecutor, each batch created
 * by the Gmail service. Every successful response appends the full Label to the list that
 * loadLabels later indexes. A failed request is rethrown from the failure handler as a
 * RuntimeException, which loadLabels catches to discard its half-built maps.
 */
package com.ixdaria.cloud;

import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;

import java.util.Iterator;
import java.util.List;

class LabelBatchCallback extends BatchRequestExecutor
{
	final GmailService service;
	/**
	 * Owned by loadLabels and filled in the order in which responses arrive.
	 */
	final List labels;
	final GmailManager manager;

	LabelBatchCallback(GmailManager _manager, Iterator requests, int batchSize, com.ixdaria.afc.util.RetryController asyncExecutor, RateLimitRetryHandler retryHandler, GmailService _service, List _labels)
	{
		super(requests, batchSize, asyncExecutor, retryHandler);
		this.manager = _manager;
		this.service = _service;
		this.labels = _labels;
	}

	@Override
	protected BatchRequest newBatch()
	{
		return this.service.newBatch();
	}

	protected void onLabelResult(Gmail.Users.Labels.Get request, Label label, HttpHeaders responseHeaders)
	{
		this.labels.add(label);
	}

	protected void onLabelError(Gmail.Users.Labels.Get request, Exception e)
	{
		// Wraps the error so it can leave a handler that declares no checked exceptions.
		throw new RuntimeException(e);
	}

	@Override
	protected void handleFailure(AbstractGoogleJsonClientRequest request, Exception e)
	{
		onLabelError((Gmail.Users.Labels.Get) (Object) request, e);
	}

	@Override
	protected void handleSuccess(AbstractGoogleJsonClientRequest request, Object result, HttpHeaders responseHeaders)
	{
		onLabelResult((Gmail.Users.Labels.Get) (Object) request, (Label) result, responseHeaders);
	}
}

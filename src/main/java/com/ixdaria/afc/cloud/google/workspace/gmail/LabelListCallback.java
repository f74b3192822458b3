/*
 * Batch executor that runs label get requests and appends each returned label to the caller's list
 * as responses arrive; any failed request aborts the run by throwing a RuntimeException.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;

import java.util.Iterator;
import java.util.List;

class LabelListCallback extends BatchExecutor<Label, Gmail.Users.Labels.Get>
{
	/**
	 * The caller's list, filled in place.
	 */
	final List<Label> labels;
	
	LabelListCallback( GmailManager pGmailManager, GoogleServiceBase<?> pService, Iterator<Gmail.Users.Labels.Get> pGetIter, List<Label> pLabels)
	{
		super( pService, pGetIter);
		
		labels = pLabels;
	}

	@Override
	protected void onSuccess( Gmail.Users.Labels.Get pGet, Label pLabel, HttpHeaders pResponseHeaders) { labels.add( pLabel); }

	@Override
	protected void onFailure( Gmail.Users.Labels.Get pGet, Exception pException) { throw new RuntimeException( pException); }
}

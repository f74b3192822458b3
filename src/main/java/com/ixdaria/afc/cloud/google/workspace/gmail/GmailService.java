/*
 * Wraps the Gmail API for the "me" user. Most methods run their request through the inherited
 * execute with an operation name, and createCallback chooses for each call whether the base
 * retrying callback or a plain ActionCallback runs it. Some calls list 404 as a null status code,
 * so their results may be null. insertMessage copies the upload into a CachedInputStream so that a
 * retried attempt can send it again. messageGetRequest and labelGetRequest only build requests,
 * which the batch executors then run.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudAction;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ItemNotFoundException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleCallOptions;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.NonClosingInputStream;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListHistoryResponse;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.ListThreadsResponse;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.ModifyMessageRequest;
import com.google.api.services.gmail.model.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

public class GmailService extends GoogleServiceBase<Gmail> implements GmailLabels
{
	private final Gmail gmail;
	/**
	 * Storage behind the CachedInputStream that insertMessage uses to buffer uploads.
	 */
	private final TemporaryTableManager tempStore;
	
	public GmailService( Gmail pGmail, CloudCacheRetryController pRetryController, TemporaryTableManager pTempStore, boolean pAutoRetry, CloudOptions pOptions)
	{
		super( pGmail, pRetryController, pAutoRetry, pOptions);
		
		gmail     = pGmail;
		tempStore = pTempStore;
	}
	
	@Override
	protected String getName() { return "GmailService";}

	/**
	 * Calls with retry enabled get the base callback; all others get an ActionCallback that simply
	 * invokes the action.
	 */
	@Override
	protected <T> GoogleCallback<T> createCallback( CloudAction<T> pAction, GoogleCallOptions pOptions)
	{
		if ( pOptions.isRetryEnabled()) return super.createCallback( pAction, pOptions);
		else                            return new ActionCallback( this, pAction);
	}

	@Override
	public int getBatchSize() { return 50; }

	public Profile getProfile2()
	{
		return execute( "getProfile", () -> gmail.users().getProfile( "me").execute());
	}

	public Label getLabel( String pLabelId)
	{
		return execute( "getLabel", () -> gmail.users().labels().get( "me", pLabelId).execute());
	}

	public Message getMessage( String pMessageID)
	{
		// Uses metadata format. 404 is a null status code here, the same option downloadMessage
		// uses to detect a missing message by a null result.
		return execute( "getMessage", () -> gmail.users().messages().get( "me", pMessageID).setFormat( "metadata").execute(), o -> o.setNullStatusCodes( new int[] { 404 }));
	}

	public List<Label> getAllLabels()
	{
		return execute( "getAllLabels", () -> gmail.users().labels().list( "me").execute().getLabels());
	}

	public ListMessagesResponse listMessagesByLabel( String pLabel, String pPageToken)
	{
		// Includes spam and trash and asks for at most 500 IDs per page; pass null for the first
		// page, then each response's next page token until it is null.
		return execute( "listMessages", () -> gmail.users().messages().list( "me").setIncludeSpamTrash( true).setLabelIds( Collections.singletonList( pLabel)).setMaxResults( 500L).setPageToken( pPageToken).execute());
	}

	public ListMessagesResponse listMessages( String pPageToken) throws CloudException
	{
		// Same paging as listMessagesByLabel, but across every label.
		return execute( "listMessages", () -> gmail.users().messages().list( "me").setIncludeSpamTrash( true).setMaxResults( 500L).setPageToken( pPageToken).execute());
	}

	@SneakyThrows
	public InputStream downloadMessage( String pMessageID)
	{
		// Raw format returns the whole message as a stream; the 404 null status code yields null
		// here, which becomes ItemNotFoundException.
		InputStream lStream = execute( "downloadMessage", () -> { return gmail.users().messages().get( "me", pMessageID).setFormat( "raw").executeAsInputStream();}, o -> o.setNullStatusCodes( new int[] { 404 }));
		
		if ( lStream == null) throw new ItemNotFoundException( "Message not found for download, ID: " + pMessageID);
		
		return lStream;
	}

	@SneakyThrows
	public Label createLabel( Label pLabel)
	{
		// Works on a clone so the caller's label keeps its ID; both visibility fields and the name
		// must be set, or it throws CloudException before any request is sent.
		Label lCreateLabel = pLabel.clone();

		if ( lCreateLabel.getMessageListVisibility() == null) throw new CloudException( "Invalid value at 'label.message_list_visibility'");
		if ( lCreateLabel.getLabelListVisibility() == null)   throw new CloudException( "Invalid value at 'label.label_list_visibility'");
		if ( lCreateLabel.getName() == null)                  throw new CloudException( "Invalid label name");

		// The create request carries no ID; the returned label holds the one Gmail assigned.
		lCreateLabel.setId( null);

		return execute( "createLabel", () -> { return gmail.users().labels().create( "me", lCreateLabel).execute(); });
	}

	public void deleteLabel( String pLabelId)
	{
		execute( "deleteLabel", () -> gmail.users().labels().delete( "me", pLabelId).execute());
	}
	
	public void deleteMessage( String pMessageID)
	{
		execute( "deleteMessage", () -> gmail.users().messages().delete( "me", pMessageID).execute());
	}
	
	public Message insertMessage( InputStream pMessage, Message pLabels, boolean pDirectUpload) throws IOException
	{
		final String lOperation = "GmailService.insertMessage";
		
		// Without retry support the stream is uploaded once as it is, with no caching.
		if ( !retryController.isRetryable()) return insertMessageDirect( pMessage, pLabels, pDirectUpload);
		
		// The message is cached so every retry can upload it again from the start
		final CachedInputStream    lCachedStream    = new CachedInputStream( 10485760, tempStore);
		// Each attempt gets this wrapper, and the cache is released only by closeUnderlying in the
		// finally block, after the last attempt.
		final NonClosingInputStream lEventSuppressor = new NonClosingInputStream( lCachedStream);
		
		try
		{
			lCachedStream.cacheStream( pMessage);

			// reset rewinds the cache before every attempt, so a retry sends the message from its
			// first byte.
			return execute( "insertMessage", () -> { lCachedStream.reset(); return insertMessageDirect( lEventSuppressor, pLabels, pDirectUpload); }, o -> o.enableRetry());
		}
		catch ( CloudException e) { throw e; }
		catch ( Throwable t) { throw new CloudException( "[" + lOperation + "]" + t, t); }
		finally
		{
			lEventSuppressor.closeUnderlying();
		}
	}
	
	private Message insertMessageDirect( InputStream pMessage, Message pLabels, boolean pDirectUpload) throws IOException
	{
		// The internal date comes from the message's Date header rather than from the time of
		// insertion.
		InputStreamContent lContent = new InputStreamContent( "message/rfc2822", pMessage);
		Gmail.Users.Messages.Insert lInsert = gmail.users().messages().insert( "me", pLabels, lContent).setInternalDateSource( "dateHeader");
		MediaHttpUploader lUploader = lInsert.getMediaHttpUploader();
		
		if ( !pDirectUpload) lUploader.setDirectUploadEnabled( true);
		
		return lInsert.execute();
	}
	
	public void removeLabelFromMessage( String pLabel, String pMessageID)
	{
		// Only this label is removed; the message's other labels stay.
		ModifyMessageRequest lRequest = new ModifyMessageRequest().setRemoveLabelIds( Collections.singletonList( pLabel));
		
		execute( "removeLabelFromMsg", () -> gmail.users().messages().modify( "me", pMessageID, lRequest).execute());
	}
	
	/**
	 * Builds the request without executing it; ChangedMessageIterator and MessageGetIterator hand
	 * these requests to batch execution.
	 */
	public Gmail.Users.Messages.Get messageGetRequest( String pID) throws IOException { return gmail.users().messages().get( "me", pID).setFormat( "metadata"); }

	public Gmail.Users.Labels.Get labelGetRequest( String pID)
	{
		// Like messageGetRequest, but IOException becomes RuntimeException so the method can be
		// called where checked exceptions are not allowed.
		try { return gmail.users().labels().get( "me", pID);	}
		catch ( IOException e) { throw new RuntimeException( e.getMessage(), e); }
	}

	public ListHistoryResponse listHistory( String pPageToken, BigInteger pStartHistoryId)
	{
		// Pages history from pStartHistoryId, 500 records per page; 404 is a null status code, so
		// callers must handle null.
		return execute( "listHistory", () -> gmail.users().history().list( "me").setStartHistoryId( pStartHistoryId).setMaxResults( 500L).setPageToken( pPageToken).execute(), o -> o.setNullStatusCodes( new int[] { 404 }));
	}

	public ListThreadsResponse listThreadIds( String pPageToken) throws CloudException
	{
		// Pages thread summaries, including spam and trash, 500 per page.
		return execute( "getThreadIds", () -> gmail.users().threads().list( "me").setIncludeSpamTrash( true).setMaxResults( 500L).setPageToken( pPageToken).execute());
	}
	
	public Message sendMessage( Message pMessage) { return execute( "sendMessage", () -> gmail.users().messages().send( "me", pMessage).execute()); }
}

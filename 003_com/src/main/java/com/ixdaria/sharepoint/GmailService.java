/*
 * Wraps Gmail API calls for the signed-in user ("me") as named calls run through the inherited
 * execute; the retry controller is given at construction. Calls whose callback ignores 404 can
 * yield null, which callers treat as a missing object. getMessageRequest and getLabelRequest
 * return requests that have not been run, for use in batches, and getMaxBatchSize caps the batch
 * size.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListHistoryResponse;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;
import com.google.api.services.gmail.model.ModifyMessageRequest;
import com.google.api.services.gmail.model.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

public class GmailService extends AbstractCloudService {
  private final Gmail gmail;
  private final DatabaseAccess authProvider;

  public GmailService(Gmail gmail, CachedCloudRetryController retryControl, DatabaseAccess authProvider, boolean fail, ProgressListener2 progressListener) {
    super(gmail, retryControl, fail, progressListener);
    this.gmail = gmail;
    this.authProvider = authProvider;
  }
  
  @Override
  protected String getServiceName() {
    return "GmailService";
  }

  
  /**
   * Calls that check the HTTP status run as a GmailOperation; calls told to ignore a status use
   * the base operation.
   */
  @Override
  protected RetryableOperation createOperation(CallContext callContext, ResponseHandler responseHandler) {
    if (!responseHandler.isIgnoringStatus()) {
      return new GmailOperation(this, callContext);
    }
    return super.createOperation(callContext, responseHandler);
  }
  
  /**
   * Sends the callback form to the overload above by treating the handler as a ResponseHandler.
   */
  @Override
  protected AbstractRetryableCall createOperation(CallContext callContext, CallbackHandler callbackHandler) {
    return createOperation(callContext, (ResponseHandler) callbackHandler);
  }
  
  @Override
  public int getMaxBatchSize() {
    return 50;
  }
  
  public Profile getProfile2() {
    return execute("getProfile", () -> gmail.users().getProfile("me").execute());
  }
  
  public Label getLabel(String id) {
    return execute("getLabel", () -> gmail.users().labels().get("me", id).execute());
  }

  /**
   * Only metadata, such as headers and label IDs, is requested. A 404 is ignored, so a deleted
   * message gives null instead of failing the call.
   */
  public Message getMessage(String id) {
    return execute("getMessage", () -> gmail.users().messages().get("me", id)
          .setFormat("metadata").execute(), (callback) ->
          callback.ignoreStatus(404));
  }

  public List getAllLabels() {
      return execute("getAllLabels", () -> gmail.users().labels().list("me")
            .execute().getLabels());
  }

  /**
   * Returns one page of up to 500 messages carrying the given label, spam and trash included. Pass
   * null for the first page, then the previous response's next page token.
   */
  public ListMessagesResponse listMessages(String label, String pageToken) {
    return execute("listMessages", () -> gmail.users().messages()
          .list("me")
          .setIncludeSpamTrash(true)
          .setLabelIds(Collections.singletonList(label))
          .setMaxResults(500L)
          .setPageToken(pageToken)
          .execute());
  }
  
  /**
   * Uses the same paging as listMessages, but without a label filter.
   */
  public ListMessagesResponse listAllMessages(String pageToken) {
    return execute("listMessages", () -> gmail.users().messages()
          .list("me")
          .setIncludeSpamTrash(true)
          .setMaxResults(500L)
          .setPageToken(pageToken)
          .execute());
  }

  /**
   * The raw format carries the whole message base64url-encoded inside the JSON body, which is
   * returned as an unparsed stream. A 404 becomes a null stream and then NotAFileException.
   */
  public InputStream downloadMessage(String messageId) throws NotAFileException {
    InputStream in = execute("downloadMessage", () -> {
      return gmail.users().messages()
            .get("me", messageId)
            .setFormat("raw")
            .executeAsInputStream();
    }, (callback) -> callback.ignoreStatus(404) );

    if (in == null) throw new NotAFileException("Message not found for download, ID: "+messageId);

    return in;
  }
  
  public void deleteLabel(String labelId) {
    execute("deleteLabel", () -> gmail.users().labels()
          .delete("me", labelId).execute());
  }
  
  public void deleteMessage(String messageId) {
    execute("deleteMessage", () -> gmail.users().messages()
          .delete("me", messageId).execute());
  }
  
  /**
   * Uses modify with only a removal list, so the message and its other labels remain.
   */
  public void removeLabelFromMessage(String labelId, String messageId) {
    ModifyMessageRequest request = new ModifyMessageRequest()
          .setRemoveLabelIds(Collections.singletonList(labelId));
    execute("removeLabelFromMsg", () -> gmail.users().messages()
          .modify("me", messageId,request).execute());
  }

   
  /**
   * Get a HTTP-request for a message. For use with the Gmail batch mechanism.
   * @param id
   * @return
   */
  public Gmail.Users.Messages.Get getMessageRequest(String id) throws IOException {
    return gmail
           .users()
           .messages()
           .get("me", id)
           .setFormat("metadata");
  }
  
  /**
   * The checked IOException is rethrown unchecked so the method can be used inside a stream map,
   * as loadLabels does.
   */
  public Gmail.Users.Labels.Get getLabelRequest(String id) {
    try {
      return gmail
             .users()
             .labels()
             .get("me", id);
    } catch (IOException e) {
      throw new RuntimeException(e.getMessage(), e);
    }
  }
  
  
  /**
   * A 404 is ignored, so the result is null; GmailManager.syncHistory passes that null on as its
   * own result.
   */
  public ListHistoryResponse listHistory(String pageToken, BigInteger startHistoryId) {
    return execute("listHistory", () -> gmail.users().history()
          .list("me")
          .setStartHistoryId(startHistoryId)
          .setMaxResults(500L)
          .setPageToken(pageToken)
          .execute(), (callback) ->
          callback.ignoreStatus(404));
  }
}

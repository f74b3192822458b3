/*
 * Wraps the Google Chat client with calls for spaces, members, messages, reactions, attachments
 * and space events. Calls that return a response go through executeRequest or
 * executeRequestWithOptions from the base service, each tagged with a request name. Member and
 * reaction listings instead return request objects that have not been executed, so callers can run
 * them themselves, for example in a batch. Short space IDs become resource names by prefixing
 * "spaces/". Event listing builds a filter string selecting message and reaction events,
 * optionally narrowed by a start time.
 */
package com.ixdaria.gsuite;

import com.google.api.services.chat.v1.HangoutsChat;
import com.google.api.services.chat.v1.model.ListMessagesResponse;
import com.google.api.services.chat.v1.model.ListSpaceEventsResponse;
import com.google.api.services.chat.v1.model.ListSpacesResponse;
import com.google.api.services.chat.v1.model.Space;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

public
class ChatService extends BaseDirectoryService implements ChatConstants
{
  public
  ChatService(HangoutsChat client, GwsCache gwsCache, boolean isDebug, ErrorReporter errorReporter)
  {
    super(client, gwsCache, isDebug, errorReporter);
  }

  @Override
  protected
  String getServiceName()
  {
    return "ChatService";
  }

  // Spaces api

  public
  ListSpacesResponse listSpaces(String pageToken)
  {
    // Asks for up to 1000 spaces per page. A null pageToken requests the first page, and the
    // caller loops on the response's next page token.
    return (ListSpacesResponse) executeRequest("listSpaces",
        () -> ((HangoutsChat) client)
            .spaces()
            .list()
            .setPageSize(1000)
            .setPageToken(pageToken)
            .execute());
  }

  public
  Space getSpace(String spaceId)
  {
    // spaceId is the short ID, so "AAA" becomes "spaces/AAA".
    String pSpaceName = "spaces/" + spaceId;
    return (Space) executeRequest("getSpace",
        () -> ((HangoutsChat) client)
            .spaces()
            .get(pSpaceName)
            .execute());
  }

  // Space members api

  public
  HangoutsChat.Spaces.Members.List listSpaceMembers(String spaceName, String pageToken)
  {
    try
    {
      // Returns the request unexecuted so the caller can add it to a batch. spaceName must already
      // be a full resource name such as "spaces/AAA", unlike the methods here that take a short
      // ID. Building the request can throw IOException, which is rethrown unchecked.
      return ((HangoutsChat) client)
          .spaces()
          .members()
          .list(spaceName)
          .setPageSize(1000)
          .setPageToken(pageToken);
    }
    catch (IOException e)
    {
      throw new RuntimeException("Failed to list space members. Reason=" + e, e);
    }
  }

  // Media api

  /**
   * @return inputStream
   * @throws NotFoundException
   */
  public
  InputStream downloadAttachment(String pResourceName) throws NotFoundException
  {
    // 404 is listed as an ignored status for this request, and a null stream is then reported as
    // NotFoundException rather than returned.
    InputStream inputStream = (InputStream) executeRequestWithOptions("downloadAttachment",
        () -> ((HangoutsChat) client)
            .media()
            .download(pResourceName)
            .executeMediaAsInputStream(),
        options -> options.ignoreStatus(404));
    if (inputStream == null)
    {
      throw new NotFoundException("Attachment not found for download, resourceName:" + pResourceName);
    }
    return inputStream;
  }

  // Message Reactions api

  public
  HangoutsChat.Spaces.Messages.Get getMessageRequest(String sSpaceName, String messageId) throws IOException
  {
    // Builds the full message name, so space "AAA" and message "m1" give "spaces/AAA/messages/m1".
    // The get request is returned unexecuted.
    String pMessageName = "spaces/" + sSpaceName + "/messages/" + messageId;
    return ((HangoutsChat) client)
        .spaces()
        .messages()
        .get(pMessageName);
  }

  public
  HangoutsChat.Spaces.Messages.Reactions.List listReactions(String spaceName, String messageId, String pageToken) throws IOException
  {
    String pMessageName = "spaces/" + spaceName + "/messages/" + messageId;
    // Reactions are paged 200 at a time, while spaces, members and messages use 1000.
    return ((HangoutsChat) client)
        .spaces()
        .messages()
        .reactions()
        .list(pMessageName)
        .setPageSize(200)
        .setPageToken(pageToken);
  }

  // Message api

  public
  ListMessagesResponse listMessages(String sSpaceName, String pageToken)
  {
    String pSpaceName = "spaces/" + sSpaceName;
    // setShowDeleted(true) makes the listing include deleted messages alongside live ones.
    return (ListMessagesResponse) executeRequest("listMessages",
        () -> ((HangoutsChat) client)
            .spaces()
            .messages()
            .list(pSpaceName)
            .setShowDeleted(true)
            .setPageSize(1000)
            .setPageToken(pageToken)
            .execute());
  }

  // Space events api

  public
  ListSpaceEventsResponse listMessageEvents(String sSpaceName, String filterTime, String pageToken)
  {
    return _listSpaceEvents(sSpaceName, filterTime, pageToken, "listMessageEvents", true);
  }

  private
  ListSpaceEventsResponse _listSpaceEvents(String sSpaceName, String filterTime, String pageToken, String sRequest, boolean isMessage)
  {
    String pSpaceName = "spaces/" + sSpaceName;
    // The filter is built once, outside the lambda, so every execution of the request uses the
    // same string.
    String filter = _buildEventFilter(isMessage, filterTime);
    return (ListSpaceEventsResponse) executeRequest(sRequest,
        () -> ((HangoutsChat) client)
            .spaces()
            .spaceEvents()
            .list(pSpaceName)
            .setFilter(filter)
            .setPageToken(pageToken)
            .execute());
  }

  private
  String _buildEventFilter(boolean isMessage, String filterTime)
  {
    final String[] eventTypes;
    if (isMessage)
    {
      eventTypes = new String[]
      {
          "google.workspace.chat.message.v1.created",
          "google.workspace.chat.message.v1.updated",
          "google.workspace.chat.message.v1.deleted",
          "google.workspace.chat.reaction.v1.created",
          "google.workspace.chat.reaction.v1.deleted",
      };
    }
    else
    {
      eventTypes = new String[]
      {
          "google.workspace.chat.membership.v1.created",
          "google.workspace.chat.membership.v1.updated",
          "google.workspace.chat.membership.v1.deleted",
      };
    }

    // Each event type becomes eventTypes:"<type>" and the terms are joined with OR. For example,
    // two types give eventTypes:"a" OR eventTypes:"b".
    String filter = Arrays
        .stream(eventTypes)
        .map(e -> "eventTypes:\"" + e + "\"")
        .collect(Collectors.joining(" OR "));

    // A null or empty filterTime leaves the type filter unchanged. Otherwise the OR group is
    // wrapped in parentheses so the AND with startTime applies to all of it.
    if (filterTime != null && !filterTime.isEmpty())
    {
      filter = "startTime = \"" + filterTime + "\" AND (" + filter + ")";
    }
    return filter;
  }
}

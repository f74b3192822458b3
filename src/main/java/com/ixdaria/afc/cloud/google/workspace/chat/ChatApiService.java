package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ResourceNotFoundException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.google.api.services.chat.v1.HangoutsChat;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Members;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages;
import com.google.api.services.chat.v1.HangoutsChat.Spaces.Messages.Reactions;
import com.google.api.services.chat.v1.model.ListMessagesResponse;
import com.google.api.services.chat.v1.model.ListSpaceEventsResponse;
import com.google.api.services.chat.v1.model.ListSpacesResponse;
import com.google.api.services.chat.v1.model.Membership;
import com.google.api.services.chat.v1.model.Message;
import com.google.api.services.chat.v1.model.SetUpSpaceRequest;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.chat.v1.model.User;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

/**
 * A service class that provides methods to interact with Google Hangout Chat API.
 */
public class ChatApiService extends GoogleServiceBase<HangoutsChat> implements ChatAttributeSource
{

	/**
	 * Constructs a ChatApiService instance with the specified parameters.
	 *
	 * @param service       the HangoutsChat service instance
	 * @param segmentCache  the CloudCacheRetryController instance for caching segments
	 * @param debug         whether to enable debugging mode
	 * @param cloudOptions  the CloudOptions instance containing various options
	 */
	public ChatApiService(final HangoutsChat service, final CloudCacheRetryController segmentCache, final boolean debug, final CloudOptions cloudOptions)
	{
		// Thin wrapper over the HangoutsChat client; calls made through execute go via the base
		// class with the given segment cache.
		super(service, segmentCache, debug, cloudOptions);
	}

	@Override
	protected String getName()
	{
		return "ChatService";
	}

	/**
	 * Lists the spaces that the authenticated user is a member of.
	 *
	 * @param pageToken potentially, the pagination is used on users with many member spaces by retrieving a subset of
	 *                  spaces starting at the specified page. If unspecified, the first page is retrieved.
	 * @return a ListSpacesResponse object containing the list of spaces
	 */
	public ListSpacesResponse listSpaces(String pageToken)
	{
		// Requests up to 1000 spaces per page; a null token starts from the first page.
		return execute("listSpaces", () -> service
				.spaces()
				.list()
				.setPageSize(1000)
				.setPageToken(pageToken)
				.execute());
	}

	/**
	 * Returns details about a space.
	 *
	 * @param spaceId the ID of the space without the "spaces/" prefix
	 * @return a Space object containing the space details
	 */
	public Space getSpace(String spaceId)
	{
		final String spaceName = "spaces/" + spaceId;
		return execute("getSpace", () -> service.spaces().get(spaceName).execute());
	}

	/**
	 * Only builds the request; the caller executes it, so nothing goes through execute here.
	 */
	public Members.List listSpaceMembers(String spaceName, String pageToken)
	{
		try
		{
			return service.spaces().members().list(spaceName).setPageSize(1000).setPageToken(pageToken);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Failed to list space members. Reason=" + e, e);
		}
	}

	/**
	 * Downloads an attachment into InputStream by providing the resource name of the attachment.
	 *
	 * @param resourceName the resource name of the attachment
	 * @return an InputStream containing the attachment data
	 * @throws ResourceNotFoundException if the attachment is not found
	 */
	@SneakyThrows
	public InputStream downloadAttachment(String resourceName)
	{
		// A 404 is ignored and yields null, which is turned into ResourceNotFoundException below.
		InputStream content = execute("downloadAttachment", () -> service.media().download(resourceName).executeMediaAsInputStream()
				, executor -> executor.setNullStatusCodes(new int[]{404})
		);
		if (content != null)
		{
			return content;
		}
		throw new ResourceNotFoundException("Attachment not found for download, resourceName:" + resourceName);
	}

	/**
	 * Creates a request to get a message.
	 *
	 * @param spaceId the ID of the space to get the message from
	 * @param messageId the ID of the message to get
	 * @return a Messages.Get object representing the request
	 */
	public Messages.Get getMessageRequest(String spaceId, String messageId) throws IOException
	{
		// Builds the request without executing it; both ids are given without their resource
		// prefixes.
		String messageName = "spaces/" + spaceId + "/messages/" + messageId;
		return service
				.spaces()
				.messages()
				.get(messageName);
	}

	/**
	 * Builds the request unexecuted, with at most 200 reactions per page.
	 */
	public Reactions.List listReactions(String spaceId, String messageId, String pageToken) throws IOException
	{
		String messageName = "spaces/" + spaceId + "/messages/" + messageId;
		return service
				.spaces()
				.messages()
				.reactions()
				.list(messageName)
				.setPageSize(200)
				.setPageToken(pageToken);
	}

	/**
	 * Lists messages in a space that the authenticated user is a member of.
	 *
	 * @param spaceId   ID of the space to list messages from, without the "spaces/" prefix.
	 * @param pageToken potentially, the pagination is used on spaces with many messages by retrieving a subset of
	 *                  messages starting at the specified page. If unspecified, the first page is retrieved.
	 * @return ListMessagesResponse containing a list of messages in the space
	 */
	public ListMessagesResponse listMessages(String spaceId, String pageToken)
	{
		final String spaceName = "spaces/" + spaceId;
		return execute("listMessages", () -> service
				.spaces().messages()
				.list(spaceName)
				.setShowDeleted(true) // Also include deleted messages in the result.
				.setPageSize(1000)
				.setPageToken(pageToken)
				.execute());
	}

	public ListSpaceEventsResponse listMessageEvents(String spaceId, String syncTime, String pageToken)
	{
		return fetchSpaceEvents(spaceId, syncTime, pageToken, "listMessageEvents", true);
	}

	/**
	 * The space id is given without the "spaces/" prefix, which is added here.
	 */
	private ListSpaceEventsResponse fetchSpaceEvents(String spaceId, String syncTime, String pageToken, String method, boolean isMessageEvents)
	{
		final String parent = "spaces/" + spaceId;
		final String filter = buildEventFilter(isMessageEvents, syncTime);
		return execute(method, () -> service
				.spaces().spaceEvents()
				.list(parent)
				.setFilter(filter)
				.setPageToken(pageToken)
				.execute());
	}

	/**
	 * With isMessageEvents false it selects membership events; no caller shown here passes false.
	 */
	private String buildEventFilter(boolean isMessageEvents, String syncTime)
	{
		final String[] eventTypes = isMessageEvents
				? new String[]{
				"google.workspace.chat.message.v1.created",
				"google.workspace.chat.message.v1.updated",
				"google.workspace.chat.message.v1.deleted",
				"google.workspace.chat.reaction.v1.created",
				"google.workspace.chat.reaction.v1.deleted"
		}
				: new String[]{
				"google.workspace.chat.membership.v1.created",
				"google.workspace.chat.membership.v1.updated",
				"google.workspace.chat.membership.v1.deleted"
		};

		// Joins the event types with OR, for example eventTypes:"a" OR eventTypes:"b".
		String filter = Arrays.stream(eventTypes)
				.map(e -> "eventTypes:\"" + e + "\"")
				.collect(Collectors.joining(" OR "));

		// With a sync time, the filter becomes startTime = "<time>" AND (<types>); without one,
		// only the type clause is sent.
		if (syncTime != null && !syncTime.isEmpty())
		{
			filter = "startTime = \"" + syncTime + "\" AND (" + filter + ")";
		}

		return filter;
	}


	/**
	 * Creates a new Direct Message (DM) space between the caller and the specified user in Google Workspace Chat.
	 *
	 * @param userId the user id without the "users/" prefix.
	 * @return a {@link Space} object representing the newly created Direct Message space.
	 */
	public Space createDirectMessageSpace(String userId)
	{
		// Defines the Space object for the new Direct Message (DM).
		Space space = new Space().setSpaceType("DIRECT_MESSAGE").setSingleUserBotDm(false);

		// Defines the Membership object for the target user.
		User user = new User().setName("users/" + userId) // The ID of the target user
				.setType("HUMAN");                  // The user's type (e.g., HUMAN, BOT).
		Membership membership = new Membership()
				.setMember(user);

		// Builds the SetUpSpaceRequest with the defined space and membership.
		SetUpSpaceRequest request = new SetUpSpaceRequest()
				.setSpace(space)
				.setMemberships(Collections.singletonList(membership));

		// Calls the setup method of the Google Chat API.
		return execute("setupDM", () -> service
				.spaces()
				.setup(request)
				.execute());
	}


	/**
	 * Creates a new message in the specified space.
	 *
	 * @param spaceName the resource path of the space in the format "spaces/{space}"
	 * @param message the message to create
	 * @return the representation of the created message
	 */
	public Message createMessage(String spaceName, Message message)
	{
		// Takes the full "spaces/{space}" name, unlike the other methods that add the prefix
		// themselves.
		return execute("createMessage",
					   () -> service.spaces().messages().create(spaceName, message).execute());
	}
}

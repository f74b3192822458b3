package com.ixdaria.afc.cloud.google.workspace.chat;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.chat.v1.HangoutsChat;
import com.google.api.services.chat.v1.model.ListMembershipsResponse;
import com.google.api.services.chat.v1.model.ListSpacesResponse;
import com.google.api.services.chat.v1.model.Membership;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.chat.v1.model.User;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public abstract class AbstractChatAttributes extends ChatsManager
{
    /**
     * Matches chats whose space type is SPACE.
     */
    private static final Predicate<ChatInfo> spaceFilter = info -> "SPACE".equals(info.getSpace()
                                                                                      .getSpaceType());

    public AbstractChatAttributes(CloudSettings settings, File file, RuntimeContext runtimeContext, CloudOptions options, ThrottleSetting tts, boolean supportEmptyObject, GoogleCredentials credential, GwsManager cloudServiceConfig) throws CloudException
    {
        super(settings, file, runtimeContext, options, tts, supportEmptyObject, credential, cloudServiceConfig);
    }

    @Override
    protected void bindSpace()
    {
        loadSpaces();
    }

    /**
     * Retrieves all spaces into the chat map and validates the members of each space.
     *
     * @see Space
     * @see ChatInfo
     */
    @SneakyThrows
    private void loadSpaces()
    {
        // The map is rebuilt from scratch on every bind, so spaces removed since the last call do
        // not linger.
        chatMap = new HashMap<>();
        String user = getUserEmail();

        // Null requests the first page; the loop ends when the service returns no next-page token.
        String nextPageToken = null;
        do
        {
            final ListSpacesResponse response = chatService.listSpaces(nextPageToken);

            nextPageToken = response.getNextPageToken();

            final List<Space> spaces = response.getSpaces();

            if (spaces == null || spaces.isEmpty())
            {
                // In a do-while, continue jumps to the condition, so an empty page still advances
                // to the next token instead of ending the listing.
                continue;
            }

            // Put the returned spaces into the chat map.
            for (Space space : spaces)
            {
                // The "space.getName" value returns a string like "spaces/{space id}"
                final String spaceId = FileUtil.getName(space.getName());

                // Every space is entered before its members are checked; the member callbacks
                // below remove the ones that fail validation.
                chatMap.put(spaceId, new ChatInfo(user, space));
            }

            // Fetch the members of each space in a batch
            final Iterator<HangoutsChat.Spaces.Members.List> requests = spaces.stream()
                                                                             .map(space -> chatService.listSpaceMembers(space.getName(), null))
                                                                             .iterator();
            // One batch per page of spaces; member pages beyond the first are enqueued onto the
            // same executor from onSuccess.
            final BatchExecutor<ListMembershipsResponse, HangoutsChat.Spaces.Members.List> executor = new BatchExecutor<ListMembershipsResponse, HangoutsChat.Spaces.Members.List>(chatService, requests)
            {
                @Override
                protected void onSuccess(HangoutsChat.Spaces.Members.List request, ListMembershipsResponse data, HttpHeaders headers)
                {
                    // The request parent has the form "spaces/{space id}", so its last segment
                    // matches the map key used above.
                    String spaceId = FileUtil.getName(request.getParent());
                    List<Membership> members = data.getMemberships();
                    if (members == null)
                    {
                        members = Collections.emptyList();
                    }

                    // The lookup assumes the entry is still present, because a space is only
                    // removed here, on its final rejection, or in onFailure for a 403 response.
                    ChatInfo chatInfo = chatMap.get(spaceId);

                    SkipChatReason reason = null;

                    // Now validate each member of the space.
                    // If any of the member is non-human or an external user (not from this organization) then the entire space chat is
                    // skipped.
                    for (Membership member : members)
                    {
                        User u = member.getMember();
                        // A member without a user object is treated like a non-human member.
                        if (u == null || !"HUMAN".equals(u.getType()))
                        {
                            // Skip space with non-human members
                            reason = SkipChatReason.NON_HUMAN_USER;
                            break;
                        }

                        String userId = ChatUtil.getUserId(u.getName());
                        try
                        {
                            // Check if the user is external or deleted
                            com.google.api.services.directory.model.User du = getWorkspaceConfig().getUserById(userId);
                            if (du != null)
                            {
                                // Record valid members with their display name.
                                chatInfo.putMember(userId, GwsManager.getUserDisplayName(du, false));
                            }
                            else
                            {
                                // Skip space with external or deleted members and just break out of the loop.
                                reason = SkipChatReason.EXTERNAL_OR_DELETED_USER;
                                break;
                            }
                        }
                        catch (CloudException e)
                        {
                            // onSuccess cannot throw checked exceptions, so the failure is wrapped
                            // and then unwrapped by the catch around execute().
                            throw new RuntimeException(e.getMessage(), e);
                        }
                    }

                    // This check runs on every member page, so the names collected so far decide
                    // it; a first page holding only the current user skips the space even if later
                    // pages would add others.
                    String userDisplayNames = chatInfo.getNamesExcluding(user);
                    if (userDisplayNames == null || userDisplayNames.isEmpty())
                    {
                        // Skip space without members after the current (logged in) user is excluded
                        reason = SkipChatReason.ONLY_CURRENT_USER;
                    }

                    if (reason != null)
                    {
                        chatMap.remove(spaceId);
                        skipSpace(chatInfo, reason);
                        // Removal before skipSpace keeps skipped spaces out of addChats; returning
                        // also stops any further member pages for this space.
                        return; // don't submit next page request as we no longer need to get more member of this space
                    }

                    // Locate next page
                    String nextPageToken = data.getNextPageToken();
                    // A null token means this was the last page of members for the space.
                    if (nextPageToken != null)
                    {
                        // Submit another task to get more members
                        enqueue(chatService.listSpaceMembers(request.getParent(), nextPageToken));
                    }
                }

                @Override
                protected void onFailure(HangoutsChat.Spaces.Members.List request, Exception error)
                {
                    if (error instanceof HttpResponseException)
                    {
                        HttpResponseException hre = (HttpResponseException) error;
                        int statusCode = hre.getStatusCode();

                        // A 403 on one space drops only that space, whether or not it was already
                        // removed, and lets the rest of the batch continue.
                        if (IConstant.GeneralHttpErrorStatus.Forbidden.getCode() == statusCode)
                        {
                            // Skip only the space whose memberships cannot be read.
                            String spaceId = FileUtil.getName(request.getParent());
                            chatMap.remove(spaceId);
                            return;
                        }
                    }

                    // All other errors abort the batch.
                    throw new RuntimeException(error);
                }
            };
            try
            {
                executor.execute();
            }
            catch (RuntimeException e)
            {
                Throwable cause = e.getCause();
                // The original cause (for example a CloudException) is rethrown; @SneakyThrows
                // lets this method throw checked exceptions without declaring them.
                throw cause == null ? e : cause;
            }
        }
        while (nextPageToken != null);
    }

    /**
     * Adds the chats of the selected sub-folder to the given iterator.
     *
     * <p>If the sub-folder is not specified, the two sub-folders "Direct messages" and "Spaces" are added. Otherwise, the chats of the chat
     * map that belong to the sub-folder are added.</p>
     *
     * @param iterator an instance of ChatAttributeIterator subject to the operation of adding chats.
     *
     * @see ChatAttributeIterator
     * @see ChatAttribute
     * @see ChatInfo
     */
    @Override
    protected void addChats(ChatAttributeIterator iterator)
    {
        String sfid = iterator.getPath();
        // With no sub-folder, only the two fixed folders are listed and the chat map is not read.
        if (sfid == null || sfid.isEmpty())
        {
            // If no sub-folder is defined, then add "Direct messages" and "Spaces" default folders only.
            iterator.addEntry(ChatAttribute.newUserChats("Direct messages", "CHAT_USER_CHAT_DIRECT_MESSAGES"));
            iterator.addEntry(ChatAttribute.newUserChats("Spaces", "CHAT_USER_CHAT_SPACES"));

            return;
        }

        boolean isDirectMessages = "Direct messages".equals(sfid);

        // Filter out or include only the spaces depending on the sub-folder selection
        Predicate<ChatInfo> filter = spaceFilter;

        if (isDirectMessages)
        {
            // Direct messages are every chat whose space type is not SPACE, so any other type also
            // lands here.
            filter = filter.negate(); // now in the Direct Messages we only need to see direct messages
        }

        String member = getUserEmail();
        String type = isDirectMessages ? "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK" : "CHAT_USER_CHAT_SPACE_LINK";

        // NOTE: The chatMap is already populated by loadSpaces(), so no further API calls are needed here.

        for (ChatInfo chatInfo : chatMap.values())
        {
            if (!filter.test(chatInfo))
            {
                continue;
            }

            // The entry name lists the other members; the current user is left out.
            iterator.addEntry(ChatAttribute.newChat(chatInfo.getSpace(), chatInfo.getNamesExcluding(member), type));
        }
    }

    /**
     * Skips a space chat but may save the space info depending on implementation.
     *
     * @param chatInfo The {@link ChatInfo} instance of which the {@link ChatInfo#getSpace()} is skipped.
     * @param reason   the reason for skipping the space. This is not null.
     */
    protected abstract void skipSpace(ChatInfo chatInfo, SkipChatReason reason);

    /**
     * Used both to build each ChatInfo and to leave the current user out of the member names.
     */
    protected abstract String getUserEmail();

    @Override
    public abstract GwsManager getWorkspaceConfig();
}

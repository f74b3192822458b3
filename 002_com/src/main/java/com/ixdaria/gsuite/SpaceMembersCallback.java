/*
 * Handles batched member-list responses for the requests queued by ChatSpacesManager.loadSpaces.
 * Each page finds its space entry by the last part of the request's parent name and adds the human
 * members found in the directory. A space is removed from the owner's map and reported through
 * onMembersResolved when it has a non-human member, an unknown member or no display name for the
 * current user. A kept space with more members has its next page queued on the same executor. A
 * 403 drops the space quietly, and other errors are rethrown.
 */
package com.ixdaria.gsuite;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.chat.v1.HangoutsChat;
import com.google.api.services.chat.v1.model.ListMembershipsResponse;
import com.google.api.services.chat.v1.model.Membership;
import com.google.api.services.chat.v1.model.User;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SpaceMembersCallback extends BatchRequestExecutor
{
  final ChatSpacesManager owner;
  final String userName;

  SpaceMembersCallback(ChatSpacesManager owner, BaseDirectoryService directoryService, Iterator requests, String userName)
  {
    super(directoryService, requests);
    this.owner = owner;
    this.userName = userName;
  }

  protected
  void onMembersPage(HangoutsChat.Spaces.Members.List request, ListMembershipsResponse response, HttpHeaders responseHeaders)
  {
    String sSpaceName = request.getParent();
    String sId = com.ixdaria.afc.util.NameUtil.getLastPart(sSpaceName);

    List<Membership> memberships = response.getMemberships();
    if (memberships == null)
    {
      memberships = Collections.emptyList();
    }

    // The key is derived the same way loadSpaces built it, so this finds the entry put there
    // before the batch started.
    SpaceEntry space = (SpaceEntry) owner.spaceMap.get(sId);

    // Could skip other operation in some cases
    // 1. Have non-human user
    // 2. Have external or deleted user
    ChatSpaceUserStatus status = null;
    for (Membership membership : memberships)
    {
      User member = membership.getMember();
      // A membership with no user counts as non-human. Checking stops at the first rejected
      // member, because one such member is enough to drop the space.
      if (member == null || !"HUMAN".equals(member.getType()))
      {
        status = ChatSpaceUserStatus.NON_HUMAN_USER;
        break;
      }

      // The member name must be users/<id>, otherwise getUserId throws.
      String userId = ChatUtil.getUserId(member.getName());

      try
      {
        com.google.api.services.directory.model.User user = owner.getDirectoryService().getUserById(userId);
        // Existing G Suite user only
        if (user != null)
        {
          space.addMember(userId, GwsManager.getUserDisplayName(user, false));
        }
        else
        {
          status = ChatSpaceUserStatus.EXTERNAL_OR_DELETED_USER;
          break;
        }
      }
      catch (AuthConfigException e)
      {
        // Rethrown unchecked because this handler declares no checked exceptions.
        throw new RuntimeException(e.getMessage(), e);
      }
    }

    // Check if only current user
    String currentUser = space.getDisplayName(userName);
    if (currentUser == null || currentUser.isEmpty())
    {
      status = ChatSpaceUserStatus.ONLY_CURRENT_USER;
    }

    if (status != null)
    {
      // The space is removed before the owner is notified, so it is no longer in the map when
      // onMembersResolved runs. No further pages are requested for it.
      owner.spaceMap.remove(sId);
      owner.onMembersResolved(space, status);
      return;
    }
    else
    {
      String pageToken = response.getNextPageToken();
      // request the next page of members
      if (pageToken != null)
      {
        // Later pages come back to this same callback, so every page of the space gets the same
        // checks.
        enqueue(owner.chatService.listSpaceMembers(sSpaceName, pageToken));
      }
    }
  }

  protected
  void onMembersError(HangoutsChat.Spaces.Members.List request, Exception e)
  {
    // Skip exception here to continue remaining tasks
    if (e instanceof HttpResponseException)
    {
      int code = ((HttpResponseException) e).getStatusCode();
      // A Forbidden space is dropped without calling onMembersResolved, so the rest of the batch
      // keeps running.
      if (HttpStatusCode.Forbidden.getCode() == code)
      {
        String sSpaceName = request.getParent();
        String sId = com.ixdaria.afc.util.NameUtil.getLastPart(sSpaceName);
        owner.spaceMap.remove(sId);
        return;
      }
    }
    throw new RuntimeException(e);
  }

  @Override
  protected void onFailure(AbstractGoogleJsonClientRequest request, Exception e)
  {
    onMembersError((HangoutsChat.Spaces.Members.List) request, e);
  }

  @Override
  protected void onSuccess(AbstractGoogleJsonClientRequest request, Object response, HttpHeaders responseHeaders)
  {
    onMembersPage((HangoutsChat.Spaces.Members.List) request, (ListMembershipsResponse) response, responseHeaders);
  }
}

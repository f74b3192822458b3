/*
 * Loads every chat space visible to the user and records each one in spaceMap. It then fetches
 * member lists in a batch so that SpaceMembersCallback can fill in members and drop spaces it
 * rejects. addLinks then shows either the two root directories or the spaces under one of them.
 * Subclasses supply the user name, the directory service used for member lookups, and a hook that
 * is told when a space is dropped and why.
 */
package com.ixdaria.gsuite;

import com.google.api.services.chat.v1.HangoutsChat;
import com.google.api.services.chat.v1.model.ListSpacesResponse;
import com.google.api.services.chat.v1.model.Space;
import com.google.auth.oauth2.GoogleCredentials;
import lombok.SneakyThrows;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract
class ChatSpacesManager extends ChatsManager
{
  /**
   * True only for spaces whose type is "SPACE". Any other type, such as a direct message, fails
   * this test.
   */
  private static final Predicate<SpaceEntry> spaceFilter = space -> "SPACE".equals(space.getSpace().getSpaceType());

  public
  ChatSpacesManager(
      GwsConfig config,
      File gui,
      com.ixdaria.afc.util.Setting setting,
      ErrorReporter reporter,
      com.ixdaria.afc.io.PathFilter filter,
      boolean debug,
      GoogleCredentials authCredentials,
      GwsManager directoryService
  ) throws AuthConfigException
  {
    super(config, gui, setting, reporter, filter, debug, authCredentials, directoryService);
  }

  @Override
  protected
  void load()
  {
    loadSpaces();
  }

  @SneakyThrows
  private
  void loadSpaces()
  {
    // The map is replaced rather than cleared, so each load starts from an empty set of spaces.
    spaceMap = new HashMap();

    String userName = getUserName();
    String pageToken = null;

    // Loops until the service returns no next page token. Member requests for each page finish
    // before the next page of spaces is fetched.
    do
    {
      ListSpacesResponse response = chatService.listSpaces(pageToken);
      pageToken = response.getNextPageToken();
      List<Space> spaceLs = response.getSpaces();
      if (spaceLs != null && !spaceLs.isEmpty())
      {
        for (Space space : spaceLs)
        {
          // The key is the last part of the resource name. The callback derives its key the same
          // way, so it can find and remove the entry.
          String sSpaceName = com.ixdaria.afc.util.NameUtil.getLastPart(space.getName());
          spaceMap.put(sSpaceName, new SpaceEntry(userName, space));
        }

        // The stream is lazy, so each member request is built only when the batch executor pulls
        // it from the iterator.
        Stream<HangoutsChat.Spaces.Members.List> members = spaceLs
            .stream()
            .map(space -> chatService.listSpaceMembers(space.getName(), null));

        Iterator<HangoutsChat.Spaces.Members.List> requests = members.iterator();

        SpaceMembersCallback callback = new SpaceMembersCallback(this, chatService, requests, userName);

        try
        {
          callback.execute();
        }
        catch (RuntimeException e)
        {
          // A failure from the batch arrives wrapped in RuntimeException. Its cause is rethrown so
          // callers see the original exception, and @SneakyThrows lets a checked cause pass
          // without a throws clause.
          Throwable causedBy = e.getCause();
          throw causedBy == null ? e : causedBy;
        }
      }
    }
    while (pageToken != null);
  }

  @Override
  protected
  void addLinks(LinkList links)
  {
    String shortcut = links.getShortcut();
    // A null or empty shortcut means the chat root, which holds only the two directory entries.
    if (shortcut == null || shortcut.isEmpty())
    {
      // Chat root, we should add the spaces directory
      ItemHandle directMessages = ChatAttribute.newDirectory("Direct messages", "CHAT_USER_CHAT_DIRECT_MESSAGES");
      links.add(directMessages);
      ItemHandle spaces = ChatAttribute.newDirectory("Spaces", "CHAT_USER_CHAT_SPACES");
      links.add(spaces);
    }
    else
    {
      boolean isDirectMessagesShortcut = "Direct messages".equals(shortcut);
      // Under "Direct messages" the predicate is negated so that only non-SPACE entries pass.
      // Under any other shortcut only SPACE entries pass.
      Predicate<SpaceEntry> skip = spaceFilter; 
      if (isDirectMessagesShortcut)
      {
        skip = skip.negate();
      }

      // Put the directory links
      String userName = getUserName();
      String linkType = isDirectMessagesShortcut ? "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK" : "CHAT_USER_CHAT_SPACE_LINK";

      Collection<SpaceEntry> spaceLs = spaceMap.values();
      for (SpaceEntry space : spaceLs)
      {
        // For direct message, skip the link created as a space
        // For space, skip the link created as a direct message
        if (!skip.test(space))
          continue;

        // The link title comes from the entry's display name as seen by the current user.
        ItemHandle item = ChatAttribute.newChat(space.getSpace(), space.getDisplayName(userName), linkType);
        links.add(item);
      }
    }
  }

  protected abstract String getUserName();

  @Override
  public abstract GwsManager getDirectoryService();

  protected abstract void onMembersResolved(SpaceEntry space, ChatSpaceUserStatus status);
}

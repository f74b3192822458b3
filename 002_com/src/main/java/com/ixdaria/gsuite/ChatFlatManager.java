/*
 * Lists chat spaces as a flat set of links built from a space map supplied by the caller, rather
 * than fetched from the service. The constructor stores the map after the parent setup, and load
 * does nothing. addLinks turns each map entry into one chat link.
 */
package com.ixdaria.gsuite;

import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.util.Collection;
import java.util.Map;

public
class ChatFlatManager extends ChatsManager
{
  public
  ChatFlatManager(
      GwsConfig config,
      File gui,
      com.ixdaria.afc.util.Setting setting,
      ErrorReporter reporter,
      com.ixdaria.afc.io.PathFilter filter,
      boolean debug,
      GoogleCredentials authCredentials,
      GwsManager directoryService,
      Map spaceMap
  ) throws AuthConfigException
  {
    super(config, gui, setting, reporter, filter, debug, authCredentials, directoryService);
    this.spaceMap = spaceMap;
  }

  @Override
  protected
  void load()
  {
  }

  @Override
  protected
  void addLinks(LinkList links)
  {
    Collection<SpaceEntry> spaceLs = spaceMap.values();
    for (SpaceEntry space : spaceLs)
    {
      // Uses the entry's stored name and the same link type for every entry, with no per-user
      // display name.
      ItemHandle item = ChatAttribute.newChat(space.getSpace(), space.getName(), "CHAT_CHAT");
      links.add(item);
    }
  }
}

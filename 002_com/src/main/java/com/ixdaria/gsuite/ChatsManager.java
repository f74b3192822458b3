/*
 * Base for chat managers. It holds the space map that subclasses fill in load and read in
 * addLinks. Setup passes to the parent with null in the one slot this class leaves empty. Reading
 * file content is not supported and always throws.
 */
package com.ixdaria.gsuite;

import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public abstract
class ChatsManager extends AbstractGwsManager
{
  /**
   * Untyped map from space key to SpaceEntry. Subclasses create it or receive it, and the callback
   * removes entries from it.
   */
  protected Map spaceMap;

  ChatsManager(
      GwsConfig config,
      File gui,
      com.ixdaria.afc.util.Setting setting,
      ErrorReporter reporter,
      com.ixdaria.afc.io.PathFilter filter,
      boolean debug,
      GoogleCredentials authCredentials,
      GwsManager directoryService) throws AuthConfigException
  {
    super(config, gui, setting, reporter, filter, debug, authCredentials, null, directoryService);
  }

  @Override
  protected abstract
  void load();

  protected abstract
  void addLinks(LinkList links);

  public
  Map getSpaceMap()
  {
    return spaceMap;
  }

  @Override
  public
  InputStream getInputStream(String pFileName, String pPathKey)
  {
    throw new UnsupportedOperationException("[ChatsManager.getInputStream] Operation not supported");
  }
}

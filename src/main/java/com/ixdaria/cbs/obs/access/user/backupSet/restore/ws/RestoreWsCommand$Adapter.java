/*
 * Binds RestoreWsCommand to its ordinal for XML, so the wire value follows declaration order.
 * unmarshal accepts only 0 to 10, and any other index throws ArrayIndexOutOfBoundsException.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class RestoreWsCommand$Adapter extends XmlAdapter<Integer, RestoreWsCommand> implements IEntity
{
  private static final RestoreWsCommand[] COMMANDS = RestoreWsCommand.values();

  public RestoreWsCommand$Adapter() { /* empty constructor */ }

  @Override
  public RestoreWsCommand unmarshal(final Integer index) { return COMMANDS[index]; }

  @Override
  public Integer marshal(final RestoreWsCommand command) { return command.ordinal(); }
}

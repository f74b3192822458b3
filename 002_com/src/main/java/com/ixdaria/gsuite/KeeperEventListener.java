/*
 * Forwards log events to the owning Keeper's logger at the matching level: debug, info, warning or
 * error. Events whose value is not a String are dropped without any output.
 */
package com.ixdaria.gsuite;

class KeeperEventListener
  extends EventAdapter
{
  /**
   * Only its logger field is used, by all four handlers.
   */
  final Keeper keeper;

  KeeperEventListener(Keeper keeper)
  {
    this.keeper = keeper;
  }
  
  @Override
  public void onDebug(LogEvent evt)
  {
    Object obj = evt.getValue();
    if (obj instanceof String)
    {
      String currFile = (String)obj;
      
      keeper.logger.debug(currFile);
    }
  }
  
  @Override
  public void onInfo(LogEvent evt)
  {
    Object obj = evt.getValue();
    if (obj instanceof String)
    {
      String currFile = (String)obj;
      
      keeper.logger.info(currFile);
    }
  }
  
  @Override
  public void onWarning(LogEvent evt)
  {
    Object obj = evt.getValue();
    if (obj instanceof String)
    {
      String currFile = (String) obj;
      
      keeper.logger.warn(currFile);
    }
  }
  
  @Override
  public void onError(LogEvent evt)
  {
    Object obj = evt.getValue();
    if (obj instanceof String) {
      String currFile = (String)obj;
      
      keeper.logger.error(currFile);
    }
  }
}

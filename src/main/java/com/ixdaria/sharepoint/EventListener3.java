package com.ixdaria.sharepoint;

/**
 * Event listener for item added to list or removed to list.<br>
 * Implementation of this listener will be either:
 * <li>registered as event listener for monitored events of the event dispatcher<br>
 * <li>registered as event listener for added and remove event of a specific item
 */
public interface EventListener3 extends GeneralEventListener
{
  /**
   * Specify action for after a new item is added to the list
   * 
   * @param ae: the AppEvent that contains the added object
   */
  public void onAdded( AppEvent ae );

  /**
   * Specify action for after an item is removed from the list
   * 
   * @param ae: the AppEvent that contains the removed object
   */
  public void onRemoved( AppEvent ae );
}

package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

/**
 * Handle type listener, updates {@link TransferFileController#currentState} with the HandleType of the event
 */
class HnAddListener extends EventAdapterBase
{
  /**
   * Reference to {@link TransferFileController} that contains this class
   */
  final TransferFileController target;

  /**
   * Construct a new instance and initialise {@link #target}
   * 
   * @param cloudManager
   * @param target: Reference to {@link TransferFileController}
   */
  HnAddListener( CloudManager cloudManager, final TransferFileController target )
  {
    // cloudManager is accepted but not stored.
    this.target = target;
  }

  /**
   * Assign new HandleType to {@link TransferFileController#currentState} when HandleType is removed
   * 
   * @param ae: the AppEvent that contains new Type
   */
  @Override
  public void onRemoved( AppEvent ae )
  {
    // Only removal events change currentState; onAdded is not overridden here. The payload must be
    // a HandleType, or the cast throws ClassCastException.
    target.currentState = (HandleType)ae.getPayload();
  }
}

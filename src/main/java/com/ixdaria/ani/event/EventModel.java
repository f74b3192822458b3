package com.ixdaria.ani.event;

import java.util.EventListener;

/**
 * <p>
 * Title: Event Model Interface
 * </p>
 * <p>
 * Description: This interface should be implemented for any event model
 * </p>
 * <p>
 * <ul>
 * <li>You may optionally extend the {@link AbstractEvent} class for writing derived event
 * models.</li>
 * </ul>
 * </p>
 * 
 * @param <L>
 *            The EventListener type
 */
public interface EventModel<L extends EventListener>
{
  /**
   * addListener Method
   * <p>
   * Description: This method is used to add a listener to the event model
   * <ul>
   * <li>This method should be used to add the event listener of whatever kind that has been
   * associated with the event model</li>
   * </ul>
   * <p>
   * 
   * @param r_Event
   *            (L - type Listener) The listener for the data change event
   */
  public abstract void addListener(L r_Event);

  // END: addListener()

  /**
   * removeListener Method
   * <p>
   * Description: This method is used to remove a listener from the event model
   * <ul>
   * <li>This method should be used to remove the event listener of whatever kind that has been
   * associated with the event model</li>
   * </ul>
   * <p>
   * 
   * @param r_Event
   *            (L - type Listener) The listener for the data change event
   */
  public abstract void removeListener(L r_Event);

  // END: removeListener()

  /**
   * removeAllListeners Method
   * <p>
   * Description: This method is used to remove all listeners from the event model
   * <ul>
   * <li>This method should be used to remove all the event listeners that have been associated with
   * the event model</li>
   * </ul>
   */
  public abstract void removeAllListeners();

  // END: removeAllListeners()

  /**
   * ModelObject Class
   * <p>
   * Description: The event that an event model hands to its listeners: the model that fired it
   * (the source) and the object the event carries (a message, a file, a status ...).
   * </p>
   *
   * @param <T>
   *            The type of the carried object
   */
  public static class ModelObject<T> extends java.util.EventObject
  {
    private static final long serialVersionUID = 1L;

    private final T object;

    public ModelObject(Object source, T object)
    {
      super(source);
      this.object = object;
    }

    /** The object that the event carries. */
    public T getObject()
    {
      return object;
    }

    /** The text of the carried object; "null" when there is none. */
    @Override
    public String toString()
    {
      return String.valueOf(object);
    }
  }// (end ModelObject Class)
}// (end EventModel Interface)

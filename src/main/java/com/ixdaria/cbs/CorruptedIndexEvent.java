package com.ixdaria.cbs;

import java.util.EventObject;

/**
 * <p>Title: CorruptedIndexEvent.java</p>
 * <p>Description: An event signaling a possible index corruption,
 * fired by an {@link EventSource}.</p>
 */
public class CorruptedIndexEvent extends EventObject
{
	/** <p>Object containing information about a possible index corruption event.</p> */
	private Object object;

	/**
	 * <p>Constructs a prototypical Event. The event source <code>source</code>
	 * cannot be <code>null</code>.</p>
	 *
	 * @param source  the object that fired the event.
	 * @param object  a reference to the object containing information
	 * about the event.
	 *
	 * @throws IllegalArgumentException  if the <code>source</code> is
	 * <code>null</code>.
	 */
	public CorruptedIndexEvent(EventSource source, Object object)
	{
		super(source);

		// The object may be null; toString then returns "null".
		this.object = object;
	}

	/**
	 * <p>Get the object contained about additional information about
	 * the event.</p>
	 *
	 * @return the reference to the object containing additional
	 * information about the event.
	 */
	public Object getObject()
	{
		return object;
	}

	/**
	 * <p>Return a string representation of this event.</p>
	 *
	 * @return the string representation of this event.
	 */
	public String toString()
	{
		// A null object gives the text "null" instead of throwing an exception.
		return (object == null) ? "null" : object.toString();
	}
}

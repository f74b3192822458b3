/*
 * A message carries either a raw byte payload or an entity, and each instance gets a process-wide
 * sequence number as its ID. A sender that needs an answer blocks in waitForReply on the message's
 * monitor. When the matching reply arrives, reply stores the answer and wakes the sender.
 */
package com.ixdaria.afc.net.ws;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base message exchanged over the WebSocket; a sender may wait for the message replying to it.
 */
@XmlType(name = "Message")
@XmlRootElement(name = "Message")
@XmlAccessorType(XmlAccessType.FIELD)
public class Message implements IConstants, IEntity
{
	/**
	 * The first ID is 1, so the no-arg constructor's replyToID of -1 can never match a real
	 * message ID; the counter wraps to negative values after Integer.MAX_VALUE.
	 */
	private static final AtomicInteger AI_SEQ = new AtomicInteger(0);

	@XmlElement(name = "ID")
	protected final int ID = AI_SEQ.incrementAndGet();

	/**
	 * Excluded from XML; this flag is only used for the in-process wait.
	 */
	@XmlTransient
	protected boolean bReplied = false;

	protected final byte data[];

	@XmlElement(name = "replyToID")
	protected int replyToID;

	@XmlAnyElement(lax = true)
	protected IEntity entity;

	public Message()
	{
		this(-1);
	}

	public Message(int replyToID)
	{
		this((IEntity)null, replyToID);
	}

	public Message(IEntity entity, int replyToID)
	{
		this.entity = entity;
		this.data = null;
		this.replyToID = replyToID;
	}

	public Message(byte[] abData, int replyToID)
	{
		this.entity = null;
		this.data = abData;
		this.replyToID = replyToID;
	}

	/**
	 * Returning false in a subclass makes reply store the whole reply message as the entity
	 * instead of the reply's inner entity.
	 */
	protected boolean isUnwrapped()
	{
		return true;
	}

	public synchronized <T extends IEntity> T waitForReply(Class<T> clazz) throws WebSocketException, InterruptedException
	{
		return waitForReply(clazz, 60000L);
	}

	/**
	 * When a reply already arrived, no waiting happens and the Error and type checks are skipped,
	 * so a mismatched entity fails in clazz.cast instead. A timeout of 0 waits without limit, as
	 * Object.wait does.
	 */
	public synchronized <T extends IEntity> T waitForReply(Class<T> clazz, long timeout) throws WebSocketException, InterruptedException
	{
		final String METHOD = "waitForReply";
		if (!bReplied)
		{
			wait(timeout);
			if (!bReplied)
			{
				throw new WebSocketException("[GenericEvent." + METHOD + "] There is no reply after " + timeout + "ms. this=" + toString());
			}
			if (entity instanceof IEntity.Error)
			{
				throw new WebSocketException("[GenericEvent." + METHOD + "] entity is an instance of Error. this=" + toString());
			}
			if (!clazz.isInstance(entity))
			{
				throw new WebSocketException("[GenericEvent." + METHOD + "] entity is not an instance of RespInfo. this=" + toString());
			}
		}
		return clazz.cast(entity);
	}

	/**
	 * The entity and flag are set under the same monitor as waitForReply, so a woken waiter sees
	 * both.
	 */
	public synchronized void reply(Message message)
	{
		this.entity = isUnwrapped() ? message.getEntity() : message;
		bReplied = true;
		notifyAll();
	}

	public byte[] getData()
	{
		return data;
	}

	public IEntity getEntity()
	{
		return entity;
	}

	public void setEntity(IEntity entity)
	{
		this.entity = entity;
	}

	public int getID()
	{
		return ID;
	}

	public int getReplyToID()
	{
		return replyToID;
	}

	public void setReplyToID(int replyToID)
	{
		this.replyToID = replyToID;
	}

	@Override
	public String toString()
	{
		// Prints the whole byte array, so large binary payloads produce long strings.
		return "Message{" + "bReplied=" + bReplied + ", ID=" + ID + ", replyToID=" + replyToID + ", abData=" + Arrays.toString(data) + ", entity=" + entity + '}';
	}
}

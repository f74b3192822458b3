package com.ixdaria.afc.cloud.exchange;

import com.syterel.exchange.as;
import com.syterel.exchange.au;
import com.syterel.exchange.bh;

import java.io.InputStream;

/**
 * This carries the information of the Exchange items and helper function.
 */
public class ExchangeItem implements Constant
{
	// GENERAL
	private int retryCount = 0;

	// SOURCE
	private String name;
	private ItemSource itemSource;

	// the common object to store the information
	private ExchangeAttribute attribute;
	// the Exchange item
	private as item;
	// the InputStream for processing the connection stream
	private InputStream inputStream;

	private String statusMessage;
	private boolean notifyUser = true;
	private Status status;

	// CONSTRUCTOR
	public ExchangeItem(String name)
	{
		this.name = name;
	}

	// GENERAL METHODS
	public au createRequest()
	{
		// The change description is built from the current item ID, so the attribute must be set
		// and must hold an item ID, or this throws.
		bh changeDescription = new bh(Constant.userId, this.attribute.getItemId().b());

		return new au(this.attribute.getItemId(), changeDescription);
	}

	// SOURCE
	public String getName()
	{
		return this.name;
	}

	public ItemSource getItemSource()
	{
		return this.itemSource;
	}

	/**
	 * Set the source of this object
	 *
	 * @param itemSource	The source of this data
	 */
	public void setItemSource(ItemSource itemSource)
	{
		this.itemSource = itemSource;
	}

	// ATTRIBUTE
	public ExchangeAttribute getAttribute()
	{
		return this.attribute;
	}

	/**
	 * Set the object as the attribute for this wrapper.
	 *
	 * @param attribute	ExchangeAttribute with the information of the Exchange item
	 */
	public void setAttribute(ExchangeAttribute attribute)
	{
		this.attribute = attribute;
	}

	// INPUT STREAM
	/**
	 * Get the input InputStream of this object.
	 *
	 * @return InputStream -- The InputStream of the Exchange item. Return [null] if there is no InputStream been set
	 */
	public InputStream getInputStream()
	{
		return this.inputStream;
	}

	/**
	 * Set the connection stream of the object.
	 *
	 * @param inputStream	The InputStream of the Exchange item
	 */
	public void setInputStream(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}

	public String getStatusMessage()
	{
		return this.statusMessage;
	}

	// METHODS
	public boolean hasItemId()
	{
		// This relies on the stored item's original ID rather than the attribute's file ID.
		return this.attribute != null && ItemIds.getOriginalId(attribute.getItem()) != null;
	}

	public void warn(String AStatusMessage)
	{
		this.warn(AStatusMessage, true);
	}

	/**
	 * The notifyUser flag is stored with the status, so every status change overwrites the
	 * previous notification choice.
	 */
	public void warn(String AStatusMessage, boolean notifyUser)
	{
		this.setStatus(Status.WARNING, AStatusMessage, notifyUser);
	}

	public void error(String AStatusMessage)
	{
		this.error(AStatusMessage, true);
	}

	public void error(String AStatusMessage, boolean notifyUser)
	{
		this.setStatus(Status.ERROR, AStatusMessage, notifyUser);
	}

	public void retry(String AStatusMessage)
	{
		this.retry(AStatusMessage, true);
	}

	public void retry(String AStatusMessage, boolean notifyUser)
	{
		this.setStatus(Status.RETRY, AStatusMessage, notifyUser);
	}

	public void skip(String AStatusMessage, boolean notifyUser)
	{
		this.setStatus(Status.SKIP, AStatusMessage, notifyUser);
	}

	private void setStatus(Status status, String AStatusMessage, boolean notifyUser)
	{
		this.status = status;
		this.statusMessage = AStatusMessage;
		this.notifyUser = notifyUser;
	}

	public void incrementRetryCount()
	{
		++this.retryCount;
	}

	public int getRetryCount()
	{
		return this.retryCount;
	}

	public boolean canRetry()
	{
		// An item may be retried at most 5 times; retries are allowed while retryCount is 0 to 4.
		return this.retryCount < 5;
	}

	public boolean isError()
	{
		return (this.status == Status.ERROR);
	}

	public boolean isWarning()
	{
		return (this.status == Status.WARNING);
	}

	public boolean isRetry()
	{
		return (this.status == Status.RETRY);
	}

	public boolean isSkip()
	{
		return (this.status == Status.SKIP);
	}

	public boolean isNotifyUser()
	{
		return this.notifyUser;
	}

	/**
	 * Only the status is reset; the message and the notify flag keep their last values.
	 */
	public void resetStatus()
	{
		this.status = Status.NONE;
	}

	/**
	 * Get the original Exchange item.
	 * @return
	 * The original Exchange item
	 */	
	public as getItem()
	{
		return this.item;
	}

	/**
	 * Set the original Exchange item.
	 * @param item The original Exchange item
	 */
	public void setItem(as item)
	{
		this.item = item;
	}
}

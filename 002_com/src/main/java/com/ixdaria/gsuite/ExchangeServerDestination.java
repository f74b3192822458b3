/*
 * Exchange server destination that adds a mailbox list and ExchangeOptions to CloudDestination and
 * reports the ExchangeServer type. Its constructor leaves host name, password and endpoint null
 * and always sets encrypted to true.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import java.util.List;

public class ExchangeServerDestination extends CloudDestination
{
	private final List mailboxes;
	private final ExchangeOptions exchangeOptions;

	public ExchangeServerDestination(List mailboxes, ExchangeOptions exchangeOptions, String userName, String displayName, List excludedPaths, StorageMode storageMode, String bucketName, ConnectionSettings credential)
	{
		// Uses the ten-argument form, so authType becomes NOT_SET and access id and secret id
		// become "".
		super(userName, displayName, null, null, null, excludedPaths, true, storageMode, bucketName, credential);
		this.mailboxes = mailboxes;
		this.exchangeOptions = exchangeOptions;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.ExchangeServer.name();
	}

	public ExchangeOptions getExchangeOptions()
	{
		return exchangeOptions;
	}

	public List getMailboxes()
	{
		return mailboxes;
	}
}

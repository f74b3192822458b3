package com.ixdaria.afc.cloud.office365.exchange;

/**
 * The mail details of a restored item that the Exchange Online side reads (format, item class,
 * id, subject, and the info of its context). Members as its implementor 007
 * obx.core.restore.office365.exchange.ExchangeMailInfo declares them (@Override); no file holds
 * the interface.
 */
public interface MailItemInfo
{
	/** Whether the item was stored in the newer form. */
	boolean isNewFormat();

	String getMailClass();

	String getMailId();

	String getMailSubject();

	/** The info of the item's context (e.g. its folder), or null. */
	MailItemInfo getContext();
}

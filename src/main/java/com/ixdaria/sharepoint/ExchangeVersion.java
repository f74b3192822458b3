package com.ixdaria.sharepoint;

/**
 * Indicates the version of a Microsoft Exchange Server.
 */

public enum ExchangeVersion {

	/**
	 * Microsoft Exchange Server 2007.
	 */
	EXCHANGE_2007,

	/**
	 * Microsoft Exchange Server 2007 Service Pack 1.
	 */
	EXCHANGE_2007_SP1,

	/**
	 * Microsoft Exchange Server 2010.
	 */
	EXCHANGE_2010,

	/**
	 * Microsoft Exchange Server 2010 Service Pack 1.
	 */
	EXCHANGE_2010_SP1,

	/**
	 * Microsoft Exchange Server 2010 Service Pack 2.
	 */
	EXCHANGE_2010_SP2,

	/**
	 * Microsoft Exchange Server 2013.
	 */
	EXCHANGE_2013,

	/**
	 * Microsoft Exchange Server 2013 Service Pack 1.
	 */
	EXCHANGE_2013_SP1,

	/**
	 * Microsoft Exchange Server 2016.
	 */
	EXCHANGE_2016;

	/**
	 * Returns a copy of the ExchangeVersion enumeration values.
	 * 
	 * @return A copy of the ExchangeVersion enumeration values.
	 */
	public static ExchangeVersion[] copyValues() {
		// Callers get their own array, so sorting or changing it never affects the enum. Values
		// run in declaration order, oldest release first, which is also the compareTo order.
		return ExchangeVersion.values().clone();
	}

}

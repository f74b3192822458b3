// Written for this build from its callers (cbs.buy.TermsAndCondition, cbs.system.config.accounts.EditSysUser): the failure of reaching the shop. Both catch it first and show SHOP_NOT_AVAILABLE; EditSysUser catches it beside UnknownHostException and TermsAndCondition around calls that declare no checked exception, so it is unchecked (plainest reading of the uses).
package com.ixdaria.afc.net;

/**
 * The shop server could not be reached or read. Unchecked: the shop calls that raise it declare
 * no exception of their own.
 */
public class RecordReader extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public RecordReader()
	{
		super();
	}

	public RecordReader(String message)
	{
		super(message);
	}

	public RecordReader(String message, Throwable cause)
	{
		super(message, cause);
	}

	public RecordReader(Throwable cause)
	{
		super(cause);
	}
}

package com.ixdaria.cbs.rps.config.receiver;

import java.io.Serializable;

/**
 * One IP restriction row of a replication receiver: the address range (from, to) a replicating
 * server may connect from. Written from its callers (ars FileService checks each range with
 * Connection2.checkIpAllowed(from, to, remoteAddr); UpdateReceivers builds the rows from the
 * "IPRestrictions" JSON array through Util.getBeanArray (no-arg constructor and setters) and logs
 * from/to; EditReceiverBean.clone copies each row).
 */
public class EditIPRestrictionBean implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private String from;
	private String to;

	public EditIPRestrictionBean()
	{
		this("", "");
	}

	public EditIPRestrictionBean(String from, String to)
	{
		this.from = from;
		this.to = to;
	}

	public String getFrom() { return from; }
	public void setFrom(String from) { this.from = from; }
	public String getTo() { return to; }
	public void setTo(String to) { this.to = to; }

	@Override
	public EditIPRestrictionBean clone()
	{
		return new EditIPRestrictionBean(from, to);
	}
}

package com.ixdaria.cbs;

/**
 * One answer of SnmpAgent's OID lookups: the value found for the requested OID and the OID that
 * follows it (empty when the walk has ended). The 006 SnmpValue is the older form of it.
 */
class SnmpResult {
	private final String value;
	private final String nextOid;

	final SnmpAgent owner;

	public SnmpResult(SnmpAgent owner, String value, String nextOid) {
		this.owner = owner;
		this.value = value;
		this.nextOid = nextOid;
	}

	public String getValue() {
		return value;
	}

	public String getNextOid() {
		return nextOid;
	}
}

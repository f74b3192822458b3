/*
 * Holds a fixed name and string value pair, tied to the SnmpAgent that owns it.
 */
package com.ixdaria.cbs;

class SnmpValue {
	private String name;
	private String value;

	final SnmpAgent owner;

	public SnmpValue(SnmpAgent owner, String name, String value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}

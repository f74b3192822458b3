/*
 * Serializable key and value strings. Neither field has a setter or an initializer here.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Key value.
 */
public class KeyValue implements Serializable {
	private String key;
	private String value;

	public String getKey() {
		return this.key;
	}

	public String getValue() {
		return this.value;
	}
}

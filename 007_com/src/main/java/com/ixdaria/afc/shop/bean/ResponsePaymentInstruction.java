/*
 * Groups ResponseItem entries as sub-keys of a Key that has no named values of its own; items are
 * added one at a time and read back as a typed list.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class ResponsePaymentInstruction extends Key {
	public ResponsePaymentInstruction() {
		super(ResponsePaymentInstruction.class.getName(), false, true);
	}

	public List<ResponseItem> getResponseItems() {
		return getSubKeys(ResponseItem.class);
	}

	public void addResponseItem(ResponseItem item) {
		addSubKey(item);
	}
}

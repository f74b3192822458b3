/*
 * Sorts PveItem objects in ascending getOrder, comparing with Integer.compare so no subtraction
 * can overflow.
 */
package com.ixdaria.obs.avm;

import com.ixdaria.cbs.PveItem;

import java.util.Comparator;

class ProxmoxWebSocketService$1 implements Comparator<PveItem> {
	@Override
	public int compare(PveItem o1, PveItem o2) {
    return Integer.compare(o1.getOrder(), o2.getOrder());
  }
}

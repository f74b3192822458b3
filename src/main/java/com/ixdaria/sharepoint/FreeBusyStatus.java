package com.ixdaria.sharepoint;

/**
 * Codes run 0 to 4 in declaration order.
 */
public enum FreeBusyStatus {
	Free(0),           // show as free
	Tentative(1),      // show as tentative
	Busy(2),           // show as busy
	OutOfOffice(3),    // out of office
	WorkingElsewhere(4); // working elsewhere

	private FreeBusyStatus(int code) {
		this.code = code;
	}

	private int code;

	public int getCode() {
		return code;
	}
}

/*
 * Two-valued outcome, Success or Error, with no further detail.
 */
package com.ixdaria.sharepoint;

public enum ResultCode {
	Success,
	Error;
}

/*
 * Outcomes an ExportItem can record; its resetStatus returns it to NONE.
 */
package com.ixdaria.sharepoint;

public enum ExportStatus {
	ERROR, 
	WARNING,
  RETRY,
  SKIP,
	SUCCESS, 
	END, 
	NONE
}

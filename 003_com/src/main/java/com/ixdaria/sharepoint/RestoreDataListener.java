/*
 * Callback that receives an OutputFileWriter when restored data arrives.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public interface RestoreDataListener {
	void onDataReceived(OutputFileWriter writer) throws IOException;
}

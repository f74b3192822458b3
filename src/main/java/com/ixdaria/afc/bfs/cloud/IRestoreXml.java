// Written for this build: in no file. The restore file-list XML writer as 007 afc.bfs.cloud.RestoreXmlWriter implements it: write the list, or stop writing it.
package com.ixdaria.afc.bfs.cloud;

import java.io.IOException;

/**
 * Writes the XML list of the files a restore takes (a ROOT document of F records) to its writer.
 */
public interface IRestoreXml
{
	/**
	 * Writes the whole list; a failure while listing is written into the document as an ERROR
	 * record.
	 */
	void generateXml() throws IOException;

	/**
	 * Stops the listing at the next file; the document is still closed.
	 */
	void cancel();
}

package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

/**
 * The DeltaSource interface is implemented to load file data for a restore or a verification.
 */
public interface DeltaSource
{
	/**
	 * Restores file data from the specified InputStream.
	 *
	 * @param in src InputStream of file data
	 * @exception DeltaException If the data cannot be restored
	 * @exception IOException If an I/O error occurs
	 */
	void restoreFrom(InputStream in)
		throws DeltaException, IOException;

	/**
	 * Verify file data from the specified InputStream.
	 *
	 * @param in src InputStream of file data
	 */
	void verifyFrom(InputStream in);

	/**
	 * Notification sent to DeltaSource that the restore has completed. If an error occurred
	 * then an exception is thrown instead.
	 */
	void finish() throws DeltaException, IOException;

	/**
	* Returns the completion state of block data re-assembly.
	* @return A boolean value where true represents the point in the data
	* re-assembly process where there is enough data to continue with
	* verification operation. If false is returned, re-assembly continues.
	*/
	boolean isComplete();

	/**
 	 * This method is used to report the value of a block being verified.
	 *
	 * @return BlockListener which receives the result.
 	 */
	BlockListener getResult();


}

/*
 * Builds a RestoreOutputHandler for one RestoreFileEntry and gives it the logger.
 */
package com.ixdaria.sharepoint;

public interface RestoreOutputFactory {
	RestoreOutputHandler createHandler(RestoreLogger2 logger, RestoreFileEntry entry);
}

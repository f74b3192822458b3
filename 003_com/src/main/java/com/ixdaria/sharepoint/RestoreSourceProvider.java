package com.ixdaria.sharepoint;

/**
 * <p> RestoreSourceProvider is an interface to define the behavior of a particular restore source
 * provider. Each provider is expected to support at least one of the stream variants. </p>
 */
public interface RestoreSourceProvider
{
	/**
	 * Check if the provider support this particular participant node.
	 * 
	 * @param node The node to check
	 * @return true if the provider support this particular participant node.
	 */
	boolean isSupported(ParticipantNode node);

	/**
	 * Get a RestoreFileSet instance for the participant node.
	 * 
	 * @param node The node to check
	 * @return Instance of RestoreFileSet.
	 */
	RestoreFileSet getSource(ParticipantNode node);

	/**
	 * Create an output handler to write data.
	 * 
	 * @param logger Instance of logger
	 * @param entry Backup File Entry
	 * @return RestoreOutputHandler Instance of the appropriate RestoreOutputHandler type.
	 */
	RestoreOutputHandler openStream(RestoreLogger2 logger, RestoreFileEntry entry);


	/**
	 * 
	 * Check if the provider support this particular restore information
	 * 
	 * @param fileInfo RestoreFileInfo contains information to determine whether the provider can handle
	 * @return true if the provider can handle this restore information.
	 */

	public boolean canHandle(RestoreFileInfo fileInfo);
}

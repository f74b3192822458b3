package com.ixdaria.obs.core;

/**
 * The predefined destinations of the cloud editions (InitFile2's Azure start-up step). In no
 * file; written from InitFile2: no file gives any such destination, so the list is empty.
 */
public class DefaultDestination
{
	/** The predefined destinations of the Azure cloud edition: none is given in this build. */
	public static DefaultDestinationSettings[] getAzureCloudPredefinedDestinationList()
	{
		return new DefaultDestinationSettings[0];
	}
}

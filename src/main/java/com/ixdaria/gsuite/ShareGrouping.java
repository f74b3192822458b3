package com.ixdaria.gsuite;

/**
 * Determines whether one UNC path is mounted per one UNC path or all UNC paths with the same host name are mounted together.
 * <p>
 */
public enum ShareGrouping
{
	/**
	 * Controls how mounts are grouped: one per share, or one per host.
	 */
	ShareByShare,
	ShareByHost;
}

/*
 * An empty public class that only implements CloudConstants.
 */
package com.ixdaria.sharepoint;

public class CloudFile implements CloudConstants
{
}

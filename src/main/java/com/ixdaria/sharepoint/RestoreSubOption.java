/*
 * Adds nothing to CloudAccountInfo.
 */
package com.ixdaria.sharepoint;

public class RestoreSubOption extends CloudAccountInfo
{

}

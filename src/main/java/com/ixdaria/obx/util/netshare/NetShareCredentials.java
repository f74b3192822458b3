/*
 * Common supertype for credential objects that targets and entries carry.
 */
package com.ixdaria.obx.util.netshare;

public abstract class NetShareCredentials
{

}

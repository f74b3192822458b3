/*
 * An empty class with no fields or methods.
 */
package com.ixdaria.obx.cxp.cloud;

public class BackupSet$Staging
{
}

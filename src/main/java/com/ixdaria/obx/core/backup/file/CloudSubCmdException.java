/*
 * Declares a distinct CloudException subtype with no members of its own.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudException;

public class CloudSubCmdException extends CloudException
{}

package com.ixdaria.obx.cxp.cloud;

/**
 * Custom exception to indicate encryption key related problems
 */

public class BackupSet$EncryptionKeyException extends Exception
{
}

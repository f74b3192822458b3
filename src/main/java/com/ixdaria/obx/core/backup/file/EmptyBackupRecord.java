package com.ixdaria.obx.core.backup.file;

/**
 * Declares no fields or methods, so instances hold no state.
 */
public class EmptyBackupRecord {

} // end class EmptyBackupRecord

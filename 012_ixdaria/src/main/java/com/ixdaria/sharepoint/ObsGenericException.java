/*
 * Exception type that is both a BackupException2 and an ObsTaskListener; it adds no members.
 */
package com.ixdaria.sharepoint;

public class ObsGenericException extends BackupException2 implements ObsTaskListener {
}

/*
 * Checked InterruptedException subtype that declares nothing of its own.
 */
package com.ixdaria.backup.cmd;

class RecordRetryException2
extends InterruptedException
{
}

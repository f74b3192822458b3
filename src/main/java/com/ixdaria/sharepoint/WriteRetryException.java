/*
 * Signals PendingWriteQueue.write to retry its append instead of giving up.
 */
package com.ixdaria.sharepoint;

class WriteRetryException
extends InterruptedException
{
}

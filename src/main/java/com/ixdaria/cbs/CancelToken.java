/*
 * Interruptible task that serves as a cancellation flag during deleteTree.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.InterruptibleTask;

public class CancelToken extends InterruptibleTask
{
   protected CancelToken()
   {
   }
}

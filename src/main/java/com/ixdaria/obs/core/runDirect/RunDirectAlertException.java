/*
 * Subclass of RunDirectException that always carries the base class's default message.
 */
package com.ixdaria.obs.core.runDirect;

public class RunDirectAlertException extends RunDirectException
{

}

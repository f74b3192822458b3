/*
 * Runnable subtype that adds no methods of its own.
 */
package com.ixdaria.sharepoint;

public interface RunnableTask extends Runnable
{
}

/*
 * Empty marker interface; EventSource implements it and ValueEvent takes one as its source.
 */
package com.ixdaria.autoupdate;

public interface Notifier
{
}

/*
 * A Runnable whose work is done in execute.
 */
package com.ixdaria.afc.cloud.dropbox;

public interface DropboxTask extends Runnable
{
    public void execute();
}

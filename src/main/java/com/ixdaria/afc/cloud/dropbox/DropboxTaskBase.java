/*
 * Runs execute and prints the stack trace of any Exception, so the exception does not escape run.
 */
package com.ixdaria.afc.cloud.dropbox;

public abstract class DropboxTaskBase implements DropboxTask
{
    @Override
    public void run()
    {
        try
        {
            execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

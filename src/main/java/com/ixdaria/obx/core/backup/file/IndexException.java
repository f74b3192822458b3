/*
 * An unchecked exception that carries a message and a recoverable flag, which defaults to false
 * and is set at construction.
 */
package com.ixdaria.obx.core.backup.file;

class IndexException extends RuntimeException
{
    private boolean bRecoverable = false;

    public IndexException( String strMessage, boolean bRecoverable )
    {
        super( strMessage );
        this.bRecoverable = bRecoverable;
    }

    public boolean isRecoverable()
    {
        return bRecoverable;
    }
}

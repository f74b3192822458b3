package com.ixdaria.atl.jsp;

/**
 * Checked exception of the list-table, view and edit framework. The message carries the
 * "[Class.method]" prefix of the place that raised it.
 */
public class AtlException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AtlException(String msg)
    {
        super(msg);
    }

    public AtlException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    public AtlException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Raised when a read, insert, update or delete is refused by the restrictions or privileges
     * of the current user.
     */
    public static class OperationProhibited extends AtlException
    {
        private static final long serialVersionUID = 1L;

        public OperationProhibited(String msg)
        {
            super(msg);
        }

        public OperationProhibited(String msg, Throwable cause)
        {
            super(msg, cause);
        }
    }
}

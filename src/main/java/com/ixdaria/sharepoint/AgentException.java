package com.ixdaria.sharepoint;

/**
 * VI agent exception.
 */
public class AgentException extends Exception
{
    /**
     * Default message used when no message is given.
     */
    public AgentException() { super("unspecified error"); }

    public AgentException(String msg) {
        super(msg);
    }
}

// end of AgentException.java

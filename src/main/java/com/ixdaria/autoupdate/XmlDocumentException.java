package com.ixdaria.autoupdate;

/**
 * An exception carrying a description of the error.
 */

public class XmlDocumentException extends Exception
{

    /**
     * This initialises the exception with an unspecified error.
     */

    public XmlDocumentException()
    {
        // The no-argument form still gives a non-null message.
        super("unspecified error");
    }

    /**
     * This initialises the exception with a specified errorMessage.
     * 
     * @param a_errorMessage A description of the error that was trapped.
     */

    public XmlDocumentException(String a_errorMessage)
    {
        // The message is kept exactly as given, including null.
        super(a_errorMessage);
    }
}

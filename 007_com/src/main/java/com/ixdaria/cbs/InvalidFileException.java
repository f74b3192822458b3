package com.ixdaria.cbs;

/**
 * Keeps the offending file name beside the message text.
 */
public class InvalidFileException extends SdException
{

    /** the invalid file */
    private String fileName;

    /**
     * Construct an InvalidFileException with the specified invalid file.
     *
     * @param fileName the invalid file
     */
    public InvalidFileException(String fileName)
    {
        super(buildMessage(fileName));
        this.fileName = fileName;
    }

    /**
     * Construct an InvalidFileException with the specified invalid file.
     *
     * @param msg a message indicating what happened
     * @param fileName the invalid file
     */
    public InvalidFileException(String msg, String fileName)
    {
        // The caller's message follows the fixed text with no separator between them.
        super(buildMessage(fileName) + msg);
        this.fileName = fileName;
    }

    /**
     * Build the exception message with the specified file name
     *
     * @param fileName the invalid file
     *
     * @return the final message
     */
    private static String buildMessage(String fileName)
    {
        return "[InvalidFileException] The file '" + fileName + "' is invalid.";
    }

}

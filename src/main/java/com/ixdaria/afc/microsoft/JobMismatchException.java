package com.ixdaria.afc.microsoft;

/**
 * Thrown if the backup job does not match the expected one.
 */
public class JobMismatchException extends CbtException
{
    /**
     * Message quotes both names, e.g. expected = "A", actual = "B".
     */
    public JobMismatchException(String pExpectedJobName, String pActualJobName)
    {
        super
        (
            "Backup job mismatch (expected = \"" + pExpectedJobName + "\"" +
            ", actual = \"" + pActualJobName + "\")"
        );
    }
}

/*
 * Adds an immutable label to FileIdentifier. Its clone delegates to duplicate, which throws
 * CloneNotSupportedException unless a subclass overrides it.
 */
package com.ixdaria.sharepoint;

public abstract class NamedFileIdentifier extends FileIdentifier
{
    protected final String label;

    protected NamedFileIdentifier(BlockType status, CipherMode reason, final String label)
    {
        super(status, reason);
        this.label = label;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return duplicate();
    }
}

package com.ixdaria.afc.cloud.google.workspace.drive;

public enum OperationMode
{
    DEFAULT,          // lists all files
    NON_DOC_ONLY,     // lists non-document files only
    COPY_DOC_ONLY;    // lists document files only and downloads them by copy

    /**
     * NON_DOC_ONLY and COPY_DOC_ONLY split the listing of DEFAULT; COPY_DOC_ONLY has no metadata
     * files and no revisions.
     */
    public boolean isListNonDocFiles()
    {
        return this == DEFAULT || this == NON_DOC_ONLY;
    }

    public boolean isListDocFiles()
    {
        return this == DEFAULT || this == COPY_DOC_ONLY;
    }

    public boolean isDownloadDocByCopy()
    {
        return this == COPY_DOC_ONLY;
    }

    public boolean isListMetaFiles()
    {
        return this != COPY_DOC_ONLY;
    }

    public boolean isSupportRevisions()
    {
        return this != COPY_DOC_ONLY;
    }
}

/*
 * Turns progress callbacks into status reports: each progress call reports Updating with the
 * prefix and item name joined, and completion reports Updated, both carrying the fixed readOnly
 * flag.
 */
package com.ixdaria.sharepoint;

public class UpdateProgressReporter extends ProgressCallback
{
    // ~ Instance fields --------------------------------------------------------------------------

    private String         prefix       = null;

    private StatusReporter handler      = null;

    private boolean        readOnly     = false;

    private boolean        completed    = false;

    // ~ Constructors -----------------------------------------------------------------------------

    public UpdateProgressReporter( StatusReporter handler, String prefix, boolean readOnly )
    {
        this.handler = handler;
        this.prefix = prefix;
        this.readOnly = readOnly;
    }

    // ~ Methods ----------------------------------------------------------------------------------

    @Override
    public void onProgress( String name )
    {
        // Null parts are left out; for example prefix "Fields: " and name "Title" give "Fields:
        // Title", and both null give "".
        String text = "";

        if ( prefix != null )
        {
            text += prefix;
        }
        if ( name != null )
        {
            text += name;
        }
        handler.reportStatus( ItemStatus.Updating, text, readOnly );
    }

    @Override
    public void onComplete()
    {
        completed = true;
        handler.reportStatus( ItemStatus.Updated, readOnly );
    }
}

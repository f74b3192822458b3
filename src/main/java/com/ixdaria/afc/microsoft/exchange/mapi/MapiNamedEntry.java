/*
 * Entry that adds subject, summary and note text, reports summary as its description, and exposes
 * the extra string as its content.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class MapiNamedEntry extends MapiEntry
{
    private String subject = "";
    private String summary = "";
    private String note = "";

    public MapiNamedEntry(
        String seqno, String parent, String flag, boolean isdir, String subject,
        String displayName, String summary, String e, String note
    )
    {
        super(seqno, parent, flag, isdir, displayName, e);

        this.subject = subject;
        this.summary = summary;
        this.note = note;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getSummary()
    {
        return summary;
    }

    @Override
    public String getDescription()
    {
        return summary;
    }

    /**
     * Delegates to getExtra, so a subclass that overrides getExtra, such as MapiMessageNode,
     * returns its serialized form here.
     */
    public String getContent()
    {
        return getExtra();
    }

    public String getNote()
    {
        return note;
    }
}

/*
 * Holds a LobEntry list read from and written to a "LobS" child, plus an optional incremental list
 * under "LobSInc". parseTag routes each tag to the matching list, and toXml wraps both back under
 * those tag names.
 */
package com.ixdaria.cbs;

import com.renronor.share.XmlReader;
import com.renronor.share.XmlElement;

public class LobInfo extends XmlEntryList<LobEntry>
{
    private IncrementalLobInfo lobInc;
    
    public IncrementalLobInfo getLobInc()
    {
        return lobInc;
    }

    public void setLobInc(IncrementalLobInfo lobInc)
    {
        this.lobInc = lobInc;
    }

    @Override
    protected void parseTag(XmlReader input, XmlElement element, String tag)
    {
        if (tag.equals("LobS"))
        {
            // Parses into this object itself, so "LobS" entries fill this list.
            super.parse(input, element.getChild(tag));
        }
        else if (tag.equals("LobSInc"))
        {
            // Each "LobSInc" tag builds a new instance, so a repeated tag replaces the earlier
            // one.
            IncrementalLobInfo incInfo = new IncrementalLobInfo();
            incInfo.parse(input, element.getChild(tag));
            
            setLobInc(incInfo);
        }
        else
        {
            super.parseTag(input, element, tag);
        }
        
    }
    
    @Override
    public String toXml()
    {
        XmlElement element = new XmlElement();
        
        // Uses super.toXml because calling this override would recurse.
        element.addChild("LobS", super.toXml());
        // Null when no "LobSInc" was parsed or set, so that child is omitted.
        if (lobInc != null)
        {
            element.addChild("LobSInc", lobInc.toXml());
        }
        
        return element.toString();
    }
}

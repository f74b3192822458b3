// Joined for this build: the flattened 003 sharepoint.VmListUrlHandler (the only form) beside its caller LocalVmrunHost (the joined 003 VmPlayerHost); host type LocalVmrunHost; its log members are the built VMHost's isLogEnabled/logAction (the flattened isDebugMode/logEvent).
package com.ixdaria.afc.vmware;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that appends text found inside a URL element within a VM element within VMList to
 * the shared urls list, which validateHost then opens as team member files.
 */
class VmListUrlHandler extends DefaultHandler
{
    /**
     * The three flags are plain booleans, so they record only whether an element of each name has
     * been opened and not yet closed, not how deeply it is nested.
     */
    private boolean inVm = false;
    private boolean inVmList = false;
    private boolean inUrl = false;
    final ArrayList urls;
    final LocalVmrunHost host;

    VmListUrlHandler( LocalVmrunHost host, ArrayList urls )
    {
        this.host = host;
        this.urls = urls;
    }

    @Override
    public void startElement( String uri, String localName, String qName, Attributes attributes ){
        if ("VMList".equals(qName))
            inVmList = true;
        if ("VM".equals(qName))
            inVm = true;
        if ("URL".equals(qName))
            inUrl = true;
    }

    @Override
    public void endElement(String uri, String localName, String qName){
        if ("VMList".equals(qName))
            inVmList = false;
        if ("VM".equals(qName))
            inVm = false;
        if ("URL".equals(qName))
            inUrl = false;
    }

    @Override
    public void characters( char[] ch, int start, int length ){
        if (this.host.isLogEnabled()) {
            host.logAction( "getTeamMembers.dhVmtm", " bInSideVMList=" + this.inVmList + " bInSideVM=" + this.inVm + " bInSideURL=" + this.inUrl + " Characters=" + new String(ch, start, length) );
        }

        // Each characters call appends its own chunk, so the list holds one entry per call made
        // while all three flags are set.
        if (this.inVmList && this.inVm && this.inUrl)
        {
            String url = new String( ch, start, length );
            urls.add( url );
        }
    }
}

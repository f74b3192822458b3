/*
 * HTML tag collector that picks out exactly one element: the one straight after the first element
 * whose text is exactly vti_setuppath.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.swing.text.html.HTML;

class SetupPathParser extends HtmlTagCollector
{
    private boolean setupPathSeen;
    private boolean done;

    SetupPathParser(String html, HtmlTagFilter filter)  throws IOException{
        super(html, filter);
        setupPathSeen = false;
        done = false;
    }

    /**
     * The two flags make accept a one-shot state machine, so each parser serves one document and
     * every element after the picked one is rejected.
     */
    @Override
    protected boolean accept(HTML.Tag expectedTag, HtmlElement foundElement) {
        // accept the <li> following <li>vti_setuppath</li>
        if (done) return false;
        else if (setupPathSeen) {
            done = true;
            return true;
        }
        else {
            // mark if setup path seen
            setupPathSeen = foundElement.getText() != null && foundElement.getText()
                .equals("vti_setuppath");
            return false;
        }
    }

}

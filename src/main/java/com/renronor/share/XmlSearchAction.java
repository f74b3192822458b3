package com.renronor.share;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public abstract class XmlSearchAction {
    protected WalkCallback search;

    protected XmlSearchAction(final WalkCallback theSearch) {
        search = theSearch;
    }

    /**
     * A missing search is an error; any failure is rethrown unchanged without being wrapped.
     */
    protected void execute(final Document theDom) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        try {
            if (search != null) {
                search.onWalk(this, theDom);
            } else {
                throw new Exception("Search is not defined");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Applies an action to the node specified
     *
     * @param theNode
     * @return true to stop applying the action on the remaining matched nodes.
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws TransformerException
     * @throws SAXException
     */
    protected abstract boolean apply(final Document theParent, final Node theNode) throws IOException, ParserConfigurationException, TransformerException, SAXException;


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

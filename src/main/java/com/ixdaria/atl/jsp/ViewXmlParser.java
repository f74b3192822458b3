/*
 * Rebuilds one view from its stored XML definition as a SAX handler. Attributes of the View
 * element are collected into fields, criteria and group-criteria events go to a criteria parser,
 * and Column events go to a columns parser, both built from the owner's column specs. When View
 * closes, these values and the results of both sub-parsers go to the owner's createView, and
 * getView returns the view it built.
 */
package com.ixdaria.atl.jsp;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ViewXmlParser extends DefaultHandler
{
    private IConstant$CriteriaXmlParser criteriaParser;
    private IConstant$ColumnsXmlParser columnsParser;
    private long viewId;
    private String viewName;
    private String tableName;
    private String labelRes;
    private String publicAccessPrivilege;
    private int itemsPerPage;
    private boolean distinctOnly;
    private boolean systemView;
    /**
     * Stays null until the View element ends.
     */
    private View parsedView;

    /**
     * Supplies createView and extraCriteria, which the XML does not hold.
     */
    final View owner;

    public ViewXmlParser(View owner, IConstant$ColumnSpec[] colSpecs)
    {
        this.owner = owner;
        criteriaParser = new IConstant$CriteriaXmlParser(colSpecs);
        columnsParser = new IConstant$ColumnsXmlParser(colSpecs);
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
    {
        // Elements are matched by localName, which is filled only by a namespace-aware parser;
        // attribute names are matched by qName ignoring case, and unknown ones are skipped.
        if ("View".equals(localName)) {
            for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
                final String attrName = attrs.getQName(i);

                if ("id".equalsIgnoreCase(attrName)) {
                    // A non-numeric id or items-per-page throws NumberFormatException; distinct
                    // and system-view are true only for the text "true" in any case.
                    viewId = Long.parseLong(attrs.getValue(i));
                } else if ("name".equalsIgnoreCase(attrName)) {
                    viewName = attrs.getValue(i);
                } else if ("table-name".equalsIgnoreCase(attrName)) {
                    tableName = attrs.getValue(i);
                } else if ("items-per-page".equalsIgnoreCase(attrName)) {
                    itemsPerPage = Integer.parseInt(attrs.getValue(i));
                } else if ("public-access-privilege".equalsIgnoreCase(attrName)) {
                    publicAccessPrivilege = attrs.getValue(i);
                } else if ("distinct".equalsIgnoreCase(attrName)) {
                    distinctOnly = Boolean.parseBoolean(attrs.getValue(i));
                } else if ("system-view".equalsIgnoreCase(attrName)) {
                    systemView = Boolean.parseBoolean(attrs.getValue(i));
                }
            }
        } else if ("group-criteria".equals(localName)) {
            criteriaParser.startElement(namespaceURI, localName, qName, attrs);
        } else if ("criteria".equals(localName)) {
            criteriaParser.startElement(namespaceURI, localName, qName, attrs);
        } else if ("Column".equals(localName)) {
            columnsParser.startElement(namespaceURI, localName, qName, attrs);
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
    {
        if ("View".equals(localName)) {
            // Criteria and columns are taken from the sub-parsers only here, after every child
            // element has been seen.
            parsedView = owner.createView(viewId, viewName, labelRes, itemsPerPage, criteriaParser.getCriteria(), publicAccessPrivilege, systemView, distinctOnly,
                                          this.owner.extraCriteria, columnsParser.getColumns());
        } else if ("group-criteria".equals(localName)) {
            criteriaParser.endElement(namespaceURI, localName, qName);
        } else if ("criteria".equals(localName)) {
            criteriaParser.endElement(namespaceURI, localName, qName);
        } else if ("Column".equals(localName)) {
            columnsParser.endElement(namespaceURI, localName, qName);
        }
    }

    public View getView()
    {
        return parsedView;
    }
}

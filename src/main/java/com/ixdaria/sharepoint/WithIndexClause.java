/*
 * Renders a WithIndex element with the index spec's CAML as content and an XML-escaped ID
 * attribute when the index id is non-empty. An empty id or a null spec is simply left out.
 */
package com.ixdaria.sharepoint;

public class WithIndexClause
{

    public WithIndexClause()
    {
    }

    public String toXml()
    {
        String result = "";
        if (indexId != null && indexId.length() > 0)
            result = result + ' ' + "ID" + '=' + '"' + XmlEscaper2.escape(indexId) + '"';
        result = "<" + "WithIndex" + result + '>';
        if (indexOptions != null)
        {
            // index options are not written out
        }
        if (indexSpec != null)
            result = result + indexSpec.toCaml();
        return result + "</" + "WithIndex" + '>';
    }

    private IndexOptions indexOptions;
    private EqCondition indexSpec;
    private String indexId;
}

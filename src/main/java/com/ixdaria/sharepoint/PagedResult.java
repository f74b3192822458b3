/*
 * Base for one page of a paged list response. It holds the items plus the next and delta links,
 * and derives paging values from them on demand. The skip-token, delta-token and skip getters each
 * parse their link's query string, cache the value in a field and return the cached value on later
 * calls. A missing or unparsable link, or a parameter that is absent or repeated, gives null, or
 * -1 for skip. In those cases nothing is cached, so the link is parsed again on the next call.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.glassfish.jersey.uri.UriComponent;

import com.ixdaria.afc.util.NumberUtil;

public abstract class PagedResult implements Serializable {

    private String nextLink;

    private String deltaLink;

    private String skipToken;

    private String deltaToken;

    /**
     * -1 means not parsed yet or not present; any value from 0 up counts as cached.
     */
    private int skip = -1;

    private List items;

    public String getNextLink()
    {
        return nextLink;
    }

    // Lazily extracts and caches the single "$skiptoken" query parameter of the next link.
    public String getSkipToken()
    {
        if (skipToken != null)
        {
            return skipToken;
        }

        if (nextLink == null)
        {
            return null;
        }

        try
        {
            Map<String, List<String>> uriParameters;

            // Passing false keeps values percent-encoded, so the token comes back in the same form
            // it has in the link.
            uriParameters = UriComponent.decodeQuery(new URI(nextLink), false);

            List token = uriParameters.get("$skiptoken");

            // Exactly one value is accepted. With ?$skiptoken=a&$skiptoken=b the list has two
            // entries and the result stays null.
            if (token != null && token.size() == 1)
            {
                skipToken = (String) token.get(0);
            }
        }
        catch (URISyntaxException urise)
        {
            /* Empty body */
        }

        // A malformed link reaches here with skipToken still null.
        return skipToken;
    }

    // Lazily extracts and caches the single "$deltatoken" query parameter of the delta link.
    public String getDeltaToken()
    {
        if (deltaToken != null)
        {
            return deltaToken;
        }

        if (deltaLink == null)
        {
            return null;
        }

        try
        {
            Map<String, List<String>> uriParameters;

            uriParameters = UriComponent.decodeQuery(new URI(deltaLink), false);

            List token = uriParameters.get("$deltatoken");

            if (token != null && token.size() == 1)
            {
                deltaToken = (String) token.get(0);
            }
        }
        catch (URISyntaxException urise)
        {
            /* Empty body */
        }

        return deltaToken;
    }

    // Lazily extracts and caches the "$skip" query parameter of the next link; -1 if there is none.
    public int getSkip()
    {
        if (skip > -1)
        {
            return skip;
        }

        if (nextLink == null)
        {
            return -1;
        }

        try
        {
            Map<String, List<String>> uriParameters;

            uriParameters = UriComponent.decodeQuery(new URI(nextLink), false);

            List skipValue = uriParameters.get("$skip");

            if (skipValue != null && skipValue.size() == 1)
            {
                // NumberUtil.toInt gets 0 as its second argument. Example: nextLink
                // /items?$top=20&$skip=40 stores 40, and later calls return 40 from the cache
                // without parsing.
                skip = NumberUtil.toInt((String) skipValue.get(0), 0);
            }
        }
        catch (URISyntaxException urise)
        {
            /* Empty body */
        }

        return skip;
    }

    public List getItems()
    {
        return items;
    }

}

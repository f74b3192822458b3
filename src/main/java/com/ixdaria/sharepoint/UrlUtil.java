/*
 * String helpers for URLs that write a base URL's slashes as "%2f". resolveUrl turns a
 * server-relative path into that encoded form, and stripBase removes the encoded base from an
 * href. rebaseUrl turns a relative path back into a full http or https URL.
 */
package com.ixdaria.sharepoint;

public class UrlUtil
{

    public static String encodeSlash(String token){
        return token.replace("/", "%2f");
    }

    public static String decodeSlash(String token){
        // Only lowercase "%2f" is decoded; "%2F" stays as it is.
        return token.replace("%2f", "/");
    }

    public static String parentPath(String path){
        if(path == null || "".equals(path)) return path;
        // With no "/" the lastIndexOf result of -1 makes substring throw; "/a/b" gives "/a".
        return path.substring(0, path.lastIndexOf("/"));
    }

    public static String lastSegment(String path){
        if(path == null || "".equals(path)) return path;
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String pathOf(String url){
        int nIndex = url.indexOf("://");
        if(nIndex >= 0)
            url = url.substring(nIndex + "://".length());
        nIndex = url.indexOf("/");
        if(nIndex < 0) return "/";
        return url.substring(nIndex);
    }

    public static String stripScheme(String url){
        final String sep = "://";
        int nIndex = url.indexOf(sep);
        if(nIndex >= 0){
            return url.substring(nIndex + sep.length());
        }
        return url;
    }

    public static String resolveUrl(String baseUrl, String relativeUrl){
        if(!relativeUrl.startsWith(pathOf(baseUrl))){
            throw new RuntimeException("[Util.Url.getAbsoluteUrl] Invalid relative url \"" + relativeUrl + "\"");
        }
        String strippedBaseUrl;
        try{
            // may have scheme such as file://
            strippedBaseUrl = stripScheme(baseUrl);
        }
        catch(Throwable ignore){
            strippedBaseUrl = baseUrl;
        }
        if("".equals(relativeUrl) || "/".equals(relativeUrl))
            return encodeSlash(strippedBaseUrl);
        String host = strippedBaseUrl;
        int nIndex = host.indexOf("/");
        if(nIndex >= 0)
            host = host.substring(0, nIndex);
        if(!relativeUrl.startsWith("/")) host += "/";
        host += relativeUrl;
        String path = host.substring(strippedBaseUrl.length());
        return encodeSlash(strippedBaseUrl) + path;
    }

    public static String stripBase(String baseUrl, String href){
        String strippedBaseUrl;
        try{ // may have scheme such as file://
            strippedBaseUrl = stripScheme(baseUrl);
        }
        catch(Throwable ignore){
            strippedBaseUrl = baseUrl;
        }

        String base = encodeSlash(strippedBaseUrl);
        int nIndex = href.indexOf(base);
        if(nIndex >= 0)
            return href.substring(nIndex + base.length());
        return href;
    }

    public static String rebaseUrl(String baseUrl, String token){
        boolean https = baseUrl.startsWith("https://");
        boolean http = baseUrl.startsWith("http://");

        String url = decodeSlash(resolveUrl(baseUrl, token));
        if(https)
            return "https://" + url;
        else if(http)
            return "http://" + url;
        throw new RuntimeException("Un-supported url \"" + baseUrl + "\"");
    }

}

/*
 * Case-insensitive string helpers for cutting values out of markup without a parser. stripGuid
 * unwraps GUID notations, extractBetween reads text after a chain of start markers, and
 * extractEnclosing returns the tag region around a unique id. Searches lowercase both strings, and
 * failures are rethrown unchecked through sneakyThrow.
 */
package com.ixdaria.sharepoint;

public class TagUtil
{

    public static String stripGuid(String token){
        // Braces are tried first, so "{abc}" gives "abc". Otherwise "GUID(abc)" in any case gives
        // "abc", matched against the first ")", so "x)guid(abc)" comes back unchanged, as do null
        // and other tokens.
        if(token != null){
            if(token.startsWith("{") && token.endsWith("}")){
                return token.substring(1, token.length()-1);
            }
            final String start = "guid(";
            final String end = ")";
            int idx1 = indexOfIgnoreCase(token, start);
            int idx2 = indexOfIgnoreCase(token, end);
            if(idx1 >= 0 && idx2 > idx1){
                return token.substring(idx1+start.length(), idx2);
            }
        }
        return token;
    }

    private static int indexOfIgnoreCase(String token, String sub)
    {
        return token.toLowerCase().indexOf(sub.toLowerCase());
    }

    private static int indexOfIgnoreCaseFrom(String token, String sub, int startFrom)
    {
        return token.toLowerCase().indexOf(sub.toLowerCase(), startFrom);
    }


    private static int lastIndexOfIgnoreCase(String token, String sub)
    {
        return token.toLowerCase().lastIndexOf(sub.toLowerCase());
    }

    public static String extractBetween(String[] startTags, String endTag, String match)
    {
        try{
            String token = match;
            // Each start tag is searched in what is left after the previous one, and the text runs
            // to the first end tag after that. For {" ZoneID=", "\""} and "\"" on <x
            // ZoneID="Main"/> the result is Main.
            for(int i=0; i<startTags.length; i++){
                int nIndex = indexOfIgnoreCase(token, startTags[i]);
                if(nIndex < 0)
                    throw new Exception("Fail to locate start tag " + startTags[i] + " from " + match);
                token = token.substring(nIndex + startTags[i].length());
            }
            int nIndex = indexOfIgnoreCase(token, endTag);
            if(nIndex < 0)
                throw new Exception("Fail to locate end tag " + endTag + " from " + match);
            return token.substring(0, nIndex);
        }
        catch(Throwable ex){
            throw sneakyThrow(ex);
        }
    }

    public static String extractEnclosing(String uniqTargetTag, String startTagPart, String endTag, String match){
        try{
            // locate startTagPart
            int nIndex = indexOfIgnoreCase(match, startTagPart);
            if(nIndex < 0)
                throw new Exception("Fail to locate \"" + startTagPart + "\"");
            // locate uniqTargetTag
            nIndex = indexOfIgnoreCaseFrom(match, uniqTargetTag, nIndex);
            if(nIndex <= 0)
                throw new Exception("Fail to locate \"" + uniqTargetTag + "\"");
            String token1 = match.substring(0, nIndex);
            String token2 = match.substring(nIndex);

            // find last startTagPart before uniqTargetTag
            nIndex = lastIndexOfIgnoreCase(token1, startTagPart);
            if(nIndex < 0)
                throw new Exception("Fail to locate \"" + startTagPart + "\"");
            token1 = token1.substring(nIndex);

            // find the first endTag after uniqTargetTag
            nIndex = indexOfIgnoreCase(token2, endTag);
            if(nIndex < 0)
                throw new Exception("Fail to locate \"" + endTag + "\"");


            return (token1 + token2.substring(0, nIndex + endTag.length()));
        }
        catch(Throwable ex){
            throw sneakyThrow(ex);
        }
    }

    // rethrows the original throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}

package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.InvalidPathException;
import com.syterel.exchange.bE;
import lombok.SneakyThrows;

class ExchangePathUtil
{
    /**
     * 
     * @param path
     * @return array of String with length 2.
     *         where, array[0] is the mailBox name.
     *         array[1] is resourcePath of target mail box.
     */
    @SneakyThrows
    static String[] splitPath(final String path)
    {
        // Splits at the first '/': "<mailbox>/Inbox/Sub" gives the mailbox and "Inbox/Sub", and a
        // path with no '/' gives the mailbox and "". A null or empty path, or a first segment that
        // is not an email address, throws InvalidPathException.
        if (path == null || path.equals(""))
        {
            throw new InvalidPathException(path);
        }

        String[] ret = new String[] {"",""};

        int delimiterIndex = path.indexOf("/");
        
        ret[0] = delimiterIndex == -1 ? path : path.substring(0, delimiterIndex);
        ret[1] = delimiterIndex == -1 ? "" : path.substring(delimiterIndex + 1, path.length());
        
        if (!isValidEmailAddress(ret[0]))
        {
            throw new InvalidPathException(path);
        }

        return ret;
    }

    /**
     * check whether this {@link Throwable} instance was caused by {@link bE} with errorCode as specified
     * @param errorCode
     * @return true if this was the case, false otherwise
     */
    static boolean hasErrorInChain(String errorCode, Throwable e)
    {
        // Walks the cause chain to its end and returns false once it runs out.
        if (e == null)
        {
            return false;
        }
        if (e instanceof bE && errorCode.equals(((bE) e).a()))
        {
            return true;
        }
        return hasErrorInChain(errorCode, e.getCause());
    }

    private static boolean isValidEmailAddress(String email)
    {
        // The ^ and $ anchors make find() match the whole segment. Case is ignored, and the last
        // label must be 2 to 6 letters.
        String ePattern = "^[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,6}$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern,
                java.util.regex.Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(email);
        return m.find();
    }
}

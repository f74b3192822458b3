/*
 * Authenticates system-level API requests, either through an existing system session or through an
 * encrypted imc request guarded by per-client sequence numbers. verifySystemLogin decrypts the
 * Info parameter into a key-value map and wraps it as a request. It then checks and stores the
 * sequence number under a lock shared with getSeq and putSeq, and runs the given RequestHandler on
 * the wrapped request. The reply bytes are written by actions in this package as the first byte of
 * their responses.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.RequestHandler;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.lic.CipherStringDecryptor;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class ImcRequestHandler
{
    /**
     * Holds the last accepted sequence number for each client key, stored as text; entries are
     * never removed.
     */
    private static HashMap seqMap = new HashMap();
    public static byte REPLY_BYTE_OK = 1;
    public static byte REPLY_BYTE_ERR = 0;
    
    public static HttpServletRequest verifySystemLogin(HttpServletRequest request, RequestHandler rh)
        throws Exception
    {
        boolean imc = "Y".equals(request.getParameter("imc"));
        if (imc)
        {
            String infoEnc = request.getParameter("Info");
            if (infoEnc != null && infoEnc.length() != 0)
            {
                String infoEncDec = (new CipherStringDecryptor()).decrypt(infoEnc);
                String[] infoStrs = infoEncDec.split("&");
                HashMap req_map = new HashMap();
                for (int i2 = 0; i2 < infoStrs.length; i2++)
                {
                    // Pairs that do not split into exactly two parts are dropped, such as a=b=c,
                    // or k= (split discards the trailing empty part).
                    String[] infoStr2 = infoStrs[i2].split("=");
                    if (infoStr2.length != 2)
                        continue;
                    String key = infoStr2[0];
                    String value = infoStr2[1];
                    if (value.length() > 0)
                        value = UrlCodec.decode(value);
                    req_map.put(key, value);
                }
                HttpServletRequest req = new ApiStructsAction.InfoRequest(req_map);
                // The key joins the client address and the ID parameter, so each such pair keeps
                // its own counter.
                String seqKey = request.getRemoteAddr() + "-" + request.getParameter("ID");
                // A missing or non-numeric seq throws before the lock is taken.
                int seq = Integer.parseInt((String) req_map.get("seq"));
                synchronized (ImcRequestHandler.class) {
                // The check and the update happen under one lock, so two concurrent requests
                // cannot both accept the same number. A new key starts at -1, so its first request
                // must carry 0; after 4, only 5 is accepted.
                int lastSeq = getSeq(seqKey);
                // each request from a client must carry the next sequence number
                if (seq - lastSeq != 1)
                    throw new ImcSeqIncorrectExpt("seq = " + (lastSeq + 1));
                // The number is stored before the handler runs, so it is used up even if handling
                // fails.
                putSeq(seqKey, seq);
                }
                rh.handle(req);
                return req;
            }
            else
            {
                throw new Exception("No information is received.");
            }
        }
        // Requests that are not imc need the system attribute in the session and are returned
        // unchanged.
        if (request.getSession().getAttribute("system") == null)
        {
            throw new Exception("Invalid session");
        }
        return request;
    }
    
    public static synchronized void putSeq(String seqKey, int seq)
    {
        seqMap.put(seqKey, seq + "");
    }
    
    public static synchronized int getSeq(String seqKey)
    {
        String seq = (String) seqMap.get(seqKey);
        if (seq == null)
            seq = "-1";
        return Integer.parseInt(seq);
    }
    
    /**
     * Thrown when a sequence number is out of order; its message states the expected next number.
     */
    public static class ImcSeqIncorrectExpt extends Exception
    {
        public ImcSeqIncorrectExpt(String error)
        {
            super(error);
        }
    }
}

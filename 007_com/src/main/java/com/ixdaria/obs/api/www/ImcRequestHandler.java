/*
 * Authenticates administrator API calls in one of two ways and returns the request that callers
 * should read parameters from. An IMC call (imc=Y) carries an encoded Info parameter, which is
 * decoded into name/value pairs wrapped in an InfoRequest. Its seq value must be exactly one more
 * than the last one accepted for the same remote address and ID. Any other call must have a
 * session holding a "system" attribute. REPLY_BYTE_OK and REPLY_BYTE_ERR are the status bytes
 * callers write as the first byte of a reply.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.RequestHook;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.obs.api.ApiStructsAction.InfoRequest;
import com.ixdaria.obs.core.lic.InfoDecoder;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.HashMap;

import lombok.SneakyThrows;

public class ImcRequestHandler {
	/**
	 * Maps "remoteAddr-ID" to the last accepted seq, stored as a string. The map is shared by all
	 * requests and accessed only through the synchronized getSeq and putSeq.
	 */
	private static HashMap<String, String> lastSeqs = new HashMap<String, String>();
    
    public static byte REPLY_BYTE_OK = 0x01;
    public static byte REPLY_BYTE_ERR = 0x00;

	@SneakyThrows
	public static HttpServletRequest verifySystemLogin(HttpServletRequest request, RequestHook hook) {
		// Only the exact value "Y" selects the IMC path; anything else falls back to the session
		// check.
		boolean isImcReq = "Y".equals(request.getParameter("imc"));
		HttpServletRequest req = request; 
		if (isImcReq) {
            String info = request.getParameter("Info");
            
            // if null or empty string, throw an error
            if (info == null || info.length() == 0) {
                throw new Exception("No information is received.");
            }

			InfoDecoder infoDecoder = new InfoDecoder();
			String infoDecoded = infoDecoder.decode(info);
            // Only pairs with exactly one '=' are kept. For "a=1&b&c=x=y" only a=1 survives, and
            // "d=" is dropped too, because split discards the trailing empty part.
            String[] paired = infoDecoded.split("&");
            HashMap objMap = new HashMap<>();
            for (int i=0; i<paired.length; i++) {
            	String[] pair = paired[i].split("=");
                if (pair.length == 2) {
                	String param = pair[0];
                	String value = pair[1];
                	if (value.length() > 0) {
                		value = UrlEncoder.decode(value);
                	}
                    objMap.put(param, value);
                }
            }
            
            // From here on, callers read the decoded parameters from this wrapper rather than from
            // the original request.
            req = new InfoRequest(objMap);
            // The sequence counter is kept separately for each client address and ID value.
            String key = request.getRemoteAddr() + "-" + request.getParameter("ID");
            
            // A missing or non-numeric seq makes parseInt throw, which rejects the call.
            int seq = Integer.parseInt((String) objMap.get("seq"));
            // Locking around both the read and the store keeps two concurrent calls with the same
            // seq from both passing the check.
            synchronized (ImcRequestHandler.class) {
            int lastSeq = getSeq(key);
            // A key seen for the first time reads -1, so its first seq must be 0. After seq 4,
            // only 5 is accepted, and the exception names "seq = 5".
            if (seq - lastSeq != 1) {
            	throw new ImcSeqIncorrectExpt("seq = " + (lastSeq + 1));
            }
            
            putSeq(key, seq);
            }

			// The hook receives the decoded request only after the sequence check has passed.
			hook.onRequest(req);
		} else {
			// getSession(false) does not create a session, so a caller without one is rejected.
			HttpSession session = request.getSession(false);
			if (session == null || session.getAttribute("system") == null) {
				throw new Exception("Invalid session");
			}
		}
		return req;
	}

	public static synchronized void putSeq(String key, int seq) {
		lastSeqs.put(key, seq + "");
	}
	
	/**
	 * Returns -1 for a key with no stored seq.
	 */
	public static synchronized int getSeq(String key) {
		String retn = lastSeqs.get(key);
		if (retn == null) {
			return -1;
		}
		return Integer.parseInt(retn);
	}
}

/*
 * Decodes requests that carry their parameters in an encrypted Info field and enforces a
 * per-client sequence number, so each such request is accepted once and only in order.
 * decodeRequest decrypts Info, splits it into name=value pairs, and checks the seq pair against
 * the stored counter for the client. It then verifies the system password against the decoded
 * parameters. The counters live in a static map shared by all threads, and callers send the two
 * status bytes as a one-byte prefix to their reply.
 */
package com.ixdaria.rdr.api;

import com.ixdaria.cbs.ParamCodec;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.www.Util;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

public class ImcRequestHandler {
    /**
     * Maps "remoteAddr-ID" to the last accepted sequence number, stored as a string. The shown
     * code adds and overwrites entries but never removes them.
     */
    private static HashMap sequences = new HashMap();
    public static byte successCode;
    public static byte errorCode;

    @SneakyThrows
    public static HttpServletRequest decodeRequest(HttpServletRequest request) {
        // Requests without imc=Y are returned unchanged, with no decryption, sequence or password
        // check.
        boolean isImc = "Y".equals(request.getParameter("imc"));
        if (!isImc) return request;

        String info = request.getParameter("Info");
        if ((info == null) || (info.length() == 0)) {
            throw new Exception("No information is received.");
        }
        LicConstant.StringDecrypt sdecrypt = new LicConstant.StringDecrypt();
        String decodedStr = sdecrypt.decrypt(info);

        String[] paramToMap = decodedStr.split("&");
        HashMap filterParams = new HashMap();
        for (int i = 0; i < paramToMap.length; i++) {
            // Pairs that don't split into exactly two parts are dropped: "a" and "a=" yield one
            // part, and a value containing another "=" yields three, so "k=x=y" is ignored.
            String[] keyPair = paramToMap[i].split("=");
            if (keyPair.length == 2) {
                String key = keyPair[0];
                String value = keyPair[1];
                if (value.length() > 0) value = ParamCodec.decode(value);
                filterParams.put(key, value);
            }
        }
        HttpServletRequest infoRequest = new ApiStrutsAction.InfoRequest(filterParams);

        // each client (address and ID) must send the next sequence number
        String sequenId = request.getRemoteAddr() + "-" + request.getParameter("ID");
        // A missing or non-numeric seq pair makes parseInt throw, which rejects the request.
        int seq = Integer.parseInt((String) filterParams.get("seq"));
        synchronized (ImcRequestHandler.class) {
        int realSeq = getSequence(sequenId);
        // A client with no entry starts at -1, so its first request must send 0. After 4 is
        // accepted only 5 passes, and the exception names the expected value.
        if (seq - realSeq != 1) {
            throw new ImcSeqIncorrectExpt("seq = " + (realSeq + 1));
        }

        // The check and the update share one synchronized block, so two concurrent requests can't
        // both pass with the same number. The number is consumed before the password check, so a
        // request that then fails that check still advances the counter.
        setSequence(sequenId, seq);
        }

        Util.checkSysPwd(infoRequest, true);

        return infoRequest;
    }

    public static synchronized void setSequence(String id, int seq) {
        sequences.put(id, seq + "");
    }

    public static synchronized int getSequence(String id) {
        String seq = null;
        seq = (String) sequences.get(id);

        if (seq == null)
            return -1;
        return Integer.parseInt(seq);
    }

    static {
        successCode = 1;
        errorCode = 0;
    }
}

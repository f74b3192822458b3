/*
 * Parses and rebuilds text of the form 'cb: <count> lpb: <base64>'. The count is kept as an int
 * and the Base64 part is decoded to bytes, and toString puts the same text back together.
 */
package com.ixdaria.cbs;

/**
 * Parse the cb & lpb from 'cb: # lpb: 123456789'
 * 
 */

class CbLpbValue {
    public final String CB_PREFIX = "cb: ";
    public final String LPB_SEPARATOR = " lpb: ";

    private int cb;
    private byte[] bytes;

    /**
     * An empty string gives cb 0 and null bytes, and toString turns that state back into an empty
     * string.
     */
    public CbLpbValue(String cb_lpb) {
        // check for empty string
        if ("".equals(cb_lpb)) {
            this.cb = 0;
            this.bytes = null;
            return;
        }

        // split cb & lpb
        int index = cb_lpb.indexOf(LPB_SEPARATOR);
        // The count is the text between the prefix and the separator; for 'cb: 12 lpb: AAEC' the
        // separator starts at index 6, so substring(4, 6) gives '12'.
        int cb = Integer.parseInt(cb_lpb.substring(CB_PREFIX.length(), index));
        String b64 = cb_lpb.substring(index + LPB_SEPARATOR.length());

        // convert to bytes
        this.cb = cb;
        this.bytes = Base64Codec.decode(b64);
    }

    public int getCb() {
        return cb;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getLpbString() {
        return Base64Codec.encode(bytes);
    }

    @Override
    public String toString() {
        if (bytes == null) {
            return "";
        } else {
            return CB_PREFIX + getCb() + LPB_SEPARATOR + getLpbString();
        }
    }
}

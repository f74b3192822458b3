/*
 * Packs three booleans into one bit mask and appends it as a 32-bit integer property tagged
 * calendar1Int32Tag33303, after the base properties from PropertyItem. The mask is recomputed on
 * every getProperties call from the fields set in the constructor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class FlagsRecord extends PropertyItem {

    private boolean compressed;

    private boolean encrypted;

    private boolean hidden;

    public FlagsRecord(boolean compressed, boolean encrypted, boolean hidden) {
        this.compressed = compressed;
        this.encrypted = encrypted;
        this.hidden = hidden;
    }

    /**
     * Example: compressed true, encrypted false and hidden true give 1 | 0 | 4 = 5. All false
     * gives 0, and all true gives 7.
     */
    private int computeFlags() {
        // bit 0 - compressed
        // bit 1 - encrypted
        // bit 2 - hidden
        return ((hidden ? 1 : 0) << 2) | ((encrypted ? 1 : 0) << 1) | (compressed ? 1 : 0);
    }

    @Override
    public List getProperties() throws UnsupportedEncodingException {
        List props = super.getProperties();
        props.add(new NumericNamedPropertyValue(PropertyConstants.calendar1Int32Tag33303, new Integer32Property(
                                                                                     context,
                                                                                     computeFlags())));
        return props;
    }

}

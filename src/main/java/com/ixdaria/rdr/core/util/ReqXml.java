/*
 * Serializes a license request held in an InfoFactory to UTF-8 XML and parses an XML response back
 * into one. write(Writer) emits the root element with request and host attributes drawn from the
 * info and its info55 bean. It then emits, in this fixed order, the licensee element, one mac
 * element per MAC address, the local IP list and the contact element. parse hands the stream to a
 * CreateParser driven by a fresh ReqXml$LicenseReqHandler tied to this object, then returns the
 * info field. All attribute text goes through toAttribute.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.RuntimeFlags;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ReqXml implements XmlFactory {

    private ReqXml$LicenseReqHandler handler;
    private CreateParser parser;

    /**
     * Each ReqXml starts with its own new ReqInfo until setInfo replaces it, and write reads
     * whatever this field holds.
     */
    InfoFactory info = new ReqInfo();

    static final String rootTag = LicConstant.REQUEST_ROOT_TAG;
    static final String actionAttr = LicConstant.ACTION_ATTR;
    static final String typeAttr = LicConstant.TYPE_ATTR;
    static final String licenseeTag = LicConstant.LICENSEE_TAG;
    static final String licenseeAttr = LicConstant.LICENSEE_ATTR;
    static final String productKeyAttr = LicConstant.PRODUCT_KEY_ATTR;
    static final String licenseKeyAttr = LicConstant.LICENSE_KEY_ATTR;
    private static final String randomKeyAttr = LicConstant.RANDOM_KEY_ATTR;
    static final String addressAttr = LicConstant.ADDRESS_ATTR;
    private static final String configTag = LicConstant.CONFIG_TAG;

    public void setInfo(InfoFactory info) {
        this.info = info;
    }

    public InfoFactory getInfo() {
        return info;
    }

    /**
     * A new handler and parser are made on every call. The result is whatever info holds when
     * parsing returns.
     */
    public InfoFactory parse(InputStream is) {
        handler = new ReqXml$LicenseReqHandler(this);
        parser = new CreateParser(handler);
        parser.parse(is);
        return info;
    }

    /**
     * Closing the BufferedWriter flushes it and also closes the caller's stream. Any failure,
     * checked or not, propagates as the original exception via sneakyThrow without being declared.
     */
    public void write(OutputStream os) {
        try {
            Writer out = null;

            try {
                out = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                write(out);
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes without flushing or closing, so a caller passing its own Writer must flush it. The
     * request comes out as one line with no whitespace between elements. current-time is the epoch
     * milliseconds at the moment of writing, and boolean fields become "Y" or "N".
     */
    public void write(Writer out) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.write("<" + rootTag);
        out.write(toAttribute(actionAttr, info.getAction()));
        out.write(toAttribute(typeAttr, info.getType()));
        out.write(toAttribute("reason", info.getReason()));
        out.write(toAttribute("local-ip", info.getInfo55().getLocalIP()));
        out.write(toAttribute("local-port", info.getInfo55().getPort()));
        out.write(toAttribute("domain-name", info.getInfo55().getDomainName()));
        out.write(toAttribute("domain-user", info.getInfo55().getDomainUser()));
        out.write(toAttribute("server-url", info.getInfo55().getServerURL()));
        out.write(toAttribute("locale", info.getInfo55().getLocale()));
        out.write(toAttribute("admin-name", info.getInfo55().getAdminName()));
        out.write(toAttribute("admin-email", info.getInfo55().getAdminEmail()));
        out.write(toAttribute("current-time", Long.toString(System.currentTimeMillis())));
        out.write(toAttribute("mismatch", info.getInfo55().getMismatch() ? "Y" : "N"));
        out.write(toAttribute("os", info.getInfo55().getOS()));
        out.write(toAttribute("number-of-obm-users", info.getInfo55().getNumOfOBMUsers()));
        out.write(toAttribute("number-of-acb-users", info.getInfo55().getNumOfACBUsers()));
        out.write(toAttribute("rdr-num-instances", info.getInfo55().getNumOfInstances()));
        out.write(toAttribute("rdr-num-users", info.getInfo55().getNumOfUsers()));
		out.write(toAttribute("rdr-log-time", info.getInfo55().getLogTime()));
        out.write(toAttribute("version", info.getInfo55().getVersion()));
        out.write(toAttribute("request-free-lic", info.getRequestFreeLic() ? "Y" : "N"));
		out.write(toAttribute("mbid", info.getInfo55().getMotherboardId()));
		out.write(toAttribute("rdr-ubs", info.getInfo55().getUBS()));
		out.write(toAttribute("token", info.getToken()));
        out.write(">");

        out.write("<" + licenseeTag);
        out.write(toAttribute(licenseeAttr, info.getLicensee()));
        out.write(toAttribute(productKeyAttr, info.getProductKey()));
        out.write(toAttribute(licenseKeyAttr, info.getLicenseKey()));
        out.write(toAttribute("random-key", info.getInfo55().getRandomKey()));
        out.write("/>");

        for (String mac : info.getMacAddress()) {
            out.write("<mac");
            out.write(toAttribute(addressAttr, mac));

            // With the debug flag on and a database manager present, each MAC address is also
            // logged as address=value.
            if (RuntimeFlags.debugLicenseRequest && Config.getDbsMgr() != null) {
                Config.getLogger().logSystemInfo(addressAttr + "=" + mac, SystemLog.Type.SystemInfo, "", "");
            }

            out.write("/>");
        }

        writeLocalIpList(info, out);

        out.write("<contact");
        out.write(toAttribute("company-name", info.getInfo55().getCompanyName()));
        out.write(toAttribute("contact-name", info.getInfo55().getContactName()));
        out.write(toAttribute("contact-email", info.getInfo55().getContactEmail()));
        out.write(toAttribute("contact-phone", info.getInfo55().getContactPhone()));
        out.write("/>");

        out.write("</" + rootTag + ">");
    }

    /**
     * Writes nothing for a null writer or for an InfoFactory that is not a ReqInfo. For a ReqInfo,
     * a null or empty address list still produces an empty <local-ip-list/> element.
     */
    protected void writeLocalIpList(InfoFactory info, Writer out) throws IOException {
        if (out == null) {
            return;
        }

        if (info instanceof ReqInfo) {
            if ((((ReqInfo) info).getLocalIPAddress() == null) || (((ReqInfo) info).getLocalIPAddress().size() == 0)) {
                out.write("<local-ip-list/>");
                return;
            }

            out.write("<local-ip-list>");

            for (String addr : ((ReqInfo) info).getLocalIPAddress()) {
                out.write("<local-ip");
                out.write(toAttribute(addressAttr, addr));
                out.write("/>");
            }

            out.write("</local-ip-list>");
        }
    }

    /**
     * Returns a fragment with a leading space so calls can be concatenated: toAttribute("port",
     * "8080") gives ' port="8080"'. A null name drops the attribute altogether, and a null value
     * gives an empty quoted value. Only the value is escaped, not the name.
     */
    private String toAttribute(Object name, Object value) {
        if (name == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(100);

        sb.append(" ");
        sb.append(name.toString());
        sb.append("=\"");

        if (value != null) {
            sb.append(StringUtil.escapeXML(value.toString()));
        }

        sb.append("\"");

        return sb.toString();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked at runtime, so a checked exception propagates without a
        // throws clause. The RuntimeException return type lets callers write throw sneakyThrow(t),
        // so the compiler sees that path end.
        throw (T) thrown;
    }

}

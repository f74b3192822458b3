/*
 * Sends a license request to the license servers over a connection chosen from the proxy settings.
 * getInstance picks a direct, HTTP-proxy or socket-proxy subclass. send serializes the request
 * XML, builds the request path from the licensee and product key, and passes both to doPost.
 * doPost tries each host in LicenseServers.hosts on port 443 in turn and parses the first response
 * with the reply XmlFactory.
 */
package com.ixdaria.rdr.core.util;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.net.NetConnection;
import com.ixdaria.cbs.LicenseServers;
import com.ixdaria.cbs.ParamEncoder;
import com.ixdaria.cbs.RuntimeFlags;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.security.PublicKey;

public abstract class ServerConnector {
    /**
     * Both values are encoded with ParamEncoder once, when the class loads, and reused in every
     * request path.
     */
    private static final String osName = ParamEncoder.encode(SystemInfo.OS_NAME);
    private static final String localIp = ParamEncoder.encode(getLocalHostAddress());

    protected NetConnection connection;

    protected ServerConnector(NetConnection connection) {
        this.connection = connection;
    }

    public static ServerConnector getInstance(ProxySettings proxySettings) {
        return getInstance(proxySettings.isEnabled(), proxySettings.getType(), proxySettings.getHost(), proxySettings.getPort(), proxySettings.getUsername(), proxySettings.getPassword());
    }

    /**
     * A disabled proxy overrides every other setting. With a proxy enabled, only the exact type
     * "HTTP" selects the HTTP proxy connector; any other type, null included, selects the socket
     * connector.
     */
    public static ServerConnector getInstance(boolean enabled, String type, String host, String port, String username, String password) {
        if (!enabled) {
            return new ServerConnector$LSConnector();
        }

        if ("HTTP".equals(type)) {
            return new ServerConnector$LSProxyConnector(host, port, username, password);
        }

        return new ServerConnector$LSSockConnector(host, port, username, password);
    }

    /**
     * Any Throwable, including one from the debug logging inside the try, yields the fallback text
     * instead of an address.
     */
    private static final String getLocalHostAddress() {
        String dummyLocalIp = "No IP Found.";
        try {
            String localhost = Inet4Address.getLocalHost().getHostAddress();

            if (RuntimeFlags.debugDailyLicenseCheck) {
                String message = "[Debug:DailyLicenseCheck]  Localhost IP = " + localhost;
                Config.getLogger().logSystemInfo(message, SystemLog.Type.SystemInfo, "", "");
            }

            return localhost;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

        return dummyLocalIp;
    }

    /**
     * Only the first five characters of the product key are sent, e.g. "ABCDEFG" gives PKey=ABCDE.
     * A key of five characters or fewer gives an empty path. The flag only switches the servlet
     * name; the parameters stay the same.
     */
    private static final String buildRequestPath(String licensee, String productKey) {
        if (RuntimeFlags.useLicServer60) {
            if (productKey.length() > 5) {
                return "/als/RdrLicServer60.do" + "?IP=" + localIp + "&OS=" + osName + "&LicenseeName=" + ParamEncoder.encode(licensee) + "&PKey="
                        + ParamEncoder.encode(productKey.substring(0, 5)) + "&MajVer=10&MinVer=1.0.24";
            }
        }
        else {
            if (productKey.length() > 5) {
                return "/als/RdrLicServer.do" + "?IP=" + localIp + "&OS=" + osName + "&LicenseeName=" + ParamEncoder.encode(licensee) + "&PKey="
                        + ParamEncoder.encode(productKey.substring(0, 5)) + "&MajVer=10&MinVer=1.0.24";
            }
        }

        return "";
    }

    public void setPublicKeys(PublicKey[] keys) {
        connection.setPublicKeys(keys);
    }

    /**
     * An IOException from one host is logged and the next host is tried. After every host fails,
     * the last IOException is rethrown, and an empty host list returns null. Other exceptions
     * propagate at once. The finally block closes the stream after parse returns, so the parser
     * must read everything it needs first. With a null xml, the response is never read.
     */
    public static InfoFactory doPost(XmlFactory xml, NetConnection connection, String path, byte[] param, String contentType, boolean encrypted) {
        try {
            InputStream is = null;
            IOException last = null;

            for (String url : LicenseServers.hosts) {
                try {
                    is = connection.post(url, "443", path, param, contentType, encrypted);
                    return xml != null ? xml.parse(is) : null;
                }
                catch (IOException e) {
                	last = e;
                    Config.getLogger().logSystemError("[ServerConnector.doPost] " + url + "/" + path, e, SystemLog.Type.SystemError, "", "");
                }
                finally {
                    if (null != is) {
                        is.close();
                    }
                }
            }

            if (last != null) throw last;
            return null;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The request is still posted when buildRequestPath returns an empty path. The body is sent as
     * application/xml with encryption off.
     */
    public InfoFactory send(XmlFactory xml, XmlFactory respXml) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        xml.write(out);
        byte[] param = out.toByteArray();

        String path = buildRequestPath(xml.getInfo().getLicensee(), xml.getInfo().getProductKey());

        return doPost(respXml, connection, path, param, "application/xml", false);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

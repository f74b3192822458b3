/*
 * Serves the license details as XML-style markup: the request's SysUser and SysPwd go to the
 * internal JSON endpoint /api/json/GetLicense.do. Its Data object becomes a License element
 * carrying product, date, quota and licensee attributes, with one child element per module: OBM,
 * ACB, MSExchangeMail, ClientJVMRoyalty, MsVm and VMWare. execute owns the UTF-8 writer and turns
 * an exception into an err element. getLicense builds the whole reply in a buffer and writes it at
 * the end. The static key set is filled once at class load and only read after that.
 */
package com.ixdaria.obs.api.license;

import com.ixdaria.obs.api.ApiStructsAction$JSONRespPair;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLicense extends com.ixdaria.obs.api.ApiStructsAction
{
    /**
     * Data field names that reach writeJSONKeys through licenseKeySet; this array is read only to
     * fill that set.
     */
    private static final String[] licenseKeys = new String[]
    {
        "BrandedProductName",
        "ProductName",
        "Version",
        "ExpiryDate",
        "SupExpDate",
        "MaxQuota",
        "Licensee",
        "Key",
        "LicType",
        "MaxObmUsers",
        "RemainObmQuota",
        "UsedObmQuota",
        "DagUseObm",
        "AcbClientEnabled",
        "MaxAcbUsers",
        "RemainAcbQuota",
        "UsedAcbQuota",
        "AcbUseObm",
        "EnableMSExchange",
        "MsExchangeQuota",
        "RemainMsExchangeQuota",
        "UsedMsExchangeQuota",
        "EnableMSExchangeMailbox",
        "ExchangeMailboxQuota",
        "RemainExchangeMailboxQuota",
        "UsedExchangeMailboxQuota",
        "EnableMSSQL",
        "MsSqlQuota",
        "RemainMsSqlQuota",
        "UsedMsSqlQuota",
        "EnableOracleDB",
        "OracleQuota",
        "RemainOracleQuota",
        "UsedOracleQuota",
        "EnableMySQL",
        "EnableLotusDomino",
        "DominoQuota",
        "RemainDominoQuota",
        "UsedDominoQuota",
        "EnableLotusNotes",
        "NotesQuota",
        "RemainNotesQuota",
        "UsedNotesQuota",
        "EnableDeltaBlock",
        "DeltaBlockQuota",
        "RemainDeltaBlockQuota",
        "UsedDeltaBlockQuota",
        "EnableShadowCpy",
        "ShadowCopyQuota",
        "RemainShadowCopyQuota",
        "UsedShadowCopyQuota",
        "EnableDeltaMerge",
        "DeltaMergeQuota",
        "RemainDeltaMergeQuota",
        "UsedDeltaMergeQuota",
        "EnableNasClient",
        "NasClientQuota",
        "RemainNasClientQuota",
        "UsedNasClientQuota",
        "EnableMsVm",
        "MsVmQuota",
        "RemainMsVmQuota",
        "UsedMsVmQuota",
        "EnableVMware",
        "VMwareQuota",
        "RemainVMwareQuota",
        "UsedVMwareQuota",
        "ConnectExpt",
        "DisplayLicTestConnResult",
        "LicenseFile",
        "MaxUsers",
        "FormattedLicTestConnTime",
        "Description",
        "LicTestConnTime",
        "RequestFreeLic",
        "LicTestConnResult"
    };

    private static final HashSet<String> licenseKeySet = new HashSet<String>();

    /**
     * Runs once when the class loads, so every request shares the same filled set; nothing in this
     * class changes it later.
     */
    static
    {
        Collections.addAll(licenseKeySet, licenseKeys);
    }

    /**
     * Writes the reply straight to the response and returns null, so Struts forwards nowhere. A
     * failure in getLicense, including an Error status from the endpoint, becomes an err element
     * holding the exception message. Because getLicense writes only once, at its end, a failure
     * before that write leaves the err element as the whole reply.
     */
    public ActionForward execute( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
    {
        try
        {
            response.setContentType("text/plain");

            Writer writer = null;
            try
            {
                writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
                getLicense(request, response, writer);
            }
            catch ( Exception e )
            {
                writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            }
            finally
            {
                if (writer != null)
                {
                    // Closing flushes the encoded bytes to the response stream, and this also runs
                    // after an err element has been written.
                    writer.close();
                }
            }

            return null;
        }
        catch (Throwable t)
        {
            // Failures while writing the err element or closing, and non-Exception throwables from
            // getLicense, pass on unchanged through rethrow.
            throw rethrow(t);
        }
    }

    private void getLicense( HttpServletRequest request, HttpServletResponse response, Writer writer)
    {
        try
        {
            JSONObject input = new JSONObject();

            input.put("SysUser", request.getParameter("SysUser"));
            input.put("SysPwd", request.getParameter("SysPwd"));

            // Calls the internal JSON API in-process with this request and response; the reply
            // carries Status and, on success, a Data object.
            JSONObject output = Util.getJSONResponse(ContextListener.getServletContext(), request, response, input, "/api/json/GetLicense.do");

            // An Error status becomes an exception whose message is the endpoint's Message, which
            // execute then writes as the err element.
            if ( output.getString("Status").equals("Error") )
                throw new Exception(output.getString("Message"));

            JSONObject data = null;
            try
            {
                data = output.getJSONObject("Data");
            }
            catch (JSONException e) { }

            StringBuffer buffer = new StringBuffer("");
            buffer.append("<License");

            String name = data.getString("BrandedProductName");
            // A non-empty BrandedProductName wins; only an empty one falls back to ProductName.
            buffer.append(getAttrib("ProductName", name.length() > 0 ? name : data.getString("ProductName") ));
            buffer.append(getAttrib("ObsVersion", data.getString("Version")));
            String expiryDate = data.getString("ExpiryDate");
            // Only the marker UNLIMITED and the empty string are rewritten, and any other date
            // text is copied as is. The support expiry date below follows the same rule.
            if ("UNLIMITED".equals(expiryDate))
            {
                expiryDate = "Unlimited";
            }
            else if ("".equals(expiryDate))
            {
                expiryDate = "Not available";
            }
            buffer.append(getAttrib("ExpiryDate", expiryDate));

            String supportExpiryDate = data.getString("SupExpDate");
            if ("UNLIMITED".equals(supportExpiryDate))
            {
                supportExpiryDate = "Unlimited";
            }
            else if ("".equals(supportExpiryDate))
            {
                supportExpiryDate = "Not available";
            }

            buffer.append(getAttrib("SupportExpiryDate", supportExpiryDate));

            String maxQuota = data.getString("MaxQuota");
            // Unlike the dates, an empty MaxQuota passes through unchanged; only UNLIMITED is
            // rewritten.
            if ( maxQuota.equals("UNLIMITED") )
                maxQuota = "Unlimited";
            buffer.append(getAttrib("MaxQuota", maxQuota));
            buffer.append(getAttrib("LicenseeName", data.getString("Licensee")));
            buffer.append(getAttrib("LicenseKey", data.getString("Key")));
            // LicType is read as a number, so a non-numeric value fails the whole request.
            buffer.append(getAttrib("LicenseType", data.getLong("LicType")));

            // Only writeJSONKeys can fill these two lists, since nothing else here adds to them;
            // they are read after License is closed.
            ArrayList<ApiStructsAction$JSONRespPair> subJSONObjs = new ArrayList<ApiStructsAction$JSONRespPair>();
            ArrayList<ApiStructsAction$JSONRespPair> subJSONArrs = new ArrayList<ApiStructsAction$JSONRespPair>();

            // Runs before the start tag is closed, so anything it appends to buffer lands inside
            // the License start tag.
            writeJSONKeys(buffer, data, licenseKeySet, subJSONObjs, subJSONArrs);

            buffer.append(">");

            buffer.append("<OBM");
            long maxUsers = data.getLong("MaxObmUsers");
            // For OBM, -1 marks an unlimited quota. MaxObmUsers 50 with RemainObmQuota 20 gives
            // Quota 50 and Available 20, while -1 gives Unlimited for both. Used and
            // DAGUsedObmUsers are written in either case.
            if ( maxUsers != -1 )
            {
                buffer.append(getAttrib("Quota", maxUsers));
                buffer.append(getAttrib("Available", data.getLong("RemainObmQuota")));
            }
            else
            {
                buffer.append(getAttrib("Quota", "Unlimited"));
                buffer.append(getAttrib("Available", "Unlimited"));
            }
            buffer.append(getAttrib("Used", data.getLong("UsedObmQuota")));
            buffer.append(getAttrib("DAGUsedObmUsers", data.getLong("DagUseObm")));

            buffer.append("/>");

            buffer.append("<ACB");
            // The remaining modules share one pattern. When the enable flag is false, only Enable
            // false is written, with no usage figures. When it is enabled, a quota below
            // Short.MAX_VALUE is shown as a number and 32767 or more as Unlimited, so 32766 stays
            // numeric and 32767 becomes Unlimited.
            if ( data.getBoolean("AcbClientEnabled") == true )
            {
                // maxUsers is reused for every module; each branch assigns it before reading, so
                // no value carries over.
                maxUsers = data.getLong("MaxAcbUsers");
                if ( maxUsers < Short.MAX_VALUE )
                {
                    buffer.append(getAttrib("Quota", maxUsers));
                    buffer.append(getAttrib("Available", data.getLong("RemainAcbQuota")));
                }
                else
                {
                    buffer.append(getAttrib("Quota", "Unlimited"));
                    buffer.append(getAttrib("Available", "Unlimited"));
                }
                buffer.append(getAttrib("Used", data.getLong("UsedAcbQuota")));
                // Only ACB adds its count of users also using OBM; the other modules write just
                // Quota, Available and Used.
                buffer.append(getAttrib("AcbUsedObmUsers", data.getLong("AcbUseObm")));
            }
            else
                buffer.append(getAttrib("Enable", "false"));

            buffer.append("/>");

            buffer.append("<MSExchangeMail");
            if ( data.getBoolean("EnableMSExchangeMailbox") == true )
            {
                maxUsers = data.getLong("ExchangeMailboxQuota");
                if ( maxUsers < Short.MAX_VALUE )
                {
                    buffer.append(getAttrib("Quota", maxUsers));
                    buffer.append(getAttrib("Available", data.getLong("RemainExchangeMailboxQuota")));
                }
                else
                {
                    buffer.append(getAttrib("Quota", "Unlimited"));
                    buffer.append(getAttrib("Available", "Unlimited"));
                }
                buffer.append(getAttrib("Used", data.getLong("UsedExchangeMailboxQuota")));
            }
            else
                buffer.append(getAttrib("Enable", "false"));

            buffer.append("/>");

            buffer.append("<ClientJVMRoyalty");
            if ( data.getBoolean("EnableNasClient") == true )
            {
                maxUsers = data.getLong("NasClientQuota");
                if ( maxUsers < Short.MAX_VALUE )
                {
                    buffer.append(getAttrib("Quota", maxUsers));
                    buffer.append(getAttrib("Available", data.getLong("RemainNasClientQuota")));
                }
                else
                {
                    buffer.append(getAttrib("Quota", "Unlimited"));
                    buffer.append(getAttrib("Available", "Unlimited"));
                }
                buffer.append(getAttrib("Used", data.getLong("UsedNasClientQuota")));
            }
            else
                buffer.append(getAttrib("Enable", "false"));

            buffer.append("/>");

            buffer.append("<MsVm");
            if ( data.getBoolean("EnableMsVm") == true )
            {
                maxUsers = data.getLong("MsVmQuota");
                if ( maxUsers < Short.MAX_VALUE )
                {
                    buffer.append(getAttrib("Quota", maxUsers));
                    buffer.append(getAttrib("Available", data.getLong("RemainMsVmQuota")));
                }
                else
                {
                    buffer.append(getAttrib("Quota", "Unlimited"));
                    buffer.append(getAttrib("Available", "Unlimited"));
                }
                buffer.append(getAttrib("Used", data.getLong("UsedMsVmQuota")));
            }
            else
                buffer.append(getAttrib("Enable", "false"));
            buffer.append("/>");

            buffer.append("<VMWare");
            if ( data.getBoolean("EnableVMware") == true )
            {
                maxUsers = data.getLong("VMwareQuota");
                if ( maxUsers < Short.MAX_VALUE )
                {
                    buffer.append(getAttrib("Quota", maxUsers));
                    buffer.append(getAttrib("Available", data.getLong("RemainVMwareQuota")));
                }
                else
                {
                    buffer.append(getAttrib("Quota", "Unlimited"));
                    buffer.append(getAttrib("Available", "Unlimited"));
                }
                buffer.append(getAttrib("Used", data.getLong("UsedVMwareQuota")));
            }
            else
                buffer.append(getAttrib("Enable", "false"));
            buffer.append("/>");

            // Sub-objects and sub-arrays follow the closing tag as siblings of License, objects
            // before arrays, each in list order.
            buffer.append("</License>");

            for ( ApiStructsAction$JSONRespPair jsonObj: subJSONObjs )
            {
                buffer.append( getXmlTag( jsonObj.getJSONObj(), jsonObj.getKey() ) );
            }
            for ( ApiStructsAction$JSONRespPair jsonArr: subJSONArrs )
            {
                buffer.append( getXmlTag( jsonArr.getJSONArray(), jsonArr.getKey() ) );
            }

            // The single write happens only after every lookup has succeeded, so a failure above
            // leaves no License markup in the response.
            writer.write(buffer.toString());
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as an unchecked type and the cast is erased at run time, so checked
        // exceptions escape undeclared; the RuntimeException return type only lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}

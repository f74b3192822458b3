/*
 * Exposes license information as an XML-like text response. The request's SysUser and SysPwd are
 * forwarded to the internal JSON endpoint /api/json/GetLicense.do. Its Data object is then
 * rendered as one License element with nested OBM, ACB, MSExchangeMail, ClientJVMRoyalty, MsVm and
 * VMWare child elements. Extra tags collected by writeJSONKeys follow the License element. execute
 * wraps the work so that a thrown exception's message is written as an err element, and the writer
 * is closed in every case.
 */
package com.ixdaria.obs.api.license;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.ApiStructsAction$JSONRespPair;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLicense extends ApiStructsAction
{
    /**
     * Data keys handled explicitly by this class. The set built from them is handed to
     * writeJSONKeys alongside the response object.
     */
    private static final String[] licenseFields =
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
            "LicTestConnResult"};

    /**
     * Filled once in the static block below from licenseFields, so lookups by key name do not scan
     * the array.
     */
    private static final HashSet licenseFieldSet = new HashSet();
    static
    {
        for (int i = 0; i < licenseFields.length; i++)
        {
            licenseFieldSet.add(licenseFields[i]);
        }
    }

    /**
     * Returns null because the response body is written directly, and no forward is needed.
     */
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        Writer writer = null;
        response.setContentType("text/plain");

        try
        {
            // The output is encoded as UTF-8, independent of the platform default charset.
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            getLicense(request, response, writer);
        }
        catch (Exception ex)
        {
            // A failure from getLicense, including an Error status, becomes a single
            // <err>message</err> text in place of the License output.
            writer.write(MessageFormat.format("<err>{0}</err>", new Object[]
            {
                ex.getMessage()
            }));
        }
        finally
        {
            // The writer is closed in finally so the output stream is flushed and released on both
            // the success and error paths.
            if (writer != null)
            {
                writer.close();
            }
        }
        return null;
    }

    /**
     * Builds the whole response in a StringBuffer and writes it in one call at the end. Nothing
     * reaches the writer if a getter throws partway through.
     */
    private void getLicense(HttpServletRequest request, HttpServletResponse response, Writer writer) throws Exception
    {
        JSONObject jReq = new JSONObject();
        // Only the system user credentials from the query parameters are forwarded. The inner JSON
        // API does the authentication.
        jReq.put("SysUser", request.getParameter("SysUser"));
        jReq.put("SysPwd", request.getParameter("SysPwd"));
        JSONObject jResp =
            Util.getJSONResponse(
                    ContextListener.getServletContext(),
                    request,
                    response,
                    jReq,
                    "/api/json/GetLicense.do");
        // The inner API reports failures through a Status of "Error" plus a Message, rethrown here
        // so execute writes the err element.
        if (jResp.getString("Status").equals("Error"))
        {
            throw new Exception(jResp.getString("Message"));
        }
        else
        {
            JSONObject jResult = null;
            try
            {
                // A missing or non-object Data field is swallowed here, leaving jResult null.
                jResult = jResp.getJSONObject("Data");
            }
            catch (JSONException ex)
            {
            }
            StringBuffer strBuf = new StringBuffer("");
            strBuf.append("<License");
            String brandedProductName = jResult.getString("BrandedProductName");
            // The branded name is preferred when non-empty. Otherwise the plain ProductName is
            // used, e.g. "" falls back to ProductName.
            strBuf.append(getAttrib("ProductName", brandedProductName.length() > 0 ? brandedProductName : jResult.getString("ProductName")));
            strBuf.append(getAttrib("ObsVersion", jResult.getString("Version")));
            String expiryDate = jResult.getString("ExpiryDate");
            // Normalizes sentinel values for display: "UNLIMITED" becomes "Unlimited" and an empty
            // string becomes "Not available". Any other value passes through unchanged.
            if ("UNLIMITED".equals(expiryDate))
            {
                expiryDate = "Unlimited";
            }
            else if ("".equals(expiryDate))
            {
                expiryDate = "Not available";
            }
            strBuf.append(getAttrib("ExpiryDate", expiryDate));

            String supportExpiryDate = jResult.getString("SupExpDate");
            if ("UNLIMITED".equals(supportExpiryDate))
            {
                supportExpiryDate = "Unlimited";
            }
            else if ("".equals(supportExpiryDate))
            {
                supportExpiryDate = "Not available";
            }
            strBuf.append(getAttrib("SupportExpiryDate", supportExpiryDate));

            String maxQuota = jResult.getString("MaxQuota");
            // Unlike the dates, MaxQuota has no empty-string case, so an empty value is emitted as
            // is.
            if (maxQuota.equals("UNLIMITED"))
            {
                maxQuota = "Unlimited";
            }
            strBuf.append(getAttrib("MaxQuota", maxQuota));
            strBuf.append(getAttrib("LicenseeName", jResult.getString("Licensee")));
            strBuf.append(getAttrib("LicenseKey", jResult.getString("Key")));
            // LicType is read with getLong, so a non-numeric value throws and ends in the err
            // output.
            strBuf.append(getAttrib("LicenseType", jResult.getLong("LicType")));

            ArrayList JsonObjRespList = new ArrayList();
            ArrayList JsonArrayRespList = new ArrayList();

            // Receives the handled field set and two lists that it may fill with JSON object and
            // array pairs. Those pairs are rendered as separate tags after </License>.
            writeJSONKeys(strBuf, jResult, licenseFieldSet, JsonObjRespList, JsonArrayRespList);

            // Closes the License start tag. All attributes must be appended before this point, and
            // child elements come after it.
            strBuf.append(">");
            strBuf.append("<OBM");
            long quota = jResult.getLong("MaxObmUsers");
            // For OBM, -1 marks an unlimited user count. Both Quota and Available then read
            // "Unlimited", while Used is always numeric.
            if (quota != -1)
            {
                strBuf.append(getAttrib("Quota", quota));
                strBuf.append(getAttrib("Available", jResult.getLong("RemainObmQuota")));
            }
            else
            {
                strBuf.append(getAttrib("Quota", "Unlimited"));
                strBuf.append(getAttrib("Available", "Unlimited"));
            }
            strBuf.append(getAttrib("Used", jResult.getLong("UsedObmQuota")));
            strBuf.append(getAttrib("DAGUsedObmUsers", jResult.getLong("DagUseObm")));
            strBuf.append("/>");
            strBuf.append("<ACB");
            // When a module is disabled, only Enable="false" is emitted, and its quota, available
            // and used counts are omitted.
            if (jResult.getBoolean("AcbClientEnabled"))
            {
                quota = jResult.getLong("MaxAcbUsers");
                // Quotas at or above Short.MAX_VALUE (32767) are shown as unlimited, e.g. 50
                // prints Quota="50" but 32767 prints Quota="Unlimited".
                if (quota < Short.MAX_VALUE)
                {
                    // Real quota value
                    strBuf.append(getAttrib("Quota", quota));

                    // Avaliable
                    strBuf.append(getAttrib("Available", jResult.getLong("RemainAcbQuota")));
                }
                else
                {
                    strBuf.append(getAttrib("Quota", "Unlimited"));
                    strBuf.append(getAttrib("Available", "Unlimited"));
                }
                // Used
                strBuf.append(getAttrib("Used", jResult.getLong("UsedAcbQuota")));
                strBuf.append(getAttrib("AcbUsedObmUsers", jResult.getLong("AcbUseObm")));
            }
            else
            {
                strBuf.append(getAttrib("Enable", "false"));
            }
            strBuf.append("/>");
            strBuf.append("<MSExchangeMail");
            // Same quota pattern as ACB, driven by the Exchange mailbox flag and counters.
            if (jResult.getBoolean("EnableMSExchangeMailbox"))
            {
                // Quota
                quota = jResult.getLong("ExchangeMailboxQuota");
                if (quota < Short.MAX_VALUE)
                {
                    // Real quota value
                    strBuf.append(getAttrib("Quota", quota));
                    // Avaliable
                    strBuf.append(getAttrib("Available", jResult.getLong("RemainExchangeMailboxQuota")));
                }
                else
                {
                    strBuf.append(getAttrib("Quota", "Unlimited"));
                    strBuf.append(getAttrib("Available", "Unlimited"));
                }
                // Used
                strBuf.append(getAttrib("Used", jResult.getLong("UsedExchangeMailboxQuota")));
            }
            else
            {
                strBuf.append(getAttrib("Enable", "false"));
            }
            strBuf.append("/>");
            // The ClientJVMRoyalty element is driven by the NasClient flag and quota fields.
            strBuf.append("<ClientJVMRoyalty");
            if (jResult.getBoolean("EnableNasClient"))
            {
                // Quota
                quota = jResult.getLong("NasClientQuota");
                if (quota < Short.MAX_VALUE)
                {
                    // Real quota value
                    strBuf.append(getAttrib("Quota", quota));
                    // Avaliable
                    strBuf.append(getAttrib("Available", jResult.getLong("RemainNasClientQuota")));
                }
                else
                {
                    strBuf.append(getAttrib("Quota", "Unlimited"));
                    strBuf.append(getAttrib("Available", "Unlimited"));
                }
                // Used
                strBuf.append(getAttrib("Used", jResult.getLong("UsedNasClientQuota")));
            }
            else
            {
                strBuf.append(getAttrib("Enable", "false"));
            }
            strBuf.append("/>");
            // Same quota pattern, for the MsVm fields.
            strBuf.append("<MsVm");
            if (jResult.getBoolean("EnableMsVm"))
            {
                quota = jResult.getLong("MsVmQuota");
                if (quota < Short.MAX_VALUE)
                {
                    strBuf.append(getAttrib("Quota", quota));

                    strBuf.append(getAttrib("Available", jResult.getLong("RemainMsVmQuota")));
                }
                else
                {
                    strBuf.append(getAttrib("Quota", "Unlimited"));
                    strBuf.append(getAttrib("Available", "Unlimited"));
                }

                strBuf.append(getAttrib("Used", jResult.getLong("UsedMsVmQuota")));
            }
            else
            {
                strBuf.append(getAttrib("Enable", "false"));
            }
            strBuf.append("/>");

            strBuf.append("<VMWare");
            // Same quota pattern, for the VMware fields. The element name is spelled VMWare.
            if (jResult.getBoolean("EnableVMware"))
            {
                quota = jResult.getLong("VMwareQuota");
                if (quota < Short.MAX_VALUE)
                {
                    strBuf.append(getAttrib("Quota", quota));
                    strBuf.append(getAttrib("Available", jResult.getLong("RemainVMwareQuota")));
                }
                else
                {
                    strBuf.append(getAttrib("Quota", "Unlimited"));
                    strBuf.append(getAttrib("Available", "Unlimited"));
                }
                strBuf.append(getAttrib("Used", jResult.getLong("UsedVMwareQuota")));
            }
            else
            {
                strBuf.append(getAttrib("Enable", "false"));
            }
            strBuf.append("/>");
            // License is closed before the collected extra tags, so those tags are siblings of
            // License, not children.
            strBuf.append("</License>");
            // Object pairs are emitted before array pairs, each list in the order writeJSONKeys
            // added them.
            for (Iterator i = JsonObjRespList.iterator(); i.hasNext();)
            {
                ApiStructsAction$JSONRespPair pair = (ApiStructsAction$JSONRespPair) i.next();
                strBuf.append(getXmlTag(pair.getJSONObj(), pair.getKey()));
            }

            for (Iterator i = JsonArrayRespList.iterator(); i.hasNext();)
            {
                ApiStructsAction$JSONRespPair pair = (ApiStructsAction$JSONRespPair) i.next();
                strBuf.append(getXmlTag(pair.getJSONArray(), pair.getKey()));
            }

            // The whole document is written in one call, and execute closes the writer afterward.
            writer.write(strBuf.toString());
        }
    }
}

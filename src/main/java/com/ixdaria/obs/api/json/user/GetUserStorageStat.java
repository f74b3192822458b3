/*
 * Reports one month of a user's storage statistics. doUserAction reads YearMonth, which is
 * required, and BackupSetID, which defaults to "all". It has the DbsManager fill a
 * ShowUserStorageStatForm and fails with DbsException when the form has no stat rows. The first
 * setInfo writes the form's averages under Avg-prefixed keys, then calls the second setInfo, which
 * adds a Storage array with one object per row. Both overloads write into the same Data object, so
 * the averages and the array sit side by side.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserStorageStat extends JSONUserApi {

    @Override
    protected String getActionName() {
        return "GetUserStorageStat";
    }

    @Override
    protected boolean isReadOnly() {
        return true;
    }

    @Override
    protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams) {
        try {
            JSONObject jso = commonParams.getParamJSONObject();
            User user = userParams.getUser();

            JSONObject jsonResp = new JSONObject();
            JSONObject infoJSONObject = new JSONObject();

            // The default is null rather than an empty string, so an absent YearMonth reaches the
            // mandatory check as null.
            String yearMonth = jso.optString("YearMonth", null);
            validateMandatoryParameter("YearMonth", yearMonth);
            String backupSetID = jso.optString("BackupSetID", "all");

            ShowUserStorageStatForm form = new ShowUserStorageStatForm();
            (ServerConfig.getDbsManager()).loadStorageStat(user, form, yearMonth, backupSetID);
            ShowUserStorageStatForm.StorageStatBean[] stats = form.getStats();

            // An empty stats array becomes an error rather than an empty Storage list.
            if (stats.length == 0) {
                throw new DbsException("No storage log found");
            }

            setInfo(infoJSONObject, form, yearMonth);
            jsonResp.put("Data", infoJSONObject);
            return jsonResp;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void setInfo(JSONObject jso, ShowUserStorageStatForm form, String yearMonth) {
        ShowUserStorageStatForm.StorageStatBean avgStats = form.getAverageStorage();
        // Without an average, neither the Avg keys nor the Storage array are added, so Data stays
        // an empty object even though stat rows exist.
        if (avgStats != null) {
            jso.put("YearMonth", yearMonth);
            // Keys put Raw after the measure, as in AvgDataRawSize, while getters put it first, as
            // in getRawDataSize; renaming either side changes the API output.
            jso.put("AvgDataSize", avgStats.getDataSize());
            jso.put("AvgDataRawSize", avgStats.getRawDataSize());
            jso.put("AvgDataNo", avgStats.getDataNo());
            jso.put("AvgRetainSize", avgStats.getRetainSize());
            jso.put("AvgRetainRawSize", avgStats.getRawRetainSize());
            jso.put("AvgRetainNo", avgStats.getRetainNo());
            jso.put("AvgUploadSize", avgStats.getUploadSize());
            jso.put("AvgUploadRawSize", avgStats.getRawUploadSize());
            jso.put("AvgUploadNo", avgStats.getUploadNo());
            jso.put("AvgTotalStorageSize", avgStats.getTotalStorageSize());
            jso.put("AvgTotalStorageRawSize", avgStats.getRawTotalStorageSize());
            jso.put("AvgTotalStorageNo", avgStats.getTotalStorageNo());
            jso.put("AvgDataUncompressed", avgStats.getDataUncompressed());
            jso.put("AvgRetainUncompressed", avgStats.getRetainUncompressed());
            jso.put("AvgUploadUncompressed", avgStats.getUploadUncompressed());
            jso.put("AvgTotalStorageUncompressed", avgStats.getTotalStorageUncompressed());
            jso.put("AvgDataRawUncompressed", avgStats.getRawDataUncompressed());
            jso.put("AvgRetainRawUncompressed", avgStats.getRawRetainUncompressed());
            jso.put("AvgUploadRawUncompressed", avgStats.getRawUploadUncompressed());
            jso.put("AvgTotalStorageRawUncompressed", avgStats.getRawTotalStorageUncompressed());
            // The averages stop at RecycleBinCompressed; the recycle-bin file count and the backup
            // and restore totals appear only per row.
            jso.put("AvgRecycleBinCompressed", avgStats.getRecycleBinCompressed());

            // The per-row array is built only inside this branch, after the averages.
            setInfo(form, jso);
        }
    }

    private void setInfo(ShowUserStorageStatForm form, JSONObject jso) {
        // Rereads the same rows from the form that doUserAction already checked for emptiness.
        ShowUserStorageStatForm.StorageStatBean[] stats = form.getStats();
        JSONArray ja = new JSONArray();
        for (int i = 0; i < stats.length; i++) {
            ShowUserStorageStatForm.StorageStatBean bean = stats[i];
            JSONObject tempJSO = new JSONObject();
            tempJSO.put("Date", bean.getDate());
            tempJSO.put("DataSize", bean.getDataSize());
            tempJSO.put("DataRawSize", bean.getRawDataSize());
            tempJSO.put("DataNo", bean.getDataNo());
            tempJSO.put("RetainSize", bean.getRetainSize());
            tempJSO.put("RetainRawSize", bean.getRawRetainSize());
            tempJSO.put("RetainNo", bean.getRetainNo());
            tempJSO.put("UploadSize", bean.getUploadSize());
            tempJSO.put("UploadRawSize", bean.getRawUploadSize());
            tempJSO.put("UploadNo", bean.getUploadNo());
            tempJSO.put("TotalStorageSize", bean.getTotalStorageSize());
            tempJSO.put("TotalStorageRawSize", bean.getRawTotalStorageSize());
            tempJSO.put("TotalStorageNo", bean.getTotalStorageNo());
            tempJSO.put("DataUncompressed", bean.getDataUncompressed());
            tempJSO.put("RetainUncompressed", bean.getRetainUncompressed());
            tempJSO.put("UploadUncompressed", bean.getUploadUncompressed());
            tempJSO.put("TotalStorageUncompressed", bean.getTotalStorageUncompressed());
            tempJSO.put("DataRawUncompressed", bean.getRawDataUncompressed());
            tempJSO.put("RetainRawUncompressed", bean.getRawRetainUncompressed());
            tempJSO.put("UploadRawUncompressed", bean.getRawUploadUncompressed());
            tempJSO.put("TotalStorageRawUncompressed", bean.getRawTotalStorageUncompressed());
            tempJSO.put("RecycleBinCompressed", bean.getRecycleBinCompressed());
            // From RecycleBinFileNo onward, each field has no average counterpart in the first
            // overload.
            tempJSO.put("RecycleBinFileNo", bean.getRecycleBinFileNo());
            tempJSO.put("TotalBackupSize", bean.getTotalBackupSize());
            tempJSO.put("TotalBackupFileNo", bean.getTotalBackupFileNo());
            tempJSO.put("TotalRestoreSize", bean.getTotalRestoreSize());
            tempJSO.put("TotalRestoreFileNo", bean.getTotalRestoreFileNo());
            // The key is DestinationID even though the getter is getDestID.
            tempJSO.put("DestinationID", bean.getDestID());
            ja.put(tempJSO);
        }
        // Storage keeps the row order of form.getStats(), one object per bean.
        jso.put("Storage", ja);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

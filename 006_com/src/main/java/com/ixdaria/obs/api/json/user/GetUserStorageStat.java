/*
 * Returns the calling user's storage statistics for one month as JSON. The mandatory YearMonth and
 * the optional BackupSetID are passed to the DbsManager, which fills a ShowUserStorageStatForm.
 * The form's monthly average becomes the Avg* fields and its per-date rows become a "Storage"
 * array, both placed under "Data". A month with no stat rows raises a BackupSetException instead
 * of returning data.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserStorageStat extends JSONUserApi
{
	public GetUserStorageStat()
	{
	}

	/**
	 * This action will get the caller's storage stat for the specified month
	 */
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject json, String callMethod, HttpServletRequest request)
	{
		JSONObject result = new JSONObject();
		JSONObject info = new JSONObject();
		ShowUserStorageStatForm form = null;

		String yearMonth = getReqStr(json, "YearMonth");
		validateMandatoryParameter("YearMonth", yearMonth);

		// When BackupSetID is absent, "all" is passed to the manager unchanged.
		String backupSetID = getReqStr(json, "BackupSetID", "all");



		DbsManager manager = ServerContext.getDbsManager();

		form = new ShowUserStorageStatForm();
		manager.loadStorageStat(getUser(), form, yearMonth, backupSetID);

		// This check runs before setInfo, so the average lookup only happens when at least one row
		// exists; the exception propagates out of doUserAction rather than producing an empty Data
		// object.
		if (form.getStats().length == 0)
		{
			throw new BackupSetException("No storage log found");
		}
		else
		{
			setInfo(info, form, yearMonth);
			result.put("Data", info);
		}
		return result;
	}

	/**
	 * Set AVG, Storage information in json format
	 */
	private void setInfo(JSONObject info, ShowUserStorageStatForm form, String yearMonth)
	{
		// If the form has no average, nothing is written, not even YearMonth or the per-date
		// array, and the response carries an empty Data object.
		StorageStatBean bean = form.getAverageStorage();
		if (bean != null)
		{
			info.put("YearMonth", yearMonth);
			info.put("AvgDataSize", bean.getDataSize());
			info.put("AvgDataRawSize", bean.getRawDataSize());
			info.put("AvgDataNo", bean.getDataNo());
			info.put("AvgRetainSize", bean.getRetainSize());
			info.put("AvgRetainRawSize", bean.getRawRetainSize());
			info.put("AvgRetainNo", bean.getRetainNo());
			info.put("AvgUploadSize", bean.getUploadSize());
			info.put("AvgUploadRawSize", bean.getRawUploadSize());
			info.put("AvgUploadNo", bean.getUploadNo());
			info.put("AvgTotalStorageSize", bean.getTotalStorageSize());
			info.put("AvgTotalStorageRawSize", bean.getRawTotalStorageSize());
			info.put("AvgTotalStorageNo", bean.getTotalStorageNo());

			// The per-date rows are written only on this path, so they appear only alongside a
			// non-null average.
			setInfo(form, info);
		}
	}

	/**
	 * The Storage information of the specified date
	 */
	private void setInfo(ShowUserStorageStatForm form, JSONObject info)
	{
		// getStats returns Object[], so each element is cast to StorageStatBean; an element of any
		// other type would throw ClassCastException.
		Object[] result = form.getStats();
		JSONArray array = new JSONArray();

		for (int i = 0; i < result.length; i++)
		{
			StorageStatBean stat = (StorageStatBean)result[i];
			JSONObject childInfo=new JSONObject();


			childInfo.put("Date", stat.getDate());
			childInfo.put("DataSize", stat.getDataSize());
			childInfo.put("DataRawSize",stat.getRawDataSize());
			childInfo.put("DataNo", stat.getDataNo());
			childInfo.put("RetainSize", stat.getRetainSize());
			childInfo.put("RetainRawSize", stat.getRawRetainSize());
			childInfo.put("RetainNo", stat.getRetainNo());
			childInfo.put("UploadSize", stat.getUploadSize());
			childInfo.put("UploadRawSize", stat.getRawUploadSize());
			childInfo.put("UploadNo", stat.getUploadNo());
			childInfo.put("TotalStorageSize", stat.getTotalStorageSize());
			childInfo.put("TotalStorageRawSize", stat.getRawTotalStorageSize());
			childInfo.put("TotalStorageNo", stat.getTotalStorageNo());
			// Unlike the average fields, each row also carries the destination ID of its stat
			// bean.
			childInfo.put("DestinationID", stat.getDestID());

			array.put(childInfo);
		}
		info.put("Storage", array);
	}

	/**
	 * Fixed client type string supplied to the JSONUserApi base class.
	 */
	protected String getClientType()
	{
		return "OBM";
	}

	protected String getActionName()
	{
		return "GetUserStorageStat";
	}

}

/*
 * Returns a user's storage statistics for one month as JSON: the request must carry YearMonth and
 * may name a BackupSetID, which defaults to "all". The DBS manager fills a
 * ShowUserStorageStatForm, then the month's averages and one object per stats entry are copied
 * into "Data". Any failure, including the empty-result BackupSetException, is rethrown unchanged
 * through sneakyThrow, so it need not be declared.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserStorageStat extends JSONUserApi 
{
	@Override
	protected JSONObject doUserAction(JSONObject req_p, String clientType_p, HttpServletRequest request_p)
	{
		// The catch covers every throwable so checked exceptions from the calls here can leave
		// doUserAction, which declares none.
		try
		{
		JSONObject retVal = new JSONObject();
		JSONObject jExtra = new JSONObject();
		
		// A null default makes a missing key reach the mandatory check as null rather than as an
		// empty string.
		String sYearMonth = req_p.optString("YearMonth", null);
		
		validateMandatoryParameter("YearMonth", sYearMonth);
		String sDestID = req_p.optString("BackupSetID", "all");
		
		ShowUserStorageStatForm form = new ShowUserStorageStatForm();
		
		ServerContext.getDbsManager().loadStorageStat(getUser(), form, sYearMonth, sDestID);
		
		// An empty stats array is treated as an error, so a successful reply never carries an
		// empty "Storage" list.
		if (form.getStats().length == 0)
		{
			
			throw new BackupSetException("No storage log found");
		}
		
		setInfo(jExtra, form, sYearMonth);
		
		retVal.put("Data", jExtra);
		
		return retVal;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void setInfo(JSONObject jExtra_p, ShowUserStorageStatForm form_p, String sYearMonth_p)
	{
		// When there is no average, nothing is added, not even the per-entry list, and "Data" goes
		// out as an empty object.
		StorageStatBean bean = form_p.getAverageStorage();
		
		if (bean != null)
		{
			jExtra_p.put("YearMonth", sYearMonth_p);
			jExtra_p.put("AvgDataSize", bean.getDataSize());
			jExtra_p.put("AvgDataRawSize", bean.getRawDataSize());
			jExtra_p.put("AvgDataNo", bean.getDataNo());
			
			jExtra_p.put("AvgRetainSize", bean.getRetainSize());
			jExtra_p.put("AvgRetainRawSize", bean.getRawRetainSize());
			jExtra_p.put("AvgRetainNo", bean.getRetainNo());
			
			jExtra_p.put("AvgUploadSize", bean.getUploadSize());
			jExtra_p.put("AvgUploadRawSize", bean.getRawUploadSize());
			jExtra_p.put("AvgUploadNo", bean.getUploadNo());
			
			jExtra_p.put("AvgTotalStorageSize", bean.getTotalStorageSize());
			jExtra_p.put("AvgTotalStorageRawSize", bean.getRawTotalStorageSize());
			jExtra_p.put("AvgTotalStorageNo", bean.getTotalStorageNo());
			
			// Overload told apart by its swapped parameter order; it adds the per-entry array only
			// once the averages are in place.
			setInfo(form_p, jExtra_p);
			
		}
	}
	
	private void setInfo(ShowUserStorageStatForm form_p, JSONObject jExtra_p)
	{
		Object[] list = form_p.getStats();
		
		ShowUserStorageStatForm.StorageStatBean bean;
		JSONArray array = new JSONArray();
		
		for (int i = 0; i < list.length; i++)
		{
			// getStats returns Object[], so each element is cast; an element of any other type
			// would throw ClassCastException.
			bean = (ShowUserStorageStatForm.StorageStatBean) list[i];
			
			JSONObject jStorage = new JSONObject();
			
			jStorage.put("Date", bean.getDate());
			jStorage.put("DataSize", bean.getDataSize());
			jStorage.put("DataRawSize", bean.getRawDataSize());
			jStorage.put("DataNo", bean.getDataNo());
			
			jStorage.put("RetainSize", bean.getRetainSize());
			jStorage.put("RetainRawSize", bean.getRawRetainSize());
			jStorage.put("RetainNo", bean.getRetainNo());
			
			jStorage.put("UploadSize", bean.getUploadSize());
			jStorage.put("UploadRawSize", bean.getRawUploadSize());
			jStorage.put("UploadNo", bean.getUploadNo());
			
			jStorage.put("TotalStorageSize", bean.getTotalStorageSize());
			jStorage.put("TotalStorageRawSize", bean.getRawTotalStorageSize());
			jStorage.put("TotalStorageNo", bean.getTotalStorageNo());
			
			// Each entry carries its own destination id, so results fetched for "all" can still be
			// told apart by set.
			jStorage.put("DestinationID", bean.getDestID());
			
			array.put(jStorage);
		}
		
		jExtra_p.put("Storage", array);
	}
	
	@Override
	protected String getActionName()
	{
		return "GetUserStorageStat";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is unchecked under erasure, so it never fails; at the call site T is inferred
		// as a runtime exception, and the caller's throw keyword tells the compiler that control
		// ends there.
		throw (T) thrown;
	}
}

package com.ixdaria.afc.vmware.attrib;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Change-tracking data of one disk, stored as a JSON string. toString and fromJson must use the
 * same keys.
 */
public class VddkChangeIdInfo extends DiskEntryBase
{
	/**
	 * Key names are part of the stored JSON. Renaming one makes earlier strings unreadable by
	 * fromJson.
	 */
	private static String KEY_DEV_ID         = "devId";
	private static String KEY_SIZE           = "size";
	private static String KEY_REF_CHANGE_ID  = "refChangeId";
	private static String KEY_NEXT_CHANGE_ID = "nextChangeId";
	private static String KEY_META_DATA      = "metaData";

	private int deviceId;
	private long size;
	private String refChangeId;
	private String nextChangeId;
	private List<String> metaData;
	
	public VddkChangeIdInfo(int deviceId, long size, String refChangeId, String nextChangeId, List<String> metaData)
	{
		this.deviceId      = deviceId;
		this.size          = size;
		this.refChangeId   = refChangeId;
		this.nextChangeId  = nextChangeId;
		this.metaData      = metaData;
	}
	
	public int getDeviceId()
	{
		return deviceId;
	}
	
	@Override
	public String toString()
	{
		JSONObject vciObj = new JSONObject();
		vciObj.put(KEY_DEV_ID, deviceId);
		vciObj.put(KEY_SIZE, size);
		vciObj.put(KEY_REF_CHANGE_ID, refChangeId);
		vciObj.put(KEY_NEXT_CHANGE_ID, nextChangeId);
		JSONArray mdAry = new JSONArray();
		// A null metaData is written as an empty array, so fromJson always gets an array back.
		if(metaData != null)
		{
			for(String mds : metaData)
			{
				mdAry.put(mds);
			}
		}
		vciObj.put(KEY_META_DATA, mdAry);
		return vciObj.toString();
	}
	
	/**
	 * Returns null, after printing the stack trace, when the string is not JSON, any key other
	 * than the change ids is missing, or any key has the wrong type. A missing or null change id
	 * is read as null. On success metaData is never null.
	 */
	public static VddkChangeIdInfo fromJson(String infoStr)
	{
		try 
		{
			JSONObject vciObj = new JSONObject(infoStr);
			JSONArray mdAry = vciObj.getJSONArray(KEY_META_DATA);
			List<String> metaData = new LinkedList<String>();

			for(int i=0; i<mdAry.length(); i++)
			{
				metaData.add(mdAry.getString(i));		
			}
			
			VddkChangeIdInfo info = new VddkChangeIdInfo(
								vciObj.getInt(KEY_DEV_ID), 
								vciObj.getLong(KEY_SIZE), 
								vciObj.isNull(KEY_REF_CHANGE_ID) ? null : vciObj.getString(KEY_REF_CHANGE_ID), 
								vciObj.isNull(KEY_NEXT_CHANGE_ID) ? null : vciObj.getString(KEY_NEXT_CHANGE_ID),  
								metaData);
			return info;
			
		} catch (Throwable t)
		{
			t.printStackTrace();
		}
		
		return null;
	}
}

package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describes a command to run over SSH, with the type stored as the enum ordinal.
 */
public class PveExecuteSshSysCmd extends PveJsonObject
{
	public static final String CLASS_NAME = PveExecuteSshSysCmd.class.getName();

	/**
	 * Types travel as ordinals, so new constants go just before UNKNOWN and existing ones keep
	 * their order, or stored values map to a different type.
	 */
	public static enum Type
	{
		LIST_PROC,
		KILL_PROC,
		UNKNOWN
	}

	private final String TAG_TYPE = "type";
	private final String TAG_ARGU = "argu";
	private final String TAG_DESC = "desc";

	public PveExecuteSshSysCmd()
	{
		super();
	}

	public PveExecuteSshSysCmd(JSONObject pJsonObject)
	{
		super(pJsonObject);
	}

	public PveExecuteSshSysCmd(Type pType, JSONArray pArgu, String pDesc)
	{
		setType(pType);
		setArgu(pArgu);
		setDescription(pDesc);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getShortName()
	{
		return PveExecuteSshSysCmd.class.getSimpleName();
	}

	public Type getType()
	{
		// A missing type key reads as 0, which is LIST_PROC, not UNKNOWN.
		int lType = json.optInt(TAG_TYPE);

		for (Type type : Type.values())
		{
			if (lType == type.ordinal())
			{
				return type;
			}
		}

		// Reached only for an ordinal outside the enum range.
		return Type.UNKNOWN;
	}

	public void setType(Type pType)
	{
		json.put(TAG_TYPE, pType.ordinal());
	}

	public JSONArray getArgu()
	{
		return json.optJSONArray(TAG_ARGU);
	}

	public void setArgu(JSONArray pArgu)
	{
		json.put(TAG_ARGU, pArgu);
	}
	
	public String getDescription()
	{
		return json.optString(TAG_DESC);
	}
	
	public void setDescription(String pDescription)
	{
		json.put(TAG_DESC, pDescription);
	}
	
	/**
	 *  Places the entries of "pPrefix" followed by the entries of "pArgu"
	 *  (in JSONArray form) into a new String command array.
	 *  
	 *  @param pPrefix - String command array, may be null
	 *  @param pArgu - JSONArray of optional run parameters; when null, pPrefix is returned as is
	 *  	
	 *  @return the combined command array
	 */
	public static String[] getCmd(final String[] pPrefix, final JSONArray pArgu) 
	{
		// With no arguments the caller gets its own prefix array back, not a copy, and a null
		// prefix stays null.
		if (null == pArgu) 
			return pPrefix;
		
		int vCurrXIdx = 0;
		// Example: a prefix of 2 entries and 3 arguments gives a new array of 5, prefix first.
		String[] vCommand = new String[(null != pPrefix ? pPrefix.length : 0) + pArgu.length()];
		
		if (null != pPrefix) 
			for (String vStr : pPrefix) 
				vCommand[vCurrXIdx ++] = vStr;
		
		for (int argxIdx = 0; argxIdx < pArgu.length(); argxIdx ++) 
			vCommand[vCurrXIdx ++] = pArgu.optString(argxIdx);
		
		return vCommand;
	}

}

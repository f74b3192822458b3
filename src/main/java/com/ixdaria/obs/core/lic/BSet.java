/*
 * Turns one backup set into a flat license record and moves it to and from bytes. The record holds
 * key/value pairs in the Record data list (id, name, type, info, quotaUsage and two dedupe flags)
 * and a list of Dest entries. The BackupSet constructor reads the set's fields, picks a
 * type-specific info text, turns system destinations into concrete ones and adds pool members,
 * computes quota usage, and adds the dedupe flags. parseBytes rebuilds the record from bytes.
 * write emits the superclass pairs, then a destination count and each Dest in list order.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.adt.ByteStream; // ByteList -> built ByteStream (Record.write's byte writer: addInt = writeInt, length = getDataSize)
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.microsoft.MssqlConstants;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.ExchangeVersions;
import com.ixdaria.cbs.MapiConfig;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileScope;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

public class BSet extends Record
{
	/**
	 * Shared by every constructor, parseBytes and write; its order is the order in which write
	 * emits the destinations.
	 */
	protected List<Dest> destinations = new LinkedList<Dest>();
	
	public BSet()
	{
		this(new LinkedList<DataPair>(), new LinkedList<Dest>());
	}
 
	
	public BSet(List<DataPair> dataList, List<Dest> destinations)
	{
		super(dataList);
		// Keeps the caller's list itself, so later changes made through either reference show in
		// both.
		this.destinations = destinations;
	}
	
	public BSet(BSet bset)
	{
		super(bset);
		// A new list holding the same Dest objects, so adding to or removing from the copy leaves
		// the source's list alone, but the entries themselves are shared.
		destinations = new LinkedList<Dest>(bset.destinations);
	}
 
	
	public BSet(BackupSet bset)
	{
		// Pairs are pushed in a fixed order: id, name, type, info, then quotaUsage and the two
		// dedupe flags once destinations are added.
		pushPairToDataList("id", bset.getID());
		
		pushPairToDataList("name", bset.getName());
		
		pushPairToDataList("type", bset.getType());
		
		String sInfo = getSetInfo(bset);
		// getSetInfo can yield null (for example from getOS), so the pair is stored as an empty
		// string instead.
		pushPairToDataList("info", (sInfo == null ? "" : sInfo));
		
		for (AbstractDestination ad : bset.getDestinationSettings().getDestinationList())
		{
			ad = ad instanceof SystemDestination ? com.ixdaria.obs.core.cxp.ObsToCloudConverter.convertSystemDestination((SystemDestination) ad, null) : ad; // DestinationResolver.resolve -> the converter of a set's system destination to the server's concrete one (no policy list: the server setting stays)
			addDestination(ad);
		}
		
		try
		{
			com.ixdaria.obs.core.cxp.User user = (com.ixdaria.obs.core.cxp.User) bset.getUser();
			// Quota usage needs the set's owner as the server-side User; a failed cast or a failed
			// calculation becomes an IllegalStateException, so construction fails rather than
			// leaving out quotaUsage.
			pushPairToDataList("quotaUsage", Long.toString(QuotaUsageCalculator.getQuotaUsage(user, user.getModuleSettings(), bset)));
		}
		catch (Exception ex)
		{
			throw new IllegalStateException("Failed to insert quota usage: " + ex.getMessage(), ex);
		}
		
		addDedupeFlags(bset);
	}
	
	private void addDedupeFlags(BackupSet bset)
	{
		// Worked cases: enabled with scope ALL_FILES gives bSetDedupe Y and hasDedupe Y; enabled
		// with any other scope gives N and Y; disabled or missing settings give N and N.
		DeduplicationSettings dedupeSettings = bset != null ? bset.getDeduplicationSettings() : null;
		
		boolean hasDedupeEnable = dedupeSettings != null && dedupeSettings.isEnabled();
		boolean bSetDedupeEnable = dedupeSettings != null && dedupeSettings.getScope() == FileScope.ALL_FILES;
		
		// dedupe enabled for all files
		pushPairToDataList("bSetDedupe", hasDedupeEnable && bSetDedupeEnable ? "Y" : "N");
		
		// dedupe enabled
		pushPairToDataList("hasDedupe", hasDedupeEnable ? "Y" : "N");
	}
	
	/**
	 * One entry for a plain destination.
	 * For a pooled (group) destination, one entry for the pool and one for each of its destinations.
	 */
	private void addDestination(AbstractDestination ad)
	{
		// A null destination adds no entry.
		if (ad == null)
		{
			return;
		}
		
		if (ad instanceof PooledDestination)
		{
			PooledDestination pd = (PooledDestination) ad;
			pushDestToList(new Dest(pd));
			
			// The pool's ID is handed to each member Dest so that the member entries, which follow
			// the pool entry, can be tied back to it.
			String sID = pd.getID();
			for (AbstractDestination ad2 : pd.getDestinationList())
			{
				pushDestToList(new Dest(ad2, sID));
			}
		}
		else
		{
			pushDestToList(new Dest(ad));
		}
	}
	
	
	
	
	
	public void pushDestToList(Dest dest)
	{
		destinations.add(dest);
	}
	
	
	
	
	
	/**
	 * Returns the live list, so changes made by callers affect what write emits.
	 */
	public List<Dest> getDestList()
	{
		return destinations;
	}
	
	
	
	
	
	@Override
	@SneakyThrows
	public int parseBytes(byte[] data, int iOffset, int iNumBytes)
	{
		// Reads Base64-encoded strings in a fixed order: id, name, type and info, then a 4-byte
		// destination count and that many Dest records, then quotaUsage, bSetDedupe and hasDedupe.
		// It returns the index just past the last byte read.
		int iIdx = iOffset;
 
		try
		{
 
			StringBuffer szBuf = null;
 
			// Starts a new pair list, so pairs from an earlier parse or constructor are not
			// carried into the result.
			this.dataList = new LinkedList<DataPair>();
			/** id (encoded)
			  * name (encoded)
			  * type (encoded)
			 */
		    szBuf = new StringBuffer(512);
		    
		    	    
		    iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("id", (new String (Base64Codec.decode(szBuf.toString()))));
			
			iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("name", (new String (Base64Codec.decode(szBuf.toString()))));
			
			iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("type", (new String (Base64Codec.decode(szBuf.toString()))));
			
			iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("info", (new String (Base64Codec.decode(szBuf.toString()))));
 
			// The count takes 4 bytes at iIdx, which is why the index is advanced by 4 by hand.
			int numDest = ByteUtil.readInt(data, iIdx, true);
			iIdx += 4;
			
			// A zero or negative count reads no Dest records, and parsing goes straight on to
			// quotaUsage.
			if (numDest > 0)
			{
				int i = 0;
				for (; i < numDest; i++)
				{
					Dest dest = new Dest();
					// Each Dest is given every byte left in the array, not just those inside
					// iNumBytes, and returns the index where it stopped.
					iIdx = dest.parseBytes(data, iIdx, data.length - iIdx);
					destinations.add(dest);
				}
			}
 
			iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("quotaUsage", (new String (Base64Codec.decode(szBuf.toString()))));
			
			iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("bSetDedupe", (new String (Base64Codec.decode(szBuf.toString()))));
			
			iIdx = StringUtil.parseString(data, iIdx, true, "UTF8", szBuf);
			pushPairToDataList("hasDedupe", (new String (Base64Codec.decode(szBuf.toString()))));
			
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new BptreeException("[User.parseBytes] Unexpected UnsupportedEncodingException", ex);
		}
 
		// The range check runs only after every field is read. For example, with iOffset 10 and
		// iNumBytes 100, an end index of 115 exceeds 110 and throws.
		if (iIdx > iNumBytes + iOffset)
		{
			throw new BptreeException("[User.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (iNumBytes + iOffset));
		}
 
		return iIdx;
	}
 
	
	
	
	
	/**
	 * This method make a clone of current object. 
	 */
	@Override
	public BSet copy()
	{
		return new BSet(this);
	}
 
	
	
	
	
	@Override
	public int write(ByteStream aList)
	{
		super.write(aList);
		// The count is written before the records because parseBytes reads the count first to know
		// how many Dest records follow.
		aList.writeInt(destinations.size());  //write number of destinations
		
		for (Iterator<Dest> it = destinations.iterator(); it.hasNext();)
		{
			Dest dest = it.next();
			dest.write(aList);
		}
		
		// Returns the stream's whole data size, which includes anything the stream held before
		// this call.
		return aList.getDataSize();
	}
	
	/**
	 * Chooses the info text by exact type string: the OS for file and database types, and a
	 * version text for the Exchange, MAPI, Hyper-V and VMware types. MSSQL gets the display name
	 * of its backup mode. Some types get "N/A". Cloud File gets its source type, or "N/A" when
	 * that is null. Office 365 and Google Workspace get "Server" or "Client", and ProxmoxVE gets
	 * one of two fixed keys. Any other type, or a null set, gives "".
	 */
	private String getSetInfo(BackupSet bset)
	{
		String info = "";
		String setType;
		if (bset == null)
			return info;
		
		setType = bset.getType();
		
		if (StringUtil.isEqual("FILE", setType) ||
		    StringUtil.isEqual("Lotus Domino", setType) ||
			StringUtil.isEqual("MySQL", setType) || 
			StringUtil.isEqual("Oracle Database Server", setType))
		{
			return bset.getOS();
		}
		else if (StringUtil.isEqual("Microsoft Exchange Server", setType) ||
		         StringUtil.isEqual("Microsoft Exchange Mail (MAPI)", setType) ||
				 StringUtil.isEqual("Microsoft Windows Virtualization", setType) ||
				 StringUtil.isEqual("VMware Virtualization", setType))
		{
			return getVersionText(bset);
		}
		else if (StringUtil.isEqual("Microsoft SQL Server", setType))
		{
			return lookupBackupModeName(bset.getMSSQLBackupMode());
		}
		else if (StringUtil.isEqual("Lotus Notes", setType) ||
				StringUtil.isEqual("Microsoft Windows System Backup", setType) ||
				StringUtil.isEqual("ShadowProtect Bare Metal", setType) ||
				StringUtil.isEqual("System State", setType))
		{
			return "N/A";
		}
		else if (StringUtil.isEqual("Cloud File", setType))
		{
			return Optional.ofNullable(bset.getCloudFileSourceType()).orElse("N/A");
		}
		else if (StringUtil.isEqual("Office 365 Exchange Online", setType) || StringUtil.isEqual("Google Workspace", setType))
		{
			return bset.isRunOnServer() ? "Server" : "Client";
		}
		else if (StringUtil.isEqual("ProxmoxVE", setType))
		{
			return bset.isCluster() ? "APPVERSION_PVE_CLUSTER" : "APPVERSION_PVE";
		}
		else
			return "";
	}
	
	/**
	 * A linear search of MssqlConstants.backupTypes; a mode that matches no option gives "".
	 */
	private String lookupBackupModeName(String executeType)
	{
		for (LocationOption lo : MssqlConstants.backupTypes)
		{
			if (StringUtil.isEqual(lo.getValue(), executeType))
				return lo.getDisplayName();
		}
		return "";
	}
 
	private String getVersionText(BackupSet bset)
	{
		String text = "";
		if (bset == null)
			return text;
		
		String bsetType = bset.getType();
		String aVersion = bset.getApplicationVersion();
		
		// Starts empty, so a type with no table makes the loop find nothing and the method return
		// "".
		LocationOption versions[];
		Boolean proceeds = true;
		
		versions = new LocationOption[0];
		if (StringUtil.isEqual("Microsoft Exchange Server", bsetType))
			versions = ExchangeVersions.VERSIONS;
		else if (StringUtil.isEqual("Microsoft Exchange Mail (MAPI)", bsetType))
			versions = MapiConfig.VERSIONS;
		else if (StringUtil.isEqual("Microsoft Windows Virtualization", bsetType))
			versions = HyperVUtils.serverVersions;
		else if (StringUtil.isEqual("VMware Virtualization", bsetType))
		{
			versions = IConstants.VERSION_OPTIONS;
			// For VMware the display name is returned whole; every other table has its first run
			// of letters, hyphens and spaces removed. For example, a display name "Hyper-V 2019"
			// would become "2019".
			proceeds = false;
		}
		
		for (LocationOption lo : versions)
		{
			if (StringUtil.isEqual(aVersion, lo.getValue()))
			{
				// strip the leading product name from the version text
				if (proceeds)
					return lo.getDisplayName().replaceFirst("[a-zA-Z- ]+", "");
				else
					return lo.getDisplayName();
			}
		}
 
		return text;
	}
	
	
}

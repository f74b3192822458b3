/*
 * Struts form bean holding a user-settings quota policy: a user quota and a shared quota, each
 * either per destination or one total, plus destination entry lists and the table beans the page
 * edits. updateQuota copies each table row onto the destination entry with the same key, user list
 * first and then shared list, and when validate is set it throws an Exception for inconsistent
 * settings. clone copies the settings into a new or given bean, merging destination lists by key
 * so the target keeps its list and matching entry objects. reset clears the flags before Struts
 * fills the form from a request.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.FixedPointMath;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserSettingsBean$QuotaBean extends ActionForm
{
	private boolean compress;
	private boolean sharedQuotaEnable;
	private boolean userQuotaEnable;
	/**
	 * Set to true by reset, unlike the other flags, so a request that omits it leaves default mode
	 * on.
	 */
	private boolean userQuotaDefaultMode;
	/**
	 * Held as the name of a User$QuotaType constant; validation branches on PER_DESTINATION_QUOTA
	 * and TOTAL_QUOTA, and with both quotas enabled it must equal sharedQuotaType.
	 */
	private String quotaType;
	private long totalQuota;
	private String sharedQuotaType;
	private long sharedTotalQuota;
	/**
	 * Percent of sharedTotalQuota; validation requires 1 to 100 when the shared quota type is
	 * TOTAL_QUOTA.
	 */
	private int sharedTotalMaxPercentage;
	/**
	 * Both lists are matched to table rows and to clone targets by destination key; updateQuota
	 * only ever sets an entry's enabled flag to true.
	 */
	private List<EditUserSettingsBean$QuotaBean$DestinationQuota> destinationUserQuotaList;
	private List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> destinationShareQuotaList;
	/**
	 * Table beans whose rows the update methods read; clone gives the target fresh ones instead of
	 * copying these.
	 */
	private ListQuotaBean listUserQuotaBean;
	private ListQuotaBean listShareQuotaBean;
	/**
	 * Neither constructor sets this, so it stays null until setQuotaUnitList is called, and clone
	 * does not copy it.
	 */
	private List<SelectOption> quotaUnitList;
	private List<SelectOption> quotaOptionList;

	public EditUserSettingsBean$QuotaBean()
	{
		// Defaults: compress on, shared quota and per-user mode off, default mode on, empty lists,
		// both types PER_DESTINATION_QUOTA, both totals 100 and a 50 percent shared maximum; the
		// share list comes before the user list in the argument order.
		this(true, false, ListQuotaBean.getListQuotaBean(true, false), ListQuotaBean.getListQuotaBean(true, true), false, true, new ArrayList(), new ArrayList(), new ArrayList(), User$QuotaType.PER_DESTINATION_QUOTA.name(), 100, User$QuotaType.PER_DESTINATION_QUOTA.name(), 100, 50);
	}

	/**
	 * perUserMode becomes userQuotaEnable and use_obs_default becomes userQuotaDefaultMode; lists
	 * and table beans are stored by reference, not copied.
	 */
	public EditUserSettingsBean$QuotaBean(boolean compress, boolean sharedQuotaEnable, ListQuotaBean listUserQuotaBean, ListQuotaBean listShareQuotaBean, boolean perUserMode, boolean use_obs_default, List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> destinationShareQuotaList, List<EditUserSettingsBean$QuotaBean$DestinationQuota> destinationUserQuotaList, List<SelectOption> quotaOptionList, String userQuotaType, long userTotalQuota, String sharedQuotaType, long sharedTotalQuota, int sharedTotalMaxPercentage)
	{ 
		this.compress						= compress;
		this.sharedQuotaEnable				= sharedQuotaEnable;
		this.listUserQuotaBean				= listUserQuotaBean;
		this.listShareQuotaBean				= listShareQuotaBean;
		this.userQuotaEnable				= perUserMode;
		this.userQuotaDefaultMode 			= use_obs_default;
		this.destinationUserQuotaList		= destinationUserQuotaList;
		this.destinationShareQuotaList		= destinationShareQuotaList;
		this.quotaOptionList				= quotaOptionList;
		this.totalQuota						= userTotalQuota;
		this.quotaType						= userQuotaType;
		this.sharedTotalQuota				= sharedTotalQuota;
		this.sharedQuotaType				= sharedQuotaType;
		this.sharedTotalMaxPercentage		= sharedTotalMaxPercentage;
	}

	public boolean isEnable()
	{
		return true;
	}
	
	public boolean isCompress()
	{
		return compress;
	}

	public void setCompress(boolean compress)
	{
		this.compress = compress;
	}

	public boolean isSharedQuotaEnable()
	{
		return sharedQuotaEnable;
	}
	
	public void setSharedQuotaEnable(boolean sharedQuotaEnable)
	{
		this.sharedQuotaEnable = sharedQuotaEnable;
	}

	/**
	 * @return the userQuotaEnable
	 */
	public boolean isUserQuotaEnable()
	{
		return userQuotaEnable;
	}
	
	/**
	 * @param userQuotaEnable the userQuotaEnable to set
	 */
	public void setUserQuotaEnable(boolean userQuotaEnable)
	{
		this.userQuotaEnable = userQuotaEnable;
	}

	/**
	 * @return the userQuotaDefaultMode
	 */
	public boolean isUserQuotaDefaultMode()
	{
		return userQuotaDefaultMode;
	}

	/**
	 * @param userQuotaDefaultMode the userQuotaDefaultMode to set
	 */
	public void setUserQuotaDefaultMode(boolean userQuotaDefaultMode)
	{
		this.userQuotaDefaultMode = userQuotaDefaultMode;
	}

	/**
	 * @param quotaUnitList the quotaUnitList to set
	 */
	public void setQuotaUnitList(List<SelectOption> quotaUnitList)
	{
		this.quotaUnitList = quotaUnitList;
	}

	/**
	 * @param destinationUserQuotaList the destinationUserQuotaList to set
	 */
	public void setUserDestinationQuotaList(List<EditUserSettingsBean$QuotaBean$DestinationQuota> destinationUserQuotaList)
	{
		this.destinationUserQuotaList = destinationUserQuotaList;
	}

	/**
	 * @return the destinationUserQuotaList
	 */
	public List<EditUserSettingsBean$QuotaBean$DestinationQuota> getDestinationUserQuotaList()
	{
		return this.destinationUserQuotaList;
	}

	/**
	 * @return the quotaUnitList
	 */
	public List<SelectOption> getQuotaUnitList()
	{
		return quotaUnitList;
	}

	/**
	 * @param destinationShareQuotaList the destinationShareQuotaList to set
	 */
	public void setDestinationShareQuotaList(List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> destinationShareQuotaList)
	{
		this.destinationShareQuotaList = destinationShareQuotaList;
	}

	/**
	 * @return the destinationShareQuotaList
	 */
	public List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> getDestinationShareQuotaList()
	{
		return this.destinationShareQuotaList;
	}

	/**
	 * @return the listUserQuotaBean
	 */
	public ListQuotaBean getListUserQuotaBean()
	{
		return listUserQuotaBean;
	}

	/**
	 * @param listUserQuotaBean the listUserQuotaBean to set
	 */
	public void setListUserQuotaBean(ListQuotaBean listUserQuotaBean)
	{
		this.listUserQuotaBean = listUserQuotaBean;
	}

	/**
	 * @return the listShareQuotaBean
	 */
	public ListQuotaBean getListShareQuotaBean()
	{
		return listShareQuotaBean;
	}

	/**
	 * @param listShareQuotaBean the listShareQuotaBean to set
	 */
	public void setListShareQuotaBean(ListQuotaBean listShareQuotaBean)
	{
		this.listShareQuotaBean = listShareQuotaBean;
	}

	/**
	 * @return the quotaOptionList
	 */
	public List<SelectOption> getQuotaOptionList()
	{
		return quotaOptionList;
	}

	/**
	 * @param quotaOptionList the quotaOptionList to set
	 */
	public void setQuotaOptionList(List<SelectOption> quotaOptionList)
	{
		this.quotaOptionList = quotaOptionList;
	}
	
	/**
	 * @return the totalQuota
	 */
	public long getTotalQuota()
	{
		return totalQuota;
	}

	/**
	 * @param totalQuota the totalQuota to set
	 */
	public void setTotalQuota(long totalQuota)
	{
		this.totalQuota = totalQuota;
	}

	/**
	 * return the quotaType
	 */
	public String getQuotaType()
	{
		return this.quotaType;
	}
	
	/**
	 * @param quotaType the quotaType to set
	 */
	public void setQuotaType(String quotaType)
	{
		this.quotaType = quotaType;
	}

	/**
	 * return the sharedQuotaType
	 */
	public String getSharedQuotaType()
	{
		return this.sharedQuotaType;
	}
	
	/**
	 * @param sharedQuotaType the sharedQuotaType to set
	 */
	public void setSharedQuotaType(String sharedQuotaType)
	{
		this.sharedQuotaType = sharedQuotaType;
	}

	/**
	 * return the sharedTotalQuota
	 */
	public long getSharedTotalQuota()
	{
		return this.sharedTotalQuota;
	}
	
	/**
	 * @param sharedTotalQuota the sharedTotalQuota to set
	 */
	public void setSharedTotalQuota(long sharedTotalQuota)
	{
		this.sharedTotalQuota = sharedTotalQuota;
	}

	/**
	 * return the sharedTotalMaxPercentage
	 */
	public int getSharedTotalMaxPercentage()
	{
		return this.sharedTotalMaxPercentage;
	}
	
	/**
	 * @param sharedTotalMaxPercentage the sharedTotalMaxPercentage to set
	 */
	public void setSharedTotalMaxPercentage(int sharedTotalMaxPercentage)
	{
		this.sharedTotalMaxPercentage = sharedTotalMaxPercentage;
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, jakarta.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before copying request parameters onto the form, so a flag whose
		// parameter is absent from the request would otherwise keep its previous value.
		this.setCompress(false);
		this.setSharedQuotaEnable(false);
		
		this.setUserQuotaEnable(false);
		this.setUserQuotaDefaultMode(true);
	}
	
	public EditUserSettingsBean$QuotaBean clone()
	{
		return clone(new EditUserSettingsBean$QuotaBean());
	}
	
	/**
	 * Copies this bean's settings into quota and returns it; the target's quotaOptionList and
	 * quotaUnitList are left as they were.
	 */
	public EditUserSettingsBean$QuotaBean clone(EditUserSettingsBean$QuotaBean quota)
	{
		if (quota == null)
		{
			// With no target, clone() builds a default bean and calls back here with it, so the
			// result is a new instance.
			return clone();
		}
		
		quota.setCompress(this.isCompress());
		quota.setSharedQuotaEnable(this.isSharedQuotaEnable());
		quota.setUserQuotaEnable(this.isUserQuotaEnable());
		quota.setUserQuotaDefaultMode(this.isUserQuotaDefaultMode());
		// The target's current lists are passed in so their list objects and entries with matching
		// keys are reused; a null list here gives the target a null list.
		quota.setUserDestinationQuotaList(cloneUserDestQuotaList(quota.getDestinationUserQuotaList()));
		quota.setDestinationShareQuotaList(cloneSharedDestQuotaList(quota.getDestinationShareQuotaList()));
		// Fresh table beans, so rows from this bean's tables are not carried over.
		quota.setListUserQuotaBean(ListQuotaBean.getListQuotaBean(true, false));
		quota.setListShareQuotaBean(ListQuotaBean.getListQuotaBean(true, true));
		quota.setQuotaType(this.getQuotaType());
		quota.setTotalQuota(this.getTotalQuota());
		quota.setSharedQuotaType(this.getSharedQuotaType());
		quota.setSharedTotalQuota(this.getSharedTotalQuota());
		quota.setSharedTotalMaxPercentage(this.getSharedTotalMaxPercentage());
		
		return quota;
	}
	
	/**
	 * SneakyThrows lets the checked Exception from the type check and helpers escape without a
	 * throws clause; callers get it at run time even though the compiler does not make them catch
	 * it.
	 */
	@SneakyThrows
	public void updateQuota(boolean validate, HttpServletRequest request) 
	{
		// With both quotas enabled they must share a type, for example both TOTAL_QUOTA; this runs
		// before either list is touched, so a mismatch changes no entry.
		if (this.isUserQuotaEnable() && this.isSharedQuotaEnable() && !StringUtil.isEqual(this.getSharedQuotaType(), this.getQuotaType()))
		{
			throw(new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.quota.InvalidTypes")));
		}
		
		// An exception from the user step stops the shared step from running.
		updateUserQuota(validate, request);
		updateSharedQuota(validate, request);
	}
	
	private void updateUserQuota(boolean validate, HttpServletRequest request) throws Exception
	{
		// With no table or rows there is nothing to copy, and validation is skipped too, even when
		// validate is set.
		if (this.getListUserQuotaBean() == null || this.getListUserQuotaBean().getRows() == null)
		{
			return;
		}
		
		ListQuotaBean listUserQuotaBean = this.getListUserQuotaBean();
		List<EditUserSettingsBean$QuotaBean$DestinationQuota> destQuotaList = this.getDestinationUserQuotaList();
		
		for (ListTableRow row : listUserQuotaBean.getRows())
		{
			// Rows too short to hold columns 1, 4 and 5 are skipped without error.
			if (row.getCols() == null || row.getCols().size() < 6)
			{
				continue;
			}
			
			String destKey = row.getCols().get(1).getData().toString();
			// Text that Float.parseFloat cannot read throws NumberFormatException out of
			// updateQuota, after earlier rows have already been applied.
			float quota = Float.parseFloat(row.getCols().get(4).getData().toString());
			String quotaUnit = row.getCols().get(5).getData().toString();
			
			// Linear search by key: only the first entry with that key is updated, and a row whose
			// key matches no entry changes nothing.
			for (EditUserSettingsBean$QuotaBean$DestinationQuota quot : destQuotaList)
			{
				if (!quot.getDestinationKey().equals(destKey))
				{
					continue;
				}
				
				// Entries with no table row keep their previous enabled state, since nothing here
				// sets it to false.
				quot.setEnabled(true);
				quot.setQuota(quota);
				quot.setQuotaUnit(quotaUnit);
				
				break;
			}
		}

    	// Validation runs after the copy, so entries stay updated even when it throws.
    	if (validate && this.isUserQuotaEnable())
    	{
			// Counts entries whether enabled or not; types other than PER_DESTINATION_QUOTA and
			// TOTAL_QUOTA are not checked.
			if (User$QuotaType.PER_DESTINATION_QUOTA.name().equals(this.getQuotaType()) && destQuotaList.size() <= 0)		
			{
				throw(new Exception("User quota enable with empty quota list"));
			}
			else if (User$QuotaType.TOTAL_QUOTA.name().equals(this.getQuotaType())) 
			{
				if (this.getTotalQuota() <= 0) 
				{
					throw(new Exception(MessageLookup.getMessage(request, "jsp.js_variable.InvalidMsg.PositiveInteger", MessageLookup.getMessage(request, "jsp.obs.access.user.quota.TotalQuota"))));
				}
			}
		}
	}
	
	private void updateSharedQuota(boolean validate, HttpServletRequest request) throws Exception
	{
		if (this.getListShareQuotaBean() == null || this.getListShareQuotaBean().getRows() == null)
		{
			return;
		}
		
		ListQuotaBean listShareQuotaBean = this.getListShareQuotaBean();
		List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> destQuotaList = this.getDestinationShareQuotaList();
		
		for (ListTableRow row : listShareQuotaBean.getRows())
		{
			// Shared rows need index 6 for the share percent, so a six-column row is skipped here.
			if (row.getCols() == null || row.getCols().size() < 7)
			{
				continue;
			}
			
			String destKey = row.getCols().get(1).getData().toString();
			float quota = Float.parseFloat(row.getCols().get(4).getData().toString());
			String quotaUnit = row.getCols().get(5).getData().toString();
			// Integer.parseInt rejects text such as 50.5, unlike the quota column, which is parsed
			// as a float.
			int sharedPercent = Integer.parseInt(row.getCols().get(6).getData().toString());
			for (EditUserSettingsBean$QuotaBean$DestinationShareQuota quot : destQuotaList)
			{
				if (!quot.getDestinationKey().equals(destKey))
				{
					continue;
				}
				
				quot.setEnabled(true);
				quot.setQuota(quota);
				quot.setQuotaUnit(quotaUnit);
				quot.setSharePercent(sharedPercent);
				
				break;
			}
		}

  		if (validate && this.isSharedQuotaEnable())
  		{
    		if (User$QuotaType.PER_DESTINATION_QUOTA.name().equals(this.getSharedQuotaType()) && destQuotaList.size() <= 0)		
    		{
    			throw(new Exception("Shared quota enable with empty quota list"));
    		}
    		else if (User$QuotaType.TOTAL_QUOTA.name().equals(this.getSharedQuotaType())) 
    		{
    			// Prefix for the shared-quota labels; SP + "TotalQuota" names the label put into
    			// the message.
    			String SP = "jsp.obs.policy.userSettings.quota.SharedQuota.";
    			if (this.getSharedTotalQuota() <= 0) 
    			{
    				throw(new Exception(MessageLookup.getMessage(request, "jsp.js_variable.InvalidMsg.PositiveInteger", MessageLookup.getMessage(request, SP + "TotalQuota"))));
    			}
    			
    			if (this.getSharedTotalMaxPercentage() <= 0 || this.getSharedTotalMaxPercentage() > 100)
    			{
    				throw(new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.InvalidPercentage")));
    			}
    			
    			// the shared part of the total quota must come to at least one unit
    			long sharedPercentage = FixedPointMath.toFixed(this.getSharedTotalMaxPercentage());				
    			if (FixedPointMath.multiply(this.getSharedTotalQuota(), FixedPointMath.divide(sharedPercentage, FixedPointMath.toFixed(100L))) < 1) 
    			{
    				throw(new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.InvalidPercentageQuota")));
    			}
    		}
  		}
	}
	
	/**
	 * Merges this bean's user entries into destQuotaList by key and returns that list. Example:
	 * this list [A, B] and target [B2, C2] gives [copy of A, B2 filled from B]; C2 is dropped
	 * because this list has no entry with its key.
	 */
	private List<EditUserSettingsBean$QuotaBean$DestinationQuota> cloneUserDestQuotaList(List<EditUserSettingsBean$QuotaBean$DestinationQuota> destQuotaList)
	{
		// A null source list yields null and leaves destQuotaList untouched.
		if (this.destinationUserQuotaList == null)
		{
			return null;
		}
		
		if (destQuotaList == null)
		{
			destQuotaList = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationQuota>(this.destinationUserQuotaList.size());
		}
		
		List<EditUserSettingsBean$QuotaBean$DestinationQuota> cloneDestQuotaList = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationQuota>(this.destinationUserQuotaList.size());
		for (EditUserSettingsBean$QuotaBean$DestinationQuota destQuota : this.destinationUserQuotaList)
		{
			int destQuotaIdx = -1;
			// Each match is removed below, so with duplicate keys, such as [B, B] against target
			// [B2], the first B reuses B2 and the second gets a fresh clone.
			for (int i = 0; i < destQuotaList.size(); i++)
			{
				EditUserSettingsBean$QuotaBean$DestinationQuota tmpDestQuota = destQuotaList.get(i);
				
				if (destQuota.getDestinationKey().equals(tmpDestQuota.getDestinationKey()))
				{
					destQuotaIdx = i;
					break;
				}
			}
			
			EditUserSettingsBean$QuotaBean$DestinationQuota tmpDestQuota = null;
			if (destQuotaIdx == -1)
			{
				tmpDestQuota = destQuota.clone();
			}
			else
			{
				tmpDestQuota = destQuota.clone(destQuotaList.remove(destQuotaIdx));
			}
			
			cloneDestQuotaList.add(tmpDestQuota);
		}
		
		// The list is cleared and refilled rather than replaced, so the list object the caller
		// passed is the one returned, now in source order.
		destQuotaList.clear();
		destQuotaList.addAll(cloneDestQuotaList);
		
		return destQuotaList;
	}
	
	/**
	 * Same merge as cloneUserDestQuotaList, for shared entries; each entry's clone also copies the
	 * share percent.
	 */
	private List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> cloneSharedDestQuotaList(List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> destQuotaList)
	{
		if (this.destinationShareQuotaList == null)
		{
			return null;
		}
		
		if (destQuotaList == null)
		{
			destQuotaList = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationShareQuota>(this.destinationShareQuotaList.size());
		}
		
		List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> cloneDestQuotaList = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationShareQuota>(this.destinationShareQuotaList.size());
		for (EditUserSettingsBean$QuotaBean$DestinationShareQuota destQuota : this.destinationShareQuotaList)
		{
			int destQuotaIdx = -1;
			for (int i = 0; i < destQuotaList.size(); i++)
			{
				EditUserSettingsBean$QuotaBean$DestinationShareQuota tmpDestQuota = destQuotaList.get(i);
				
				if (destQuota.getDestinationKey().equals(tmpDestQuota.getDestinationKey()))
				{
					destQuotaIdx = i;
					break;
				}
			}
			
			EditUserSettingsBean$QuotaBean$DestinationShareQuota tmpDestQuota = null;
			if (destQuotaIdx == -1)
			{
				tmpDestQuota = destQuota.clone();
			}
			else
			{
				tmpDestQuota = destQuota.clone(destQuotaList.remove(destQuotaIdx));
			}
			
			cloneDestQuotaList.add(tmpDestQuota);
		}
		
		destQuotaList.clear();
		destQuotaList.addAll(cloneDestQuotaList);
		
		return destQuotaList;
	}
}

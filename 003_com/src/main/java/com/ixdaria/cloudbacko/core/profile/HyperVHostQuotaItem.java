/*
 * One host inside a virtual machine's quota item, with its CPU socket count stored under
 * "iNumCPUSocket". When the owner counts by socket, its usage and label show that count; otherwise
 * the base usage applies.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.Messages;
import com.ixdaria.obx.core.profile.QuotaItem;

public class HyperVHostQuotaItem extends HyperVQuotaItem
{
	protected HyperVHostQuotaItem(final HyperVQuota owner, String sItemName)
	{
		super(owner, sItemName);
	}
	
	protected HyperVHostQuotaItem(final HyperVQuota owner, String sItemName, final int iNumCPUSocket, String sBackupJobName)
	{
		super(owner, sItemName, sItemName, sBackupJobName);
		setCpuSocketNum(iNumCPUSocket);
	}
	
	protected int getCpuSocketNum()
	{
		int iRet;
		try
		{
			// A missing or unreadable value falls back to one socket.
			iRet = getInt("iNumCPUSocket");
		}
		catch (Throwable t)
		{
			iRet = 1;
		}

		return iRet;
	}
	
	protected void setCpuSocketNum(int iCpuSocket)
	{
		put("iNumCPUSocket", iCpuSocket);
	}

	@Override
	public int getUsage() 
	{
		if(owner.isSocketQuota())
		{
			return getCpuSocketNum();		
		}
		else
		{
			return super.getUsage();
		}			
	}
	
	@Override
	public String getLabel(boolean withCount)
	{
		String sRet = super.getDecodedId();
		if(owner.isSocketQuota())
		{
			sRet += ", " + Messages.MESSAGES.getMessage("CPU_SOCKET") + ": " + getCpuSocketNum();
		}			
		return sRet;
	}
	
	@Override
	public String getType()
	{
		return "Host";
	}
	
	public HyperVHostQuotaItem copyHyperVHostItem()
	{
		// The copy is rebuilt from the item's string form with the same owner, through the
		// constructor that sets no socket count itself.
		return new HyperVHostQuotaItem(owner, toString());
	}
	
	@Override
	public QuotaItem duplicate()
	{
		return copyHyperVHostItem();
	}
}

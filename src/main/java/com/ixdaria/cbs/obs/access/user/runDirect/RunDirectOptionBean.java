/*
 * Holds the options chosen on the Run Direct options step as a form bean. These are the restore
 * destination, the migrate and power-on flags, the vMotion choice and whether it is offered,
 * whether an alternate destination is allowed, a preferred host address, a migration bandwidth
 * limit and delta-file checksum verification. Its buttons are wired to RunDirectOption's triggers.
 * reset clears the check-box flags before a submission is bound, and clone copies every option
 * field onto another bean instance.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obx.core.restore.pve.VmMigrateOptions;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class RunDirectOptionBean extends EditTabsBean implements IConstant
{
	public static final String NAME = "RunDirectOptionBean";

	/**
	 * Setter lookup is done once per class and shared by all instances; getSetterMethods hands
	 * this cached array to the base bean.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(RunDirectOptionBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private String sRestoreDest;

	private boolean bMigrate;

	private boolean bPowerOn;

	private boolean bMigrateByVMotion;

	private boolean bMigrateByVMotionEnabled;

	private boolean bAllowAltDest;
	
	private String sPreferredHostIpAddr;
	
	/**
	 * Starts at the bandwidth minimum from VmMigrateOptions rather than zero, so a bean that never
	 * receives a value still carries that minimum.
	 */
	private long lMigrateBwLimitKB = VmMigrateOptions.bwlimitMin;
	
	private boolean bVerifyDeltaFileChecksum;


	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = {};

	private static final ButtonInfo[] LEFT_BUTTONS = {};

	private static final ButtonInfo[] MID_BUTTONS = {};

	/**
	 * Default right-hand buttons, passed to the base constructor; Next is wired to startTrigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", RunDirectOption.prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", RunDirectOption.startTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RunDirectOption.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", RunDirectOption.helpTrigger)};

	/**
	 * Same buttons as RIGHT_BUTTONS without Help.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", RunDirectOption.prevTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", RunDirectOption.startTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", RunDirectOption.cancelTrigger)};


	public RunDirectOptionBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}
	
	public boolean isMigrateByVMotion()
	{
		return bMigrateByVMotion;
	}

	public void setMigrateByVMotion(boolean bMigrateByVMotion)
	{
		this.bMigrateByVMotion = bMigrateByVMotion;
	}
	
	public boolean isMigrateByVMotionEnabled()
	{
		return bMigrateByVMotionEnabled;
	}

	public void setMigrateByVMotionEnabled(boolean bMigrateByVMotionEnabled)
	{
		this.bMigrateByVMotionEnabled = bMigrateByVMotionEnabled;
	}

	public String getRestoreDest()
	{
		return sRestoreDest;
	}

	public void setRestoreDest(String sRestoreDest)
	{
		this.sRestoreDest = sRestoreDest;
	}

	public boolean isMigrate()
	{
		return bMigrate;
	}

	public void setMigrate(boolean bMigrate)
	{
		this.bMigrate = bMigrate;
	}

	public boolean isPowerOn()
	{
		return bPowerOn;
	}

	public void setPowerOn(boolean bPowerOn)
	{
		this.bPowerOn = bPowerOn;
	}
	
	public boolean isAllowAltDest()
	{
		return bAllowAltDest;
	}
	
	public void setAllowAltDest(boolean bAllowAltDest)
	{
		this.bAllowAltDest = bAllowAltDest;
	}
	
	public String getPreferredHostIpAddr()
	{
		return sPreferredHostIpAddr;
	}
	
	public void setPreferredHostIpAddr(String sPreferredHostIpAddr)
	{
		this.sPreferredHostIpAddr = sPreferredHostIpAddr;
	}

	public boolean isVerifyDeltaFileChecksum()
	{
		return bVerifyDeltaFileChecksum;
	}

	public void setVerifyDeltaFileChecksum(boolean bVerifyDeltaFileChecksum)
	{
		this.bVerifyDeltaFileChecksum = bVerifyDeltaFileChecksum;
	}

	public long getMigrateBwLimitKB()
	{
		return lMigrateBwLimitKB;
	}

	public void setMigrateBwLimitKB(long lMigrateBwLimitKB)
	{
		this.lMigrateBwLimitKB = lMigrateBwLimitKB;
	}

	/**
	 * Struts calls reset before copying request parameters into the bean, and an unticked check
	 * box sends no parameter, so clearing these four flags here is what lets them end up false.
	 * Restore destination, alternate-destination, vMotion-enabled, preferred host and bandwidth
	 * limit are not reset and keep their last values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setMigrate(false);
		setMigrateByVMotion(false);
		setPowerOn(false);
		setVerifyDeltaFileChecksum(false);
	}

	/**
	 * Builds a fresh bean, with the default buttons, and copies the option fields into it through
	 * clone(RunDirectOptionBean).
	 */
	@Override
	public RunDirectOptionBean clone()
	{
		return clone(new RunDirectOptionBean());
	}

	/**
	 * Copies all nine option fields onto the given bean and returns that same bean; nothing held
	 * by the base class, such as buttons or tabs, is touched.
	 */
	public RunDirectOptionBean clone(RunDirectOptionBean bean)
	{
		bean.setAllowAltDest(isAllowAltDest());

		bean.setRestoreDest(getRestoreDest());

		bean.setMigrate(isMigrate());
		
		bean.setMigrateByVMotionEnabled(isMigrateByVMotionEnabled());
		
		bean.setMigrateByVMotion(isMigrateByVMotion());

		bean.setPowerOn(isPowerOn());
		
		bean.setVerifyDeltaFileChecksum(isVerifyDeltaFileChecksum());
		
		bean.setPreferredHostIpAddr(getPreferredHostIpAddr());
		
		bean.setMigrateBwLimitKB(getMigrateBwLimitKB());

		return bean;
	}
}

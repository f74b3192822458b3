/*
 * Form state for the reminder page: the account the reminder is for and whether the user ticked
 * the option to stop showing it. MfaReminder fills in the account from the session and picks one
 * of the two right-button sets declared here. The Cancel button's trigger reads the tick box to
 * decide whether to turn reminders off.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.cxp.Account;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class MfaReminderBean extends EditTabsBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods( MfaReminderBean.class );

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] { };

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] { };

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] { };

	/**
	 * Default buttons passed to the superclass; MfaReminder replaces them with
	 * RIGHT_BUTTONS_NO_CANCEL when mobile authentication is enabled.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", MfaReminder.mfaAppRegisterTrigger ),
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", MfaReminder.cancelTrigger )
	};

	public static final ButtonInfo[] RIGHT_BUTTONS_NO_CANCEL = new ButtonInfo[] {
		new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", MfaReminder.mfaAppRegisterTrigger )
	};

	private boolean bNotShowReminder;

	/**
	 * Set by MfaReminder from the session; neither copied by clone nor cleared by reset.
	 */
	private Account mfaUser;

	public Account getMfaUser()
	{
		return mfaUser;
	}

	public void setMfaUser( Account mfaUser )
	{
		this.mfaUser = mfaUser;
	}

	//登陆状态
	public boolean isLoggedIn()
	{
		return getMfaUser() != null;
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public MfaReminderBean()
	{
		this( false );
	}

	public MfaReminderBean( boolean bNotShowReminder )
	{
		super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS );
		this.bNotShowReminder = bNotShowReminder;
	}

	//获取和设置是否点击了不再提醒选项
	public boolean isNotShowReminder()
	{
		return bNotShowReminder;
	}

	public void setNotShowReminder( boolean bNotShowReminder )
	{
		this.bNotShowReminder = bNotShowReminder;
	}

	@Override
	protected MfaReminderBean clone()
	{
		return clone( new MfaReminderBean() );
	}

	protected MfaReminderBean clone( MfaReminderBean bean )
	{
		if ( bean == null )
		{
			return clone();
		}

		// The clone's account stays null, so isLoggedIn on it returns false until setMfaUser is
		// called.
		bean.setNotShowReminder( isNotShowReminder() );

		return bean;
	}

	@Override
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		// Struts calls reset before populating the form, so an unticked box, which the browser
		// does not submit, reads as false.
		setNotShowReminder( false );
	}
}

/*
 * Form bean for the run-backup dialog, holding the chosen user and backup set, the job options and
 * the destinations with their tick state. RunBackup fills it through the setters and
 * importDestinationList, and clone copies it into the session bean. The tab and button arrays
 * passed to the parent are all empty.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.backup;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;

public class RunBackupBean extends EditTabsBean implements IConstant {
	/**
	 * Setter methods of this class, gathered once at class load and returned by getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(RunBackupBean.class);

	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}

	private static final boolean USE_FORM = true;

	public static final TabInfo[] TAB_LABELS = new TabInfo[] {
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
	};

	private String sUserName;
	private String sOwner;
	private String sBackupSet;
	private String sBackupSetName;
	private String sDeltaType;
	private boolean runRetentionPolicy;

	private boolean bDeduplicationEnabled;

	private String sBackupSetType;
	private List<DestinationBean> lDestination;
	
	/**
	 * Defaults: empty strings, retention off, deduplication on; type and destination list stay
	 * null.
	 */
	public RunBackupBean() {
		this("", "", "", "", "", false, true);
	}

	public RunBackupBean(String userName, String owner, String backupSet, String backupSetName, String deltaType,
			boolean runretentionPolicy, boolean deduplicationEnabled) {
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.sUserName = userName;
		this.sOwner = owner;
		this.sBackupSet = backupSet;
		this.sBackupSetName = backupSetName;
		this.sDeltaType = deltaType;
		this.runRetentionPolicy = runretentionPolicy;
		this.bDeduplicationEnabled = deduplicationEnabled;
	}

	/**
	 * The destination list is stored as given, not copied.
	 */
	public RunBackupBean(String userName, String owner, String backupSet, String backupSetName, String deltaType,
						 boolean runretentionPolicy, boolean deduplicationEnabled, String backupSetType, List<DestinationBean> listDest) {
		this(userName, owner, backupSet, backupSetName, deltaType, runretentionPolicy,  deduplicationEnabled);
		this.sBackupSetType = backupSetType;
		this.lDestination = listDest;		
	}

	public String getUserName() {
		return sUserName;
	}

	public void setUserName(String userName) {
		this.sUserName = userName;
	}

	public String getOwner() {
		return sOwner;
	}

	public void setOwner(String owner) {
		this.sOwner = owner;
	}

	public String getBackupSet() {
		return sBackupSet;
	}

	public void setBackupSet(String backupSet) {
		this.sBackupSet = backupSet;
	}

	public String getBackupSetName() {
		return sBackupSetName;
	}

	public void setBackupSetName(String backupSetName) {
		this.sBackupSetName = backupSetName;
	}
	public String getDeltaType() {
		return sDeltaType;
	}

	public void setDeltaType(String deltaType) {
		this.sDeltaType = deltaType;
	}

	public boolean isRunRetentionPolicy() {
		return runRetentionPolicy;
	}

	public void setRunRetentionPolicy(boolean runRetentionPolicy) {
		this.runRetentionPolicy = runRetentionPolicy;
	}
	public boolean isDeduplicationEnabled() {
		return bDeduplicationEnabled;
	}

	public void setDeduplicationEnabled(boolean bDeduplicationEnabled) {
		this.bDeduplicationEnabled = bDeduplicationEnabled;
	}

	public String getBackupSetType() { return sBackupSetType; }
	
	public void setBackupSetType(String backupSetType) {
		sBackupSetType = backupSetType;
	}

	public List<DestinationBean> getDestinationList() {
		return lDestination;
	}

	public void setDestinationList(List<DestinationBean> listDest) {
		lDestination = listDest;
	}

	/**
	 * True for every Proxmox set, otherwise only with two or more destinations; one destination of
	 * another type hides the list.
	 */
	public boolean isShowDestinationList() {
		return "ProxmoxVE".equals(getBackupSetType()) || (lDestination != null && lDestination.size() > 1);
	}

	/**
	 * Replaces the list with one entry per destination in source order. A failed image-URL lookup
	 * leaves that URL empty and a SQL failure while naming leaves the name empty; neither stops
	 * the loop. One customized-destination map serves every getDestName call of this import.
	 */
	public void importDestinationList(HttpServletRequest request, List<AbstractDestination> list) {
		lDestination = new ArrayList<>();
		HashMap mapCustomizedDestination = new HashMap<>();
		for (AbstractDestination dest : list) {
			String url = "";
			try {
				url = EditBackupReport.getCustDestTypeImageURL(dest.getID(), true, dest.getType(), request);
			} catch (IOException | SQLException e) {
			}
			String destName = "";
			try {
				Locale locale = MessageLookup.getLocale(request);

				// Google Workspace doc-copy destinations are labelled with their name, then in
				// brackets the localized destination kind and the Google account display name.
				if (dest instanceof GwsDocCopyDestination) {
					destName = new StringBuilder().append(((GwsDocCopyDestination)dest).getName())
						.append(" (")
						.append(CoreMessages.MessageBundle.getMessage("GWS_DOC_COPY_DESTINATION", locale))
						.append(", Google ")
						.append(MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.destination.Account"))
						.append(": ")
						.append(((GwsDocCopyDestination)dest).getUserDisplayName())
						.append(")").toString();
				} else {
					destName = EditUserProfileBean.getDestName(locale.toString(), dest, null, 
										mapCustomizedDestination, EditUserProfileBean.getOwner(request));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			lDestination.add(new DestinationBean(dest.getID(), destName, true, true, url));
		}
	}

	/**
	 * Struts calls this before copying a submit in; an unticked check box sends no value, so both
	 * flags are cleared first or they would stay true. Each destination's reset is called too.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setRunRetentionPolicy(false);
		setDeduplicationEnabled(false);
		if (lDestination != null) {
			for (DestinationBean bean : lDestination) {
				bean.reset(mapping, request);
			}
		}
	}
	
	public RunBackupBean clone() {
		return clone(new RunBackupBean());
	}

	/**
	 * Copies the fields into the given bean, or a fresh one when given null, and returns it. The
	 * destination list is shared by reference, and tabs and buttons are not copied.
	 */
	public RunBackupBean clone(RunBackupBean bean) {
		if (bean == null)
			return clone();
		bean.setUserName(getUserName());
		bean.setOwner(getOwner());
		bean.setBackupSet(getBackupSet());
		bean.setBackupSetName(getBackupSetName());
		bean.setDeltaType(getDeltaType());
		bean.setRunRetentionPolicy(isRunRetentionPolicy());
		bean.setDeduplicationEnabled(isDeduplicationEnabled());
		bean.setBackupSetType(getBackupSetType());
		bean.setDestinationList(getDestinationList());
		return bean;
	}
}

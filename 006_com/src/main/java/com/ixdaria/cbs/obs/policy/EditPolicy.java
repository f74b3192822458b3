/*
 * Prepares the policy editing screen and decides which page shows it. A request with an "id"
 * parameter loads a new or stored policy into the form bean, picks the tab set and remembers the
 * page mapping in the session. A request without "id" first offers the press to each list table's
 * button handlers in a fixed order, then rebuilds every table from the form's current lists and
 * returns the page used last. The tables cover contacts, advertisements, system and custom
 * destinations, backup set types, default and preempted values, preempted backup sets and mobile
 * destinations, and their create and delete buttons point at the shared static triggers declared
 * below. The static checks near the top refuse to disable or delete a system destination that a
 * user's backup set, or the policy's own values or preempted backup sets, still refers to; they
 * raise the localized error as an unchecked exception.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant.Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.profile.BocResponseView;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.bill.PackageManager;
import com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.BSetTypeListColumns;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetType;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListBackupSetTypesBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.general.GeneralListColumns;
import com.ixdaria.cbs.obs.policy.general.ListUserGroupsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.ListPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.PreemptedBSetListColumns;
import com.ixdaria.cbs.obs.policy.userSettings.AdvertisementListColumns;
import com.ixdaria.cbs.obs.policy.userSettings.CustomDestinationListColumns;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListAdvertisementsBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValueListColumns;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;

/**
 * Struts action for the policy editor; execute is its only entry point, and every other method
 * either builds part of the form bean or checks destination use. The EditPolicy type argument lets
 * the ITrigger constants below act on this class when list table buttons are pressed.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * Single shared instance passed as the trigger target to every getActionForward call that
	 * dispatches a list table button, in execute and in the get*ActionForward helpers.
	 */
	static final EditPolicy instance = new EditPolicy();

	/**
	 * Mapping used for the last full load. Each session keeps its own copy, which is reused when a
	 * request arrives without an "id" parameter. Stays null until a policy has been opened.
	 */
	private String mappingName = null;

	/**
	 * The trigger constants are static and final, so one trigger object of each kind is shared by
	 * every request and every table that refers to it. Apart from a few single ones, they come in
	 * create and delete pairs that the list builders below attach to the Create and Delete buttons
	 * of one table each.
	 */
	public static final ITrigger<EditPolicy> pageRefreshTrigger = new EditPolicyClosure();

	public static final ITrigger<EditPolicy> createListRowTrigger = new EditPolicyClosure30();

	public static final ITrigger<EditPolicy> createGroupRowTrigger = new EditPolicyClosure41();

	/**
	 * Attached by getNewListContactsBean to the email report contact table, both when a new policy
	 * is opened and when the table is rebuilt by listBccContacts.
	 */
	public static final ITrigger<EditPolicy> createBccContactTrigger = new EditPolicyClosure52();

	public static final ITrigger<EditPolicy> deleteBccContactTrigger = new EditPolicyClosure63();

	/**
	 * Attached by getNewListSysDestsBean, so they serve the backup set settings destination table
	 * and, through editDestOpt, the mobile destination table of a freshly created policy.
	 */
	public static final ITrigger<EditPolicy> createSysDestTrigger = new EditPolicyClosure74();

	public static final ITrigger<EditPolicy> deleteSysDestTrigger = new EditPolicyClosure85();

	public static final ITrigger<EditPolicy> createBSetRowTrigger = new EditPolicyClosure96();

	public static final ITrigger<EditPolicy> createValueRowTrigger = new EditPolicyClosure107();

	public static final ITrigger<EditPolicy> createSourceRowTrigger = new EditPolicyClosure2();

	public static final ITrigger<EditPolicy> deleteSourceRowTrigger = new EditPolicyClosure13();

	public static final ITrigger<EditPolicy> createFilterRowTrigger = new EditPolicyClosure22();

	public static final ITrigger<EditPolicy> deleteFilterRowTrigger = new EditPolicyClosure23();

	/**
	 * Used only by getNewListMobileSysDestsBean, which listMobileSysDests calls each time it
	 * rebuilds the mobile system destination table.
	 */
	public static final ITrigger<EditPolicy> createMobileSysDestTrigger = new EditPolicyClosure24();

	public static final ITrigger<EditPolicy> deleteMobileSysDestTrigger = new EditPolicyClosure25();

	/**
	 * listMobileCustomDests builds the Create button from this trigger only when more destinations
	 * can still be added, while setListMobileCustomDestsBean always attaches the matching delete
	 * trigger.
	 */
	public static final ITrigger<EditPolicy> createMobileCustomDestTrigger = new EditPolicyClosure26();

	public static final ITrigger<EditPolicy> deleteMobileCustomDestTrigger = new EditPolicyClosure27();

	/**
	 * Pair for the default-values name table built in listNames. Like the other general-section
	 * pairs that follow, it has no preempted counterpart, because listPreValues builds no general
	 * tables.
	 */
	public static final ITrigger<EditPolicy> createNameTrigger = new EditPolicyClosure28();

	public static final ITrigger<EditPolicy> deleteNameTrigger = new EditPolicyClosure29();

	public static final ITrigger<EditPolicy> createLotusDominoTrigger = new EditPolicyClosure31();

	public static final ITrigger<EditPolicy> deleteLotusDominoTrigger = new EditPolicyClosure32();

	public static final ITrigger<EditPolicy> createLotusNotesTrigger = new EditPolicyClosure33();

	public static final ITrigger<EditPolicy> deleteLotusNotesTrigger = new EditPolicyClosure34();

	public static final ITrigger<EditPolicy> createBackupSetRowTrigger = new EditPolicyClosure35();

	public static final ITrigger<EditPolicy> deleteBackupSetRowTrigger = new EditPolicyClosure36();

	public static final ITrigger<EditPolicy> createPolicyRowTrigger = new EditPolicyClosure37();

	public static final ITrigger<EditPolicy> deletePolicyRowTrigger = new EditPolicyClosure38();

	public static final ITrigger<EditPolicy> createCustomDestRowTrigger = new EditPolicyClosure39();

	public static final ITrigger<EditPolicy> deleteCustomDestRowTrigger = new EditPolicyClosure40();

	public static final ITrigger<EditPolicy> createUserRowTrigger = new EditPolicyClosure42();

	public static final ITrigger<EditPolicy> deleteUserRowTrigger = new EditPolicyClosure43();

	public static final ITrigger<EditPolicy> createMSSysBkpTrigger = new EditPolicyClosure44();

	public static final ITrigger<EditPolicy> deleteMSSysBkpTrigger = new EditPolicyClosure45();

	public static final ITrigger<EditPolicy> createMSSysStateBkpTrigger = new EditPolicyClosure46();

	public static final ITrigger<EditPolicy> deleteMSSysStateBkpTrigger = new EditPolicyClosure47();

	public static final ITrigger<EditPolicy> createMySQLTrigger = new EditPolicyClosure48();

	public static final ITrigger<EditPolicy> deleteMySQLTrigger = new EditPolicyClosure49();

	public static final ITrigger<EditPolicy> createOracleTrigger = new EditPolicyClosure50();

	public static final ITrigger<EditPolicy> deleteOracleTrigger = new EditPolicyClosure51();

	public static final ITrigger<EditPolicy> createVMwareTrigger = new EditPolicyClosure53();

	public static final ITrigger<EditPolicy> deleteVMwareTrigger = new EditPolicyClosure54();

	public static final ITrigger<EditPolicy> createShadowProtectTrigger = new EditPolicyClosure55();

	public static final ITrigger<EditPolicy> deleteShadowProtectTrigger = new EditPolicyClosure56();

	public static final ITrigger<EditPolicy> createWinUserAuthTrigger = new EditPolicyClosure57();

	public static final ITrigger<EditPolicy> deleteWinUserAuthTrigger = new EditPolicyClosure58();

	public static final ITrigger<EditPolicy> createWinSourceTrigger = new EditPolicyClosure59();

	public static final ITrigger<EditPolicy> deleteWinSourceTrigger = new EditPolicyClosure60();

	/**
	 * Default-values filter pair; listFilter takes this pair when its valueType is DEFAULT and the
	 * createPreFilterTrigger pair for any other value type.
	 */
	public static final ITrigger<EditPolicy> createFilterTrigger = new EditPolicyClosure61();

	public static final ITrigger<EditPolicy> deleteFilterTrigger = new EditPolicyClosure62();

	public static final ITrigger<EditPolicy> createAdvancedTrigger = new EditPolicyClosure64();

	public static final ITrigger<EditPolicy> deleteAdvancedTrigger = new EditPolicyClosure65();

	public static final ITrigger<EditPolicy> createScheduleTrigger = new EditPolicyClosure66();

	public static final ITrigger<EditPolicy> deleteScheduleTrigger = new EditPolicyClosure67();

	public static final ITrigger<EditPolicy> createCdpTrigger = new EditPolicyClosure68();

	public static final ITrigger<EditPolicy> deleteCdpTrigger = new EditPolicyClosure69();

	public static final ITrigger<EditPolicy> createDestinationTrigger = new EditPolicyClosure70();

	public static final ITrigger<EditPolicy> deleteDestinationTrigger = new EditPolicyClosure71();

	public static final ITrigger<EditPolicy> createInFileDeltaTrigger = new EditPolicyClosure72();

	public static final ITrigger<EditPolicy> deleteInFileDeltaTrigger = new EditPolicyClosure73();

	public static final ITrigger<EditPolicy> createRetentionPolicyTrigger = new EditPolicyClosure75();

	public static final ITrigger<EditPolicy> deleteRetentionPolicyTrigger = new EditPolicyClosure76();

	public static final ITrigger<EditPolicy> createCommandTrigger = new EditPolicyClosure77();

	public static final ITrigger<EditPolicy> deleteCommandTrigger = new EditPolicyClosure78();

	public static final ITrigger<EditPolicy> createReminderTrigger = new EditPolicyClosure79();

	public static final ITrigger<EditPolicy> deleteReminderTrigger = new EditPolicyClosure80();

	public static final ITrigger<EditPolicy> createBandwidthControlTrigger = new EditPolicyClosure81();

	public static final ITrigger<EditPolicy> deleteBandwidthControlTrigger = new EditPolicyClosure82();

	public static final ITrigger<EditPolicy> createAllowedIPTrigger = new EditPolicyClosure83();

	public static final ITrigger<EditPolicy> deleteAllowedIPTrigger = new EditPolicyClosure84();

	public static final ITrigger<EditPolicy> createTempDirTrigger = new EditPolicyClosure86();

	public static final ITrigger<EditPolicy> deleteTempDirTrigger = new EditPolicyClosure87();

	public static final ITrigger<EditPolicy> createFollowLinkTrigger = new EditPolicyClosure88();

	public static final ITrigger<EditPolicy> deleteFollowLinkTrigger = new EditPolicyClosure89();

	public static final ITrigger<EditPolicy> createVolumeShadowCopyTrigger = new EditPolicyClosure90();

	public static final ITrigger<EditPolicy> deleteVolumeShadowCopyTrigger = new EditPolicyClosure91();

	public static final ITrigger<EditPolicy> createFilePermissionsTrigger = new EditPolicyClosure92();

	public static final ITrigger<EditPolicy> deleteFilePermissionsTrigger = new EditPolicyClosure93();

	public static final ITrigger<EditPolicy> createArchivedLogDeletionTrigger = new EditPolicyClosure94();

	public static final ITrigger<EditPolicy> deleteArchivedLogDeletionTrigger = new EditPolicyClosure95();

	public static final ITrigger<EditPolicy> createCompressionsTrigger = new EditPolicyClosure97();

	public static final ITrigger<EditPolicy> deleteCompressionsTrigger = new EditPolicyClosure98();

	/**
	 * The encryption table exists only under default values, so listEncryption always uses this
	 * pair and there is no Pre variant.
	 */
	public static final ITrigger<EditPolicy> createEncryptionTrigger = new EditPolicyClosure99();

	public static final ITrigger<EditPolicy> deleteEncryptionTrigger = new EditPolicyClosure100();

	/**
	 * The Pre pairs from here to deletePreCompressionsTrigger are the PREEMPTED counterparts that
	 * the shared list builders select from their valueType argument. Sections built only for
	 * default values (names, the module-specific general lists, the Windows source, temporary
	 * directory and encryption) have no Pre pair.
	 */
	public static final ITrigger<EditPolicy> createPreFilterTrigger = new EditPolicyClosure101();

	public static final ITrigger<EditPolicy> deletePreFilterTrigger = new EditPolicyClosure102();

	public static final ITrigger<EditPolicy> createPreAdvancedTrigger = new EditPolicyClosure103();

	public static final ITrigger<EditPolicy> deletePreAdvancedTrigger = new EditPolicyClosure104();

	public static final ITrigger<EditPolicy> createPreScheduleTrigger = new EditPolicyClosure105();

	public static final ITrigger<EditPolicy> deletePreScheduleTrigger = new EditPolicyClosure106();

	public static final ITrigger<EditPolicy> createPreCdpTrigger = new EditPolicyClosure108();

	public static final ITrigger<EditPolicy> deletePreCdpTrigger = new EditPolicyClosure109();

	public static final ITrigger<EditPolicy> createPreDestinationTrigger = new EditPolicyClosure110();

	public static final ITrigger<EditPolicy> deletePreDestinationTrigger = new EditPolicyClosure111();

	public static final ITrigger<EditPolicy> createPreInFileDeltaTrigger = new EditPolicyClosure112();

	public static final ITrigger<EditPolicy> deletePreInFileDeltaTrigger = new EditPolicyClosure113();

	public static final ITrigger<EditPolicy> createPreRetentionPolicyTrigger = new EditPolicyClosure114();

	public static final ITrigger<EditPolicy> deletePreRetentionPolicyTrigger = new EditPolicyClosure115();

	public static final ITrigger<EditPolicy> createPreCommandTrigger = new EditPolicyClosure116();

	public static final ITrigger<EditPolicy> deletePreCommandTrigger = new EditPolicyClosure117();

	public static final ITrigger<EditPolicy> createPreReminderTrigger = new EditPolicyClosure3();

	public static final ITrigger<EditPolicy> deletePreReminderTrigger = new EditPolicyClosure4();

	public static final ITrigger<EditPolicy> createPreBandwidthControlTrigger = new EditPolicyClosure5();

	public static final ITrigger<EditPolicy> deletePreBandwidthControlTrigger = new EditPolicyClosure6();

	public static final ITrigger<EditPolicy> createPreAllowedIPTrigger = new EditPolicyClosure7();

	public static final ITrigger<EditPolicy> deletePreAllowedIPTrigger = new EditPolicyClosure8();

	public static final ITrigger<EditPolicy> createPreFollowLinkTrigger = new EditPolicyClosure9();

	public static final ITrigger<EditPolicy> deletePreFollowLinkTrigger = new EditPolicyClosure10();

	public static final ITrigger<EditPolicy> createPreVolumeShadowCopyTrigger = new EditPolicyClosure11();

	public static final ITrigger<EditPolicy> deletePreVolumeShadowCopyTrigger = new EditPolicyClosure12();

	public static final ITrigger<EditPolicy> createPreFilePermissionsTrigger = new EditPolicyClosure14();

	public static final ITrigger<EditPolicy> deletePreFilePermissionsTrigger = new EditPolicyClosure15();

	public static final ITrigger<EditPolicy> createPreArchivedLogDeletionTrigger = new EditPolicyClosure16();

	public static final ITrigger<EditPolicy> deletePreArchivedLogDeletionTrigger = new EditPolicyClosure17();

	public static final ITrigger<EditPolicy> createPreCompressionsTrigger = new EditPolicyClosure18();

	public static final ITrigger<EditPolicy> deletePreCompressionsTrigger = new EditPolicyClosure19();

	public static final ITrigger<EditPolicy> createSysDestRowTrigger = new EditPolicyClosure20();

	public static final ITrigger<EditPolicy> deleteSysDestRowTrigger = new EditPolicyClosure21();

	/**
	 * Refuses to drop a system destination that a live backup set still uses. For each affected
	 * row it scans every backup set of every user bound to policyID and throws the localized
	 * resKey message at the first backup set whose system destination ID list holds the row's ID.
	 * The message arguments are the destination name taken from the row's name column, the backup
	 * set name and the user name.
	 */
	static void checkSysDest( ArrayList<ListTableRow> rows, boolean isDelete, String policyID, HttpServletRequest request, String resKey )
	{
		try
		{
			// A null row list means nothing was selected, so the check passes silently.
			if( rows == null )
			{
				return;
			}
			for( ListTableRow row : rows )
			{
				// In delete mode every row is checked; otherwise only the ticked rows are, so
				// unticked destinations can stay in use.
				if( isDelete || row.isChecked() )
				{
					// Backup sets store destination IDs as strings, so the numeric row ID is
					// turned into text before comparing; row ID 42 is compared as "42".
					String sysDestId = String.valueOf( row.getId() );
					// The work grows as users times backup sets times destination IDs, and it runs
					// once for each affected row.
					for( User u : ServerContext.getUserManager().getUsers() )
					{
						// Users whose backup destination settings name another policy, or that
						// cannot be read, are skipped, so only users bound to this policy can
						// block the change.
						if( !isAssociateUser( u, policyID ) )
						{
							continue;
						}
						for( BackupSet bs : u.getBackupSetList( true, true ) )
						{
							for( String id : bs.getDestinationSettings().getSystemDestinationIDList() )
							{
								if( id.equals( sysDestId ) )
								{
									// Throwing ends all loops at the first conflict, so one
									// message names one backup set even when several use the
									// destination.
									throw new Exception( MessageBundle.getMessage( request, resKey, getColData( row, DestinationListView.nameColumn.getID() ), bs.getName(), u.getName() ) );
								}
							}
						}
					}
				}
			}
		}
		catch( Throwable t )
		{
			// Catches the exception thrown above as well as any failure during the scan, and
			// rethrows the same object through sneakyThrow, so callers get the original exception
			// without this method declaring a checked exception.
			throw sneakyThrow( t );
		}
	}

	/**
	 * Tells whether a user is bound to the given policy by comparing it with the "policy-id" value
	 * stored in the user's backup destination settings. Null arguments, a missing value or any
	 * read failure give false.
	 */
	private static boolean isAssociateUser( User u, String policyID )
	{
		if( u == null || policyID == null )
		{
			return false;
		}
		String policyId = null;
		// The lookup itself sits outside the try; if it returns null, the call inside the try
		// throws a NullPointerException, which is caught and turned into false.
		BackupDestinationSettings bds = PolicyHelper2.getBackupDestinationSettings2( u );
		try
		{
			policyId = bds.getStringValue( "policy-id" );
		}
		catch( Exception e )
		{
			// An unreadable setting counts as "not associated", so a damaged user record never
			// blocks a destination change.
			return false;
		}
		// equals is called on the argument, which was checked for null above, so a user with no
		// stored policy ID yields false instead of an exception.
		return policyID.equals( policyId );
	}

	/**
	 * Returns the text of the first cell whose column spec ID equals id, scanning the row's
	 * columns in order. A null row, a row without columns or no matching column gives "", so error
	 * messages show an empty name instead of failing.
	 */
	public static String getColData( ListTableRow row, long id )
	{
		if( row != null && row.getCols() != null )
		{
			for( ListTableColumn col : row.getCols() )
			{
				if( col.getColumn().getColumnSpec().getID() == id )
				{
					return col.getData().toString();
				}
			}
		}
		return "";
	}

	/**
	 * Checks the policy's own settings, not live users. For each affected row it looks for the
	 * destination in the default values' destination sets, then in the preempted values'
	 * destination sets, then in the preempted backup sets, and the first match throws. Null
	 * arguments skip the check.
	 */
	static void checkSysDest4Policy( ArrayList<ListTableRow> rows, boolean isDelete, EditPolicyBean editPolicyBean, HttpServletRequest request )
	{
		if( rows == null || editPolicyBean == null || request == null )
		{
			return;
		}
		String resKey;
		String defValueKey;
		String preValueKey;
		for( ListTableRow row : rows )
		{
			// Uses the same row selection as checkSysDest: all rows when deleting, ticked rows
			// otherwise.
			if( isDelete || row.isChecked() )
			{
				// Picks the message key for value sets; with isDelete true the full key becomes
				// "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt4Values", and with
				// false it becomes
				// "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse4Values".
				resKey = isDelete? "DisableDestOpt4Values" : "PredefinedDestInUse4Values";
				resKey = "jsp.obs.policy.userSettings.destOpt.error." + resKey;
				// The localized section names are passed as the second message argument, so the
				// error says whether the conflict is in the default or the preempted values.
				defValueKey = MessageBundle.getMessage( request, "jsp.obs.policy.DefaultValues" );
				preValueKey = MessageBundle.getMessage( request, "jsp.obs.policy.PreemptedValues" );
				// Default values are checked before preempted values, and both before backup sets.
				// Because the first hit throws, a destination used in several places reports only
				// the default-values use.
				checkSysDest4Values( row, editPolicyBean.getDefaultValues().getEditDestinationsBeanList(), request, defValueKey, resKey );
				checkSysDest4Values( row, editPolicyBean.getPreemptedValues().getEditDestinationsBeanList(), request, preValueKey, resKey );
				// The backup set messages use a different key pair because they take two
				// arguments, destination name and backup set name, rather than three.
				resKey = isDelete? "DisableDestOpt4PreBSets" : "PredefinedDestInUse4PreBSets";
				resKey = "jsp.obs.policy.userSettings.destOpt.error." + resKey;
				checkSysDest4PreBSets( row, editPolicyBean.getPreemptedBSets().getEditBackupSetBeanList(), request, resKey );
			}
		}
	}

	/**
	 * Throws the resKey message when any destination set in beanList includes the row's
	 * destination. The arguments are the destination name, the section label passed as preempted,
	 * and the name of that set's applied modules. Null inputs end the check without error.
	 */
	private static void checkSysDest4Values( ListTableRow row, ArrayList<EditDestinationsBean> beanList, HttpServletRequest request, String preempted, String resKey )
	{
		try
		{
			if( row == null || beanList == null || request == null )
			{
				return;
			}

			String destId = String.valueOf( row.getId() );
			for( EditDestinationsBean bean : beanList )
			{
				// The list comes back untyped, and a set without a system destination list cannot
				// conflict, so it is skipped.
				ArrayList sysDestList = bean.getSystemDestinationList();
				if( sysDestList == null )
				{
					continue;
				}
				for( EditBSetSettingsBean.DestOptBean.SystemDestinationBean sysDest : ( ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> )sysDestList )
				{
					// equals is called on the row ID string, so an entry whose destination ID is
					// null simply does not match.
					if( destId.equals( sysDest.getDestinationId() ) )
					{
						throw new Exception( MessageBundle.getMessage( request, resKey, getColData( row, DestinationListView.nameColumn.getID() ), preempted, bean.getAppliedModules().getName() ) );
					}
				}
			}
		}
		catch( Throwable t )
		{
			// Same rethrow as in checkSysDest, so the localized Exception reaches the caller
			// unchanged and unwrapped.
			throw sneakyThrow( t );
		}
	}

	/**
	 * Like checkSysDest4Values, but walks the preempted backup sets, reading each set's
	 * destinations and naming the backup set from its general settings in the message.
	 */
	private static void checkSysDest4PreBSets( ListTableRow row, ArrayList<EditBackupSetBean> beanList, HttpServletRequest request, String resKey )
	{
		try
		{
			if( row == null || beanList == null || request == null )
			{
				return;
			}

			String destId = String.valueOf( row.getId() );
			for( EditBackupSetBean bean : beanList )
			{
				// Each preempted backup set carries its own destination list, reached through
				// getDestinations rather than a separate values bean.
				ArrayList sysDestList = bean.getDestinations().getSystemDestinationList();
				if( sysDestList == null )
				{
					continue;
				}
				for( EditBSetSettingsBean.DestOptBean.SystemDestinationBean sysDest : ( ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> )sysDestList )
				{
					if( destId.equals( sysDest.getDestinationId() ) )
					{
						throw new Exception( MessageBundle.getMessage( request, resKey, getColData( row, DestinationListView.nameColumn.getID() ), bean.getGeneral().getName() ) );
					}
				}
			}
		}
		catch( Throwable t )
		{
			throw sneakyThrow( t );
		}
	}

	/**
	 * Handles every request for the policy editor. After the login check it tries, in a fixed
	 * order, to dispatch a button press to the policy bean itself, then to the user settings,
	 * backup set settings, default values, preempted values, preempted backup sets and mobile
	 * settings tables. The first result that is a forward is returned at once. Otherwise it either
	 * rebuilds all tables, when there is no "id", or loads the policy named by "id". Any Throwable
	 * is logged and sends the user to "failure".
	 */
	@Override
	public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response )
	{
		String resKey = "";
		// getSession() with no argument creates a session when none exists, so the attribute reads
		// below always have a session to read from.
		HttpSession session = request.getSession();
		// Struts passes the form bean declared for this action; the cast assumes it is an
		// EditPolicyBean.
		EditPolicyBean editPolicyBean = ( EditPolicyBean )actionForm;
		try
		{
			// check if system module already login, if not, forward to System
			// Login page
			LoginContext systemLogin = ( LoginContext )session.getAttribute( "system" );
			if( systemLogin == null )
			{
				return getActionForward( actionMapping, "system-logon", request, response );
			}

			// The first dispatch goes to the policy bean's own tables through EditTabs, with the
			// shared instance as the trigger target.
			ActionForward actionForward = getActionForward( instance, editPolicyBean, actionMapping, request, response );
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			// A button press belongs to one table, so once a section returns a forward the later
			// sections are not consulted and nothing is rebuilt for this request.
			actionForward = getUserSettingsActionForward( editPolicyBean.getUserSettings(), actionMapping, request, response );
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			actionForward = getBackupSetSettingsActionForward( editPolicyBean.getBsetSettings(), actionMapping, request, response );
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			actionForward = getDefValuesActionForward( editPolicyBean.getDefaultValues(), actionMapping, request, response );
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			actionForward = getPreValuesActionForward( editPolicyBean.getPreemptedValues(), actionMapping, request, response );
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			// A new form may not have preempted backup sets yet. In that case actionForward still
			// holds the preempted values result, which was already found not to be a forward, so
			// the check below falls through.
			if( editPolicyBean.getPreemptedBSets() != null )
			{
				actionForward = getActionForward( instance, editPolicyBean.getPreemptedBSets().getListPreemptedBSets(), actionMapping, request, response );
			}
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			actionForward = getMobileSettingsActionForward( editPolicyBean.getMobileSettings(), actionMapping, request, response );
			if( isForward( actionForward ) )
			{
				return actionForward;
			}
			// Makes an error message survive exactly one more pass. With the flag false the
			// message stays and the flag becomes true; on the next request the flag is true, so
			// the message is cleared and the flag goes back to false.
			if( editPolicyBean.isResetErrorMessage() )
			{
				editPolicyBean.setErrorMessage( "" );
				editPolicyBean.setResetErrorMessage( false );
			}
			else
			{
				editPolicyBean.setResetErrorMessage( true );
			}

			// A missing "id" means the page is being shown again after an in-page action rather
			// than a new policy being opened.
			String policyId = request.getParameter( "id" );
			if( policyId == null )
			{
				// Every table is rebuilt from the bean's current lists on each such request, so
				// rows match the underlying data; the order follows the tabs, from user settings
				// to mobile settings.
				listBccContacts( editPolicyBean.getUserSettings().getEmailRpt().getEditContactBeanList(), editPolicyBean.getUserSettings() );
				listAdvertisements( editPolicyBean.getUserSettings().getAdvertisement().getEditAdvertisementBeanList(), request, editPolicyBean.getUserSettings() );
				listSysDests( editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings(), request );
				listCustomDests( editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getBsetSettings() );
				listBSetType( editPolicyBean.getBsetSettings().getBsetType().getBackupSetTypeList(), request, editPolicyBean.getBsetSettings() );
				listDefValues( editPolicyBean );
				listPreValues( editPolicyBean );
				listPreemptedBSets( editPolicyBean );
				listMobileSysDests( editPolicyBean.getMobileSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getMobileSettings(), request );
				listMobileCustomDests( editPolicyBean.getMobileSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getMobileSettings() );
				// Falls back to the backup user page when no policy has been opened in this
				// session yet.
				String lastMappingName = ( String )session.getAttribute( "EditPolicy.mappingName" );
				return getActionForward( actionMapping, lastMappingName == null ? "successBackupUser" : lastMappingName, request, response );
			}

			// The "type" parameter is used only when a new policy is created, where editGeneral
			// stores it as the policy type.
			String policyType = request.getParameter( "type" );
			// The ShowAccessBean in the session supplies stored policies and user groups; for an
			// existing ID, editPolicy reads the policy from it.
			editPolicy( policyId, request.getParameter( "owner" ), policyType, ( ShowAccessBean )session.getAttribute( "ShowAccessBean" ), request, editPolicyBean );
			// Tab labels depend on the type in the loaded general bean, so they can only be set
			// after editPolicy has filled the form.
			setTabLabels( editPolicyBean );
			// The mapping is chosen from the type now held in the form, and it is stored in the
			// session so that later requests without "id" return to the same page.
			mappingName = getMappingName( policyId, editPolicyBean.getGeneral().getType() );
			session.setAttribute( "EditPolicy.mappingName", mappingName );
			return getActionForward( actionMapping, mappingName, request, response );
		}
		catch( Throwable t )
		{
			// Errors from any step, including the localized exceptions raised by the destination
			// checks, end up here. They are printed and also written to the system log as GUI
			// configuration errors.
			t.printStackTrace();
			ServerContext.getSystemLogger().logError( t, "", resKey, SystemLog.Type.GUIConfigError );
		}
		// Reached only after an exception; every normal path returns earlier.
		return getActionForward( actionMapping, "failure", request, response );
	}

	/**
	 * Chooses the tab set by comparing the general type string with the backup user, system user
	 * and billing policy type names. A type matching none of them leaves the tabs the bean already
	 * had.
	 */
	private void setTabLabels( EditPolicyBean editPolicyBean )
	{
		if( editPolicyBean == null || editPolicyBean.getGeneral() == null )
		{
			return;
		}
		if( Policy.Type.BACKUP_USER.getName().equals( editPolicyBean.getGeneral().getType() ) )
		{
			editPolicyBean.setTabs( EditPolicyBean.backupUserTabs );
		}
		else if( Policy.Type.SYSTEM_USER.getName().equals( editPolicyBean.getGeneral().getType() ) )
		{
			editPolicyBean.setTabs( EditPolicyBean.systemUserTabs );
		}
		else if( Policy.Type.BILLING.getName().equals( editPolicyBean.getGeneral().getType() ) )
		{
			editPolicyBean.setTabs( EditPolicyBean.billingTabs );
		}
	}

	/**
	 * Fills the form bean for the requested policy. The NEW_ROW_ID sentinel starts from a blank
	 * bean and fills its option lists. Any other ID loads the stored bean from the ShowAccessBean
	 * and rebuilds all tables, including user groups. Both paths then set the mode and buttons,
	 * unless an argument is null or the ID is not found.
	 */
	private void editPolicy( String id, String owner, String userType, ShowAccessBean showAccessBean, HttpServletRequest request, EditPolicyBean editPolicyBean )
	{
		if( id == null || request == null || editPolicyBean == null )
		{
			return;
		}

		// NEW_ROW_ID is the sentinel used for "create a new policy", here and in setButtons and
		// getMappingName.
		if( NEW_ROW_ID.equals( id ) )
		{
			// Calls clone on a blank EditPolicyBean with the form as argument, the same direction
			// as editPolicyBeanOrigin.clone below, so no data from a policy opened earlier remains
			// in the form.
			new EditPolicyBean().clone( editPolicyBean );
			// A new policy gets only option lists and empty tables; no rows are built because
			// there is no data yet.
			editGeneral( owner, userType, request, editPolicyBean.getGeneral() );
			editUserSettings( request, editPolicyBean.getUserSettings() );
			editBackupSetSettings( request, editPolicyBean.getBsetSettings() );
			editMobileSettings( request, editPolicyBean.getMobileSettings() );
		}
		else
		{
			// Stored policies are looked up by ID in the session's ShowAccessBean, not read from
			// the server.
			EditPolicyBean editPolicyBeanOrigin = showAccessBean.getEditPolicyBean( id );
			if( editPolicyBeanOrigin == null )
			{
				// An unknown ID returns before the mode and buttons are set, so the form keeps
				// whatever mode and buttons it had before.
				return;
			}
			editPolicyBeanOrigin.clone( editPolicyBean );
			// After the load, every table is rebuilt from the loaded lists, in the same order as
			// execute's id-less path; only the user group table is added here.
			listUserGroups( showAccessBean, editPolicyBean.getGeneral() );
			listBccContacts( editPolicyBean.getUserSettings().getEmailRpt().getEditContactBeanList(), editPolicyBean.getUserSettings() );
			listAdvertisements( editPolicyBean.getUserSettings().getAdvertisement().getEditAdvertisementBeanList(), request, editPolicyBean.getUserSettings() );
			listSysDests( editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings(), request );
			listCustomDests( editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getBsetSettings() );
			listBSetType( editPolicyBean.getBsetSettings().getBsetType().getBackupSetTypeList(), request, editPolicyBean.getBsetSettings() );
			listDefValues( editPolicyBean );
			listPreValues( editPolicyBean );
			listPreemptedBSets( editPolicyBean );
			listMobileSysDests( editPolicyBean.getMobileSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getMobileSettings(), request );
			listMobileCustomDests( editPolicyBean.getMobileSettings().getDestOpt().getEditCustomDestinationList(), request, editPolicyBean.getMobileSettings() );
		}
		// The mode string is "add" for the new-policy sentinel and "edit" for everything else.
		editPolicyBean.setMode( NEW_ROW_ID.equals( id ) ? "add" : "edit" );
		setButtons( id, request, editPolicyBean );
	}

	/**
	 * Lists the user groups whose policy ID lists contain this policy's ID. It reuses the existing
	 * table bean with its rows cleared, or creates one, then installs a freshly built row list.
	 */
	private void listUserGroups( ShowAccessBean showAccessBean, EditGeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ListUserGroupsBean listUserGroups = generalBean.getListUserGroups();
		if( listUserGroups == null )
		{
			listUserGroups = new ListUserGroupsBean();
			generalBean.setListUserGroups( listUserGroups );
		}
		else
		{
			listUserGroups.clearRows();
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		// Without a ShowAccessBean the groups come from the server's user group manager; with one,
		// the session's group beans are used, so the list follows that bean rather than the
		// server.
		if( showAccessBean == null )
		{
			for( UserGroup userGroup : ServerContext.getUserGroupManager().getUserGroups() )
			{
				if( !userGroup.getPolicyIDList().contains( generalBean.getId() ) )
				{
					continue;
				}
				addUserGroupRows( userGroup.getGroupID(), userGroup.getGroupName(), userGroup.getOwner(), rows );
			}
		}
		else
		{
			for( EditUserGroupBean userGroupBean : showAccessBean.getEditUserGroupBeanList() )
			{
				if( !userGroupBean.getPolicyIDList().contains( generalBean.getId() ) )
				{
					continue;
				}
				addUserGroupRows( userGroupBean.getGroupID(), userGroupBean.getName(), userGroupBean.getOwner(), rows );
			}
		}
		listUserGroups.setRows( rows );
	}

	/**
	 * Adds one row with ID, name and owner columns. If any argument is null, nothing is added and
	 * no error is raised.
	 */
	private void addUserGroupRows( String groupID, String groupName, String owner, ArrayList<ListTableRow> rows )
	{
		if( groupID == null || groupName == null || owner == null || rows == null )
		{
			return;
		}

		ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
		cols.add( new ListTableColumn( new IConstant$Column( GeneralListColumns.idColumn, false, true ), groupID ) );
		cols.add( new ListTableColumn( new IConstant$Column( GeneralListColumns.nameColumn, true, false ), groupName ) );
		// An empty owner is shown as "--".
		cols.add( new ListTableColumn( new IConstant$Column( GeneralListColumns.ownerColumn, true, false ), owner.equals( "" )? "--" : owner ) );
		// The row ID is parsed from the group ID, so a non-numeric ID throws
		// NumberFormatException, which execute catches and turns into the failure page.
		rows.add( new ListTableRow( cols, Long.parseLong( groupID ), false, false, false ) );
	}

	/**
	 * Sets up the general tab of a new policy: an ID taken from the clock, the owner, the
	 * requested type, the list of type options and an empty user group table. Any null argument
	 * leaves the bean untouched.
	 */
	private void editGeneral( String owner, String userType, HttpServletRequest request, EditGeneralBean generalBean )
	{
		if( owner == null || userType == null || request == null || generalBean == null )
		{
			return;
		}
		// The ID is the current time in milliseconds as text; a clock reading of 1234567 gives
		// "1234567".
		generalBean.setId( Long.toString( System.currentTimeMillis() ) );
		generalBean.setOwner( owner.equals( "" )? "--" : owner );
		generalBean.setType( userType );
		generalBean.setTypeList( ShowAccess.getTypeList( request ) );
		generalBean.setListUserGroups( new ListUserGroupsBean() );
	}

	/**
	 * Offers the press to the contact table first and the advertisement table second, returning
	 * the first non-null forward, or null when neither table handles it or the email report bean
	 * is missing.
	 */
	private ActionForward getUserSettingsActionForward( EditUserSettingsBean editUserSettingsBean, ActionMapping actionMapping, HttpServletRequest request, HttpServletResponse response )
	{
		if( editUserSettingsBean == null || editUserSettingsBean.getEmailRpt() == null )
		{
			return null;
		}

		ActionForward actionForward = getActionForward( instance, editUserSettingsBean.getEmailRpt().getListContacts(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, editUserSettingsBean.getAdvertisement().getListAdvertisements(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		return null;
	}

	/**
	 * For a new policy, only the invalid-login, email report and password sections receive option
	 * lists here.
	 */
	private void editUserSettings( HttpServletRequest request, EditUserSettingsBean userSettingsBean )
	{
		if( request == null || userSettingsBean == null )
		{
			return;
		}
		editInvalidLogin( userSettingsBean.getInvalidLogin() );
		editEmailRpt( userSettingsBean.getEmailRpt() );
		editPassword( userSettingsBean.getPassword() );
	}

	/**
	 * Fills the minute and hour choices of the invalid-login section from ShowAccess; a null bean
	 * is ignored.
	 */
	private void editInvalidLogin( EditUserSettingsBean.InvalidLoginBean invalidLoginBean )
	{
		if( invalidLoginBean == null )
		{
			return;
		}
		invalidLoginBean.setMinList( ShowAccess.getInvalidLoginMinList() );
		invalidLoginBean.setHourList( ShowAccess.getInvalidLoginHourList() );
	}

	/**
	 * Gives the email report section an empty contact table with working buttons, plus its hour
	 * and minute choices.
	 */
	private void editEmailRpt( EditUserSettingsBean.EmailRptBean emailRptBean )
	{
		if( emailRptBean == null )
		{
			return;
		}
		emailRptBean.setListContacts( getNewListContactsBean() );
		emailRptBean.setHourList( ShowAccess.getEmailRptHourList() );
		emailRptBean.setMinList( ShowAccess.getEmailRptMinList() );
	}

	/**
	 * Fills the password age choices; a null bean is ignored.
	 */
	private void editPassword( EditUserSettingsBean.PasswordBean passwordBean )
	{
		if( passwordBean == null )
		{
			return;
		}
		passwordBean.setAgeList( ShowAccess.getPasswordAgeList() );
	}

	/**
	 * Builds an empty contact table whose Create and Delete buttons use the shared contact
	 * triggers and whose edit action is the contact editor path. listBccContacts also calls this,
	 * so the buttons are the same whether or not rows exist.
	 */
	private ListContactsBean getNewListContactsBean()
	{
		ListContactsBean listContactsBean = new ListContactsBean();
		listContactsBean.setCreateRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createBccContactTrigger ) );
		listContactsBean.setDeleteRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteBccContactTrigger ) );
		listContactsBean.setEditAction( "/obs/policy/userSettings/EditBccContact.do" );
		return listContactsBean;
	}

	/**
	 * Replaces the email report contact table with a new one and adds one row per contact: ID,
	 * name, email address and an encryption column. Null arguments or a missing email report bean
	 * leave the table as it is.
	 */
	private void listBccContacts( ArrayList<EditContactBean> bccContacts, EditUserSettingsBean userSettingsBean )
	{
		if( bccContacts == null || userSettingsBean == null || userSettingsBean.getEmailRpt() == null )
		{
			return;
		}
		EditUserSettingsBean.EmailRptBean emailRptBean = userSettingsBean.getEmailRpt();
		// A new table bean is made on each call instead of clearing rows, so the button wiring is
		// set again every time.
		ListContactsBean listContactsBean = getNewListContactsBean();
		emailRptBean.setListContacts( listContactsBean );
		ArrayList<ListTableRow> contactRows = new ArrayList<ListTableRow>();
		for( EditContactBean bccContact : bccContacts )
		{
			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add( new ListTableColumn( new IConstant$Column( BocResponseView.idColumn, false, true ), bccContact.getContactId() ) );
			cols.add( new ListTableColumn( new IConstant$Column( BocResponseView.nameColumn, true, false ), bccContact.getName() ) );
			cols.add( new ListTableColumn( new IConstant$Column( BocResponseView.emailColumn, true, false ), bccContact.getEmailBean().getEmail() ) );
			// The encryption flag is shown as the literal text "Yes" or "No", not as a localized
			// message.
			cols.add( new ListTableColumn( new IConstant$Column( BocResponseView.encryptEmailColumn, true, false ), bccContact.getEmailBean().isEncrypt() ? "Yes" : "No" ) );
			// Contact IDs must be numeric, because they become the row IDs that later button
			// handlers see.
			contactRows.add( new ListTableRow( cols, Long.parseLong( bccContact.getContactId() ), false, true, true ) );
		}
		listContactsBean.setRows( contactRows );
	}

	/**
	 * Replaces the advertisement table with a new one and adds one row per advertisement, with
	 * nine columns. Language and platform are shown in the request's locale, and the upload time
	 * and size come from the bean's display getters.
	 */
	private void listAdvertisements( ArrayList<EditAdvertisementBean> advertisementBeanList, HttpServletRequest request, EditUserSettingsBean userSettingsBean )
	{
		if( advertisementBeanList == null || userSettingsBean == null || request == null || userSettingsBean.getAdvertisement() == null )
		{
			return;
		}
		EditUserSettingsBean.AdvertisementBean advertisementBean = userSettingsBean.getAdvertisement();
		ListAdvertisementsBean listAdvertisementBean = new ListAdvertisementsBean();
		advertisementBean.setListAdvertisements( listAdvertisementBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for( EditAdvertisementBean bean : advertisementBeanList )
		{
			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.idColumn, false, true ), bean.getAdID() ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.nameColumn, true, false ), bean.getName() ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.timeColumn, true, false ), bean.getTime() ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.typeColumn, true, false ), bean.getType() ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.displayUrlColumn, true, false ), bean.getDisplayUrl() ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.displayLanguageColumn, true, false ), bean.getDisplayLanguage( request ) ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.displayPlatformColumn, true, false ), bean.getDisplayPlatform( request ) ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.lastUploadedColumn, true, false ), bean.getDisplayLastUploaded() ) );
			cols.add( new ListTableColumn( new IConstant$Column( AdvertisementListColumns.sizeColumn, true, false ), bean.getDisplaySize() ) );
			// The advertisement ID is parsed as the row ID, so a non-numeric ID fails the whole
			// request.
			rows.add( new ListTableRow( cols, Long.parseLong( bean.getAdID() ), false, true, true ) );
		}
		listAdvertisementBean.setRows( rows );
	}

	/**
	 * Offers the press to the system destination table, then the custom destination table, then
	 * the backup set type table, and returns the first non-null forward or null.
	 */
	private ActionForward getBackupSetSettingsActionForward( EditBSetSettingsBean bsetSettingsBean, ActionMapping actionMapping, HttpServletRequest request, HttpServletResponse response )
	{
		if( bsetSettingsBean == null || bsetSettingsBean.getDestOpt() == null )
		{
			return null;
		}

		ActionForward actionForward = getActionForward( instance, bsetSettingsBean.getDestOpt().getListSystemDestinations(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, bsetSettingsBean.getDestOpt().getListCustomDestinations(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, bsetSettingsBean.getBsetType().getListBackupSetTypes(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		return null;
	}

	/**
	 * Gives a new policy's backup set settings their option lists and empty destination and type
	 * tables. Null arguments are ignored.
	 */
	private void editBackupSetSettings( HttpServletRequest request, EditBSetSettingsBean bsetSettingsBean )
	{
		if( request == null || bsetSettingsBean == null )
		{
			return;
		}
		editExcludeFile( request, bsetSettingsBean.getExcludeFile() );
		editDestOpt( bsetSettingsBean.getDestOpt() );
		editBSetType( bsetSettingsBean.getBsetType() );
	}

	/**
	 * File-size units and exclusion period choices depend on the request's locale, hence the
	 * request argument.
	 */
	private void editExcludeFile( HttpServletRequest request, EditBSetSettingsBean.ExcludeFileBean excludeFileBean )
	{
		if( request == null || excludeFileBean == null )
		{
			return;
		}
		excludeFileBean.setFileSizeUnitList( ShowAccess.getFileSizeUnitList( request ) );
		excludeFileBean.setExcludeLastModifiedPeriodTypeList( ShowAccess.getExcludePeriodList( request ) );
	}

	/**
	 * Attaches an empty system destination table with the standard triggers and an empty custom
	 * destination table. It is shared by backup set settings and mobile settings when a new policy
	 * is created.
	 */
	private void editDestOpt( EditBSetSettingsBean.DestOptBean destOptBean )
	{
		if( destOptBean == null )
		{
			return;
		}
		destOptBean.setListSystemDestinations( getNewListSysDestsBean() );
		destOptBean.setListCustomDestinations( new ListCustomDestinationsBean() );
	}

	/**
	 * Starts the backup set type table empty; listBSetType adds rows and the Create button later.
	 */
	private void editBSetType( EditBSetSettingsBean.BSetTypeBean bsetTypeBean )
	{
		if( bsetTypeBean == null )
		{
			return;
		}
		bsetTypeBean.setListBackupSetTypes( new ListBackupSetTypesBean() );
	}

	/**
	 * A new policy's mobile encryption key starts with both the enable and the upload flags turned
	 * off.
	 */
	private void editMobileEncryptionKey( EditUserSettingsBean.EncryptionKeyBean encryKeyBean )
	{
		if( encryKeyBean == null )
		{
			return;
		}
		encryKeyBean.setEnable( false );
		encryKeyBean.setUpload( false );
	}

	/**
	 * Offers the press to the mobile system destination table, then the mobile custom destination
	 * table, and returns the first non-null forward or null.
	 */
	private ActionForward getMobileSettingsActionForward( EditMobileSettingsBean mobileSettingsBean, ActionMapping actionMapping, HttpServletRequest request, HttpServletResponse response )
	{
		if( mobileSettingsBean == null || mobileSettingsBean.getDestOpt() == null )
		{
			return null;
		}

		ActionForward actionForward = getActionForward( instance, mobileSettingsBean.getDestOpt().getListSystemDestinations(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, mobileSettingsBean.getDestOpt().getListCustomDestinations(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		return null;
	}

	/**
	 * For a new policy, sets up the mobile destination tables through the shared editDestOpt and
	 * turns off the encryption key flags.
	 */
	private void editMobileSettings( HttpServletRequest request, EditMobileSettingsBean mobileSettingsBean )
	{
		if( request == null || mobileSettingsBean == null )
		{
			return;
		}
		editDestOpt( mobileSettingsBean.getDestOpt() );
		editMobileEncryptionKey( mobileSettingsBean.getEncryptionKey() );
	}

	/**
	 * Empty system destination table with the standard create and delete triggers and no edit
	 * action.
	 */
	private ListDestinationsBean getNewListSysDestsBean()
	{
		ListDestinationsBean sysDestsBean = new ListDestinationsBean();
		sysDestsBean.setCreateRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createSysDestTrigger ) );
		sysDestsBean.setDeleteRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteSysDestTrigger ) );
		sysDestsBean.setEditAction( null );
		sysDestsBean.setSysDest2BSet( true );
		return sysDestsBean;
	}

	/**
	 * Same as getNewListSysDestsBean except that the buttons use the mobile triggers.
	 */
	private ListDestinationsBean getNewListMobileSysDestsBean()
	{
		ListDestinationsBean sysDestsBean = new ListDestinationsBean();
		sysDestsBean.setCreateRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMobileSysDestTrigger ) );
		sysDestsBean.setDeleteRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMobileSysDestTrigger ) );
		sysDestsBean.setEditAction( null );
		sysDestsBean.setSysDest2BSet( true );
		return sysDestsBean;
	}

	/**
	 * Attaches the mobile delete trigger and clears the edit action; the caller sets the Create
	 * button, which depends on whether anything can still be added.
	 */
	private void setListMobileCustomDestsBean( ListCustomDestinationsBean listCustomDestinationsBean )
	{
		listCustomDestinationsBean.setDeleteRowButton( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMobileCustomDestTrigger ) );
		listCustomDestinationsBean.setEditAction( null );
	}

	/**
	 * Rebuilds the backup set settings system destination table. For each selected destination it
	 * finds the entry with the same ID in the server's destination collection and builds a row:
	 * ID, name, storage image, info text, quota on/off, quota amount and unit, instant restore
	 * support, and the instant restore setting. Selected IDs with no entry in the collection
	 * produce no row.
	 */
	private void listSysDests( ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinations, EditBSetSettingsBean bsetSettingsBean, HttpServletRequest request )
	{
		if( systemDestinations == null || bsetSettingsBean == null || bsetSettingsBean.getDestOpt() == null )
		{
			return;
		}
		EditBSetSettingsBean.DestOptBean destOptBean = bsetSettingsBean.getDestOpt();
		ListDestinationsBean listSysDstBean = getNewListSysDestsBean();
		// This table uses the view that includes the instant restore columns; the mobile table
		// uses allTypeView instead.
		listSysDstBean.setCurrentView( DestinationListView.allWithInstantRestoreView );
		destOptBean.setListSystemDestinations( listSysDstBean );
		
		ArrayList<EditDestinationBean> destinationsCol = ( ArrayList )CbsServer.getInstance().getDestinationsCol();
		// With no server collection, the new table stays attached but setRows is never called for
		// it.
		if( destinationsCol == null )
		{
			return;
		}
		ArrayList<ListTableRow> rowsList = new ArrayList<ListTableRow>();
		// Counts matched rows only, so the style names stay numbered 0, 1, 2 and so on without
		// gaps even when some selected IDs have no match.
		int i = 0;
		for( EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDestinationBean : systemDestinations )
		{
			for( EditDestinationBean editDestinationBean : destinationsCol )
			{
				if( !systemDestinationBean.getDestinationId().equals( editDestinationBean.getDestId() ) )
				{
					continue;
				}
				ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.idColumn, true, true ), editDestinationBean.getDestId() ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.nameColumn, true, false ), editDestinationBean.getName() ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.destinationStorageSpec( request ), true, false ), IConstant.DestinationType.getImageId( editDestinationBean.getDestination() ) ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.infoColumn, true, false ), EditDestinationBean.getInfo( request, editDestinationBean ) ) );
				// Each editable cell gets a style name ending in the row index, so the second
				// matched row uses "EnableQuota1", "QuotaField1", "QuotaUnit1" and
				// "InstantRestoreEnabled1", keeping input names distinct between rows.
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.quotaSpec( getStyle( "EnableQuota" + i ) ), true, DestinationListView.quotaNumericColumn ), systemDestinationBean.isEnable(), DEFAULT_LOCALE, DestinationListView.yesOptions ) );
				// The stored quota is shown as two cells: the figure from CbsFileUtil.scaleBytes
				// and, in the next column, the unit text from unitSizeString chosen from the
				// request's quota unit list.
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.quotaFloatSpec( getStyle( "QuotaField" + i ) ), true, DestinationListView.quotaNumericColumn ), CbsFileUtil.scaleBytes( systemDestinationBean.getQuota() ) ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.quotaUnitSpec( getStyle( "QuotaUnit" + i ) ), true, DestinationListView.quotaNumericColumn ), CbsFileUtil.unitSizeString( systemDestinationBean.getQuota() ), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList( request ) ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.runDirectHiddenColumn, true, false ), editDestinationBean.isDesSupportInstantRestore() ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.instantRestoreSpec( getStyle( "InstantRestoreEnabled" + i ) ), true, false ), systemDestinationBean.isInstantRestoreEnabled(), DEFAULT_LOCALE, DestinationListView.checkOptions ) );
				rowsList.add( new ListTableRow( colList, Long.parseLong( editDestinationBean.getDestId() ), false, true, false ) );
				i++;
				// Only the first collection entry with the ID is used, so the same ID appearing
				// twice in the collection still gives one row.
				break;
			}
		}
		listSysDstBean.setRows( rowsList );
	}

	/**
	 * Wraps a name in a Style whose first two parts are empty strings; the name is the row-indexed
	 * name built in listSysDests.
	 */
	private Style getStyle( String string )
	{
		return new Style( "", "", string );
	}

	/**
	 * Rebuilds the backup set settings custom destination table. It reuses or creates the table
	 * bean, shows a Create button only when there are still destinations to add, and adds one row
	 * per chosen custom destination with its type, image and localized label.
	 */
	private void listCustomDests( ArrayList<EditCustomDestinationBean> editCustomDestinationList, HttpServletRequest request, EditBSetSettingsBean bsetSettingsBean )
	{
		if( editCustomDestinationList == null || request == null || bsetSettingsBean == null || bsetSettingsBean.getDestOpt() == null )
		{
			return;
		}

		EditBSetSettingsBean.DestOptBean destOptBean = bsetSettingsBean.getDestOpt();
		ListCustomDestinationsBean listCustomDstBean = destOptBean.getListCustomDestinations();
		if( listCustomDstBean == null )
		{
			listCustomDstBean = new ListCustomDestinationsBean();
			destOptBean.setListCustomDestinations( listCustomDstBean );
		}
		else
		{
			listCustomDstBean.clearRows();
		}
		// The Create button is removed when EditUser.getDestinationList, given these flags and the
		// current selections, returns an empty list; otherwise the shared create button of
		// ListCustomDestinationsBean is used.
		listCustomDstBean.setCreateRowButton( EditUser.getDestinationList( request, false, false, true, false, editCustomDestinationList ).isEmpty()? null : ListCustomDestinationsBean.createButton );
		ArrayList<ListTableRow> rowsList = new ArrayList<ListTableRow>();
		listCustomDstBean.setRows( rowsList );
		for( EditCustomDestinationBean editCustomDestinationBean : editCustomDestinationList )
		{
			ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
			colList.add( new ListTableColumn( new IConstant$Column( CustomDestinationListColumns.destinationColumn, false, true ), editCustomDestinationBean.getDestination() ) );
			colList.add( new ListTableColumn( new IConstant$Column( CustomDestinationListColumns.destinationImageColumn( request ), true, CustomDestinationListColumns.styleColumn ), IConstant.DestinationType.getImageId( editCustomDestinationBean.getDestination() ) ) );
			colList.add( new ListTableColumn( new IConstant$Column( CustomDestinationListColumns.resKeyColumn, true, CustomDestinationListColumns.styleColumn ), MessageBundle.getMessage( request, editCustomDestinationBean.getResKey() ) ) );
			// Custom destinations have no numeric ID, so the row ID is the bean's hashCode; rows
			// can only be told apart as far as those hash codes differ.
			rowsList.add( new ListTableRow( colList, editCustomDestinationBean.hashCode(), false, true, true ) );
		}
	}

	/**
	 * Rebuilds the backup set type table from the list of type strings, shows the Create button
	 * only when EditBSetType.getTypeList still has types to offer, and adds one row per type with
	 * its hash, its raw name and its display name.
	 */
	private void listBSetType( ArrayList<String> bsetTypeStrList, HttpServletRequest request, EditBSetSettingsBean bsetSettingsBean )
	{
		if( bsetTypeStrList == null || request == null || bsetSettingsBean == null )
		{
			return;
		}

		EditBSetSettingsBean.BSetTypeBean bsetTypeBean = bsetSettingsBean.getBsetType();
		ListBackupSetTypesBean listBSetTypeBean = bsetTypeBean.getListBackupSetTypes();
		if( listBSetTypeBean == null )
		{
			listBSetTypeBean = new ListBackupSetTypesBean();
			bsetTypeBean.setListBackupSetTypes( listBSetTypeBean );
		}
		else
		{
			listBSetTypeBean.clearRows();
		}
		listBSetTypeBean.setCreateRowButton( EditBSetType.getTypeList( request, bsetTypeStrList ).isEmpty()? null : ListBackupSetTypesBean.createButton );
		ArrayList<ListTableRow> rowsList = new ArrayList<ListTableRow>();
		listBSetTypeBean.setRows( rowsList );

		for( String typeStr : bsetTypeStrList )
		{
			ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
			// Types are plain strings, so the string's hashCode serves as both the ID cell and the
			// row ID; "ab" gives 97*31+98 = 3105. Two types with the same hash would get the same
			// ID.
			colList.add( new ListTableColumn( new IConstant$Column( BSetTypeListColumns.ID_COL_SPEC, false, true ), typeStr.hashCode() ) );
			colList.add( new ListTableColumn( new IConstant$Column( BSetTypeListColumns.nameColumn, false ), typeStr ) );
			colList.add( new ListTableColumn( new IConstant$Column( BSetTypeListColumns.displayTypeColumn, true ), EditUser.getDisplayType( request, typeStr ) ) );
			rowsList.add( new ListTableRow( colList, typeStr.hashCode(), false, true, false ) );
		}
	}

	/**
	 * Mobile version of listSysDests. It uses the mobile triggers and allTypeView, and builds only
	 * the ID, name, storage image and info columns, with no quota or instant restore cells.
	 * Unmatched IDs are skipped in the same way.
	 */
	private void listMobileSysDests( ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinations, EditMobileSettingsBean bsetSettingsBean, HttpServletRequest request )
	{
		if( systemDestinations == null || bsetSettingsBean == null || bsetSettingsBean.getDestOpt() == null )
		{
			return;
		}
		EditBSetSettingsBean.DestOptBean destOptBean = bsetSettingsBean.getDestOpt();
		ListDestinationsBean listSysDstBean = getNewListMobileSysDestsBean();
		listSysDstBean.setCurrentView( DestinationListView.allTypeView );
		destOptBean.setListSystemDestinations( listSysDstBean );

		ArrayList<EditDestinationBean> destinationsCol = ( ArrayList )CbsServer.getInstance().getDestinationsCol();
		if( destinationsCol == null )
		{
			return;
		}
		ArrayList<ListTableRow> rowsList = new ArrayList<ListTableRow>();
		int i = 0;
		for( EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDestinationBean : systemDestinations )
		{
			for( EditDestinationBean editDestinationBean : destinationsCol )
			{
				if( !systemDestinationBean.getDestinationId().equals( editDestinationBean.getDestId() ) )
				{
					continue;
				}
				ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.idColumn, true, true ), editDestinationBean.getDestId() ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.nameColumn, true, false ), editDestinationBean.getName() ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.destinationStorageSpec( request ), true, false ), IConstant.DestinationType.getImageId( editDestinationBean.getDestination() ) ) );
				colList.add( new ListTableColumn( new IConstant$Column( DestinationListView.infoColumn, true, false ), EditDestinationBean.getInfo( request, editDestinationBean ) ) );
				// The row ID is parsed from the destination ID, as in the backup set table, so
				// destination IDs must be numeric.
				rowsList.add( new ListTableRow( colList, Long.parseLong( editDestinationBean.getDestId() ), false, true, false ) );
				i++;
				break;
			}
		}
		listSysDstBean.setRows( rowsList );
	}

	/**
	 * Mobile version of listCustomDests. It passes an extra true flag to
	 * EditUser.getDestinationList and builds a Create button with the mobile trigger instead of
	 * the shared create button.
	 */
	private void listMobileCustomDests( ArrayList<EditCustomDestinationBean> editCustomDestinationList, HttpServletRequest request, EditMobileSettingsBean bsetSettingsBean )
	{
		if( editCustomDestinationList == null || request == null || bsetSettingsBean == null || bsetSettingsBean.getDestOpt() == null )
		{
			return;
		}

		EditBSetSettingsBean.DestOptBean destOptBean = bsetSettingsBean.getDestOpt();
		ListCustomDestinationsBean listCustomDstBean = destOptBean.getListCustomDestinations();
		if( listCustomDstBean == null )
		{
			listCustomDstBean = new ListCustomDestinationsBean();
			destOptBean.setListCustomDestinations( listCustomDstBean );
		}
		else
		{
			listCustomDstBean.clearRows();
		}
		// Set before setListMobileCustomDestsBean, which touches only the delete button and the
		// edit action, so this choice is not overwritten.
		listCustomDstBean.setCreateRowButton( EditUser.getDestinationList( request, false, false, true, false, editCustomDestinationList, true ).isEmpty()? null
				: new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMobileCustomDestTrigger ) );
		setListMobileCustomDestsBean( listCustomDstBean );
		ArrayList<ListTableRow> rowsList = new ArrayList<ListTableRow>();
		listCustomDstBean.setRows( rowsList );
		for( EditCustomDestinationBean editCustomDestinationBean : editCustomDestinationList )
		{
			ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
			colList.add( new ListTableColumn( new IConstant$Column( CustomDestinationListColumns.destinationColumn, false, true ), editCustomDestinationBean.getDestination() ) );
			colList.add( new ListTableColumn( new IConstant$Column( CustomDestinationListColumns.destinationImageColumn( request ), true, CustomDestinationListColumns.styleColumn ), IConstant.DestinationType.getImageId( editCustomDestinationBean.getDestination() ) ) );
			colList.add( new ListTableColumn( new IConstant$Column( CustomDestinationListColumns.resKeyColumn, true, CustomDestinationListColumns.styleColumn ), MessageBundle.getMessage( request, editCustomDestinationBean.getResKey() ) ) );
			rowsList.add( new ListTableRow( colList, editCustomDestinationBean.hashCode(), false, true, true ) );
		}
	}

	/**
	 * Offers the press to each default-values table in turn: the general module lists, then the
	 * Windows source, filter and advanced tables, then the schedule to allowed IP tables, then the
	 * other settings ending with encryption. It returns the first non-null forward or null. It
	 * reads each table without a null check, so listDefValues must have built the tables first.
	 */
	private ActionForward getDefValuesActionForward( EditDefaultValuesBean defValuesBean, ActionMapping actionMapping, HttpServletRequest request, HttpServletResponse response )
	{
		if( defValuesBean == null )
		{
			return null;
		}
		// The three sub-beans are read once and then used by every lookup that follows.
		EditDefaultValuesBean$GeneralBean generalBean = defValuesBean.getGeneral();
		EditDefaultValuesBean.SourceBean sourceBean = defValuesBean.getSource();
		EditDefaultValuesBean$OthersBean othersBean = defValuesBean.getOthers();

		ActionForward actionForward = getActionForward( instance, generalBean.getName().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getLotusDomino().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getLotusNotes().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getMsSysBkp().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getMsSysStateBkp().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getMySQLServer().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getOracleDbServer().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getVmwareHost().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getShadowProtect().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, generalBean.getWinUserAuth().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, sourceBean.getWin().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, sourceBean.getFilter().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, sourceBean.getAdvanced().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getBackupSchedule().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getCdp().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getDestination().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getInFileDelta().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getRetentionPolicy().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getCommandLineTool().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getReminder().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getBandwidthControl().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, defValuesBean.getAllowedIP().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getTemporaryDirectory().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getFollowLink().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getVolumeShadowCopy().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getFilePermissions().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getArchivedLogDeletion().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getCompressions().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getEncryption().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		return null;
	}

	/**
	 * Builds every default-values table, creating the default-values bean first if the form has
	 * none. Each shared builder is called with DEFAULT so it picks the default triggers, element
	 * IDs and edit URLs.
	 */
	private void listDefValues( EditPolicyBean editPolicyBean )
	{
		if( editPolicyBean == null )
		{
			return;
		}
		EditDefaultValuesBean defValuesBean = editPolicyBean.getDefaultValues();
		if( defValuesBean == null )
		{
			defValuesBean = new EditDefaultValuesBean();
			editPolicyBean.setDefaultValues( defValuesBean );
		}
		// General, source and others each group several tables, so they go through their own
		// helpers, while the single-table sections are listed one by one.
		listGeneral( defValuesBean.getGeneral() );
		listSource( defValuesBean.getSource() );
		listSchedule( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listCdp( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listDestination( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listInFileDelta( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listRetentionPolicy( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listCommands( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listReminder( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listBandwidthControl( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listAllowedIP( defValuesBean, AbstractValueSettings.ValueType.DEFAULT );
		listOthers( defValuesBean.getOthers() );
	}

	/**
	 * Builds the general-section tables one after another, in the same order as
	 * getDefValuesActionForward checks them; a null bean builds none.
	 */
	private void listGeneral( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		listNames( generalBean );
		listDominos( generalBean );
		listNotes( generalBean );
		listMSSysBkp( generalBean );
		listMSSysStateBkp( generalBean );
		listMySQL( generalBean );
		listOracle( generalBean );
		listVMware( generalBean );
		listShadowProtect( generalBean );
		listWinUserAuth( generalBean );
	}

	/**
	 * Row for settings applied to several modules: hidden ID, name and a type image column whose
	 * image map comes from the bean. In this file, every table built with
	 * ValueListColumns.nameListColumns takes its rows from this overload, and every table built
	 * with listColumns takes them from the two-argument overload.
	 */
	private ListTableRow getValueRow( AppliedModulesBean appliedModulesBean )
	{
		if( appliedModulesBean == null )
		{
			return null;
		}
		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.idColumn, false, true ), appliedModulesBean.getId() ) );
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.nameColumn, true, false ), appliedModulesBean.getName() ) );
		// The image column's data is built from an array holding only the mobile backup set type
		// ID.
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.typeImageColumn( IConstant$BackupSetType.getImageMap( appliedModulesBean ) ), true, false ), IConstant$BackupSetType.getIDs( new String[]  {IConstant$BackupSetType.MOBILE.getId()  } ) ) );
		// The applied modules ID becomes the row ID, so it must be numeric or the request fails.
		return new ListTableRow( colList, Long.parseLong( appliedModulesBean.getId() ), false, true, true );
	}

	/**
	 * Row for a setting applied to one module: the same three columns plus a value column holding
	 * version. Most callers pass "--"; the VMware, advanced, schedule and CDP tables pass a
	 * display version.
	 */
	private ListTableRow getValueRow( AppliedModuleBean appliedModuleBean, String version )
	{
		if( appliedModuleBean == null )
		{
			return null;
		}
		ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.idColumn, false, true ), appliedModuleBean.getId() ) );
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.nameColumn, true, false ), appliedModuleBean.getName() ) );
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.typeImageColumn( IConstant$BackupSetType.getImageMap( appliedModuleBean ) ), true, false ), IConstant$BackupSetType.getIDs( new String[]  {IConstant$BackupSetType.MOBILE.getId()	} ) ) );
		colList.add( new ListTableColumn( new IConstant$Column( ValueListColumns.valueColumn, true, false ), version ) );
		return new ListTableRow( colList, Long.parseLong( appliedModuleBean.getId() ), false, true, true );
	}

	/**
	 * Builds the default-values name table. The ValuesBean is reused or created, its checkbox and
	 * div IDs are set, and a new list table with the name triggers and the EditName edit URL
	 * replaces the old one. One row is added per name bean that has applied modules.
	 */
	private void listNames( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getName();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setName( valuesBean );
		}
		// The IDs are the value type name plus the section name, so the page can pair each table
		// with its enable checkbox; a type named "P" would give "PNameEnable" and "PName".
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Name" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Name" );
		// A new ListTableBean is built on every call, so old rows and buttons are dropped rather
		// than merged. The edit URL carries the value type in its "type" parameter.
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createNameTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteNameTrigger ),
				null, new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditName.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE,
				Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditNameList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				// Entries without applied modules are left out of the table without any error.
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Same pattern as listNames for the second general list, using getEditLotusDominoList; each
	 * row's value column shows "--".
	 */
	private void listDominos( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getLotusDomino();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setLotusDomino( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "LotusDomino" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "LotusDomino" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createLotusDominoTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteLotusDominoTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditLotusDomino.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditLotusDominoList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getLotusDomino().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the LotusNotes list; rows come from each bean's LotusNotes settings and
	 * show "--" as the value.
	 */
	private void listNotes( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getLotusNotes();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setLotusNotes( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "LotusNotes" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "LotusNotes" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createLotusNotesTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteLotusNotesTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditLotusNotes.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditLotusNotesList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getLotusNotes().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the MSSysBkp list. The data comes from getMsSystem on each bean and the
	 * edit URL points at EditWinSysBkp.
	 */
	private void listMSSysBkp( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMsSysBkp();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setMsSysBkp( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "MSSysBkp" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "MSSysBkp" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMSSysBkpTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMSSysBkpTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditWinSysBkp.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditMSSysBkpList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getMsSystem().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the MSSysStateBkp list, read from getMsSystemState, with the
	 * EditWinSysStateBkp edit URL.
	 */
	private void listMSSysStateBkp( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMsSysStateBkp();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setMsSysStateBkp( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "MSSysStateBkp" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "MSSysStateBkp" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMSSysStateBkpTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMSSysStateBkpTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditWinSysStateBkp.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditMSSysStateBkpList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getMsSystemState().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the MySQL list; rows come from each bean's getMySQL settings, with "--" as
	 * the value.
	 */
	private void listMySQL( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMySQLServer();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setMySQLServer( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "MySQL" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "MySQL" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createMySQLTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMySQLTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditMySQL.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null,
				Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditMySQLServerList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getMySQL().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the Oracle list, taken from getEditOracleDbServerList, with "--" as the
	 * value.
	 */
	private void listOracle( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getOracleDbServer();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setOracleDbServer( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Oracle" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Oracle" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createOracleTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteOracleTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditOracle.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditOracleDbServerList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getOracle().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the VMWare list, except that the value column shows the module's display
	 * version instead of "--".
	 */
	private void listVMware( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getVmwareHost();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setVmwareHost( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "VMWare" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "VMWare" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createVMwareTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteVMwareTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditVMware.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditVMwareHostList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getVmware().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, bean.getVmware().getDisplayVersion() ) );
		}
	}

	/**
	 * Same pattern for the ShadowProtect list, with "--" as the value.
	 */
	private void listShadowProtect( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getShadowProtect();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setShadowProtect( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "ShadowProtect" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "ShadowProtect" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createShadowProtectTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteShadowProtectTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditShadowProtect.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditShadowProtectList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getShadowProtect().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Same pattern for the WinUserAuth list, but it uses nameListColumns and the applied-modules
	 * row, since these settings can cover several modules.
	 */
	private void listWinUserAuth( EditDefaultValuesBean$GeneralBean generalBean )
	{
		if( generalBean == null )
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getWinUserAuth();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			generalBean.setWinUserAuth( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "WinUserAuth" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "WinUserAuth" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createWinUserAuthTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteWinUserAuthTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/general/EditWinUserAuth.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean : generalBean.getEditWinUserAuthList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getWinUserAuth().getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Builds the default source tables: the Windows source table, which exists only here, then
	 * filter and advanced, which are shared with the preempted values.
	 */
	private void listSource( EditDefaultValuesBean.SourceBean sourceBean )
	{
		if( sourceBean == null )
		{
			return;
		}
		listWin( sourceBean );
		listFilter( sourceBean, AbstractValueSettings.ValueType.DEFAULT );
		listAdvanced( sourceBean, AbstractValueSettings.ValueType.DEFAULT );
	}

	/**
	 * Default-only Windows source table; rows come from each source bean's backup source module
	 * with "--" as the value, and the EditWin edit URL is used.
	 */
	private void listWin( EditDefaultValuesBean.SourceBean sourceBean )
	{
		if( sourceBean == null )
		{
			return;
		}
		ValuesBean valuesBean = sourceBean.getWin();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			sourceBean.setWin( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Win" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Win" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createWinSourceTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteWinSourceTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/source/EditWin.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditSourceBean bean : sourceBean.getEditWinBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getBackupSource().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Filter table shared by default and preempted values. valueType selects the trigger pair, the
	 * element IDs and the "type" parameter of the EditFilters URL; a null valueType skips the
	 * table.
	 */
	private void listFilter( EditDefaultValuesBean.SourceBean sourceBean, AbstractValueSettings.ValueType valueType )
	{
		if( sourceBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = sourceBean.getFilter();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			sourceBean.setFilter( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createFilterTrigger : createPreFilterTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteFilterTrigger : deletePreFilterTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Filter" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Filter" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/source/EditFilters.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditSourceBean bean : sourceBean.getEditFilterBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getFilterSettings().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Advanced source table shared by default and preempted values; the value column shows the
	 * module's display version.
	 */
	private void listAdvanced( EditDefaultValuesBean.SourceBean sourceBean, AbstractValueSettings.ValueType valueType )
	{
		if( sourceBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = sourceBean.getAdvanced();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			sourceBean.setAdvanced( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createAdvancedTrigger : createPreAdvancedTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteAdvancedTrigger : deletePreAdvancedTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Advanced" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Advanced" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/source/EditAdvanced.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditSourceBean bean : sourceBean.getEditAdvancedBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getAdvanced().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, appliedModuleBean.getDisplayVersion() ) );
		}
	}

	/**
	 * Backup schedule table, shared by both value types. It takes an EditDefaultValuesBean, and
	 * listPreValues passes its preempted bean here too, which the compiler accepts only because
	 * EditPreemptedValuesBean is a subtype.
	 */
	private void listSchedule( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getBackupSchedule();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setBackupSchedule( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createScheduleTrigger : createPreScheduleTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteScheduleTrigger : deletePreScheduleTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "BackupSchedule" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "BackupSchedule" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/schedule/EditSchedules.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditSchedulesBean bean : defValuesBean.getEditBackupScheduleBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, appliedModuleBean.getDisplayVersion() ) );
		}
	}

	/**
	 * CDP table, shared by both value types; rows show the applied module's display version.
	 */
	private void listCdp( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getCdp();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setCdp( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createCdpTrigger : createPreCdpTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteCdpTrigger : deletePreCdpTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Cdp" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Cdp" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/cdp/EditCdp.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditCdpBean bean : defValuesBean.getEditCdpBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, appliedModuleBean.getDisplayVersion() ) );
		}
	}

	/**
	 * Destination value table, shared by both value types; one applied-modules row per destination
	 * set. The same destination sets are what checkSysDest4Values searches.
	 */
	private void listDestination( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getDestination();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setDestination( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createDestinationTrigger : createPreDestinationTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteDestinationTrigger : deletePreDestinationTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Destination" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Destination" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/destination/EditDestinations.do?type=" + valueType.getName(), null, Integer.MAX_VALUE,
				Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditDestinationsBean bean : defValuesBean.getEditDestinationsBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * In-file delta table, shared by both value types; rows come from each bean's applied modules.
	 */
	private void listInFileDelta( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getInFileDelta();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setInFileDelta( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createInFileDeltaTrigger : createPreInFileDeltaTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteInFileDeltaTrigger : deletePreInFileDeltaTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "InFileDelta" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "InFileDelta" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/inFileDelta/EditInFileDelta.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditInFileDeltaBean bean : defValuesBean.getEditInFileDeltaBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Retention policy table, shared by both value types; the edit URL carries the value type.
	 */
	private void listRetentionPolicy( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getRetentionPolicy();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setRetentionPolicy( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createRetentionPolicyTrigger : createPreRetentionPolicyTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteRetentionPolicyTrigger : deletePreRetentionPolicyTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "RetentionPolicy" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "RetentionPolicy" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/retentionPolicy/EditRetentionPolicy.do?type=" + valueType.getName(), null, Integer.MAX_VALUE,
				Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditRetentionPolicyBean bean : defValuesBean.getEditRetentionPolicyBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Command table. Its element IDs use "Command" while its bean getter is getCommandLineTool, so
	 * the page must use the "Command" form of the IDs.
	 */
	private void listCommands( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getCommandLineTool();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setCommandLineTool( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createCommandTrigger : createPreCommandTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteCommandTrigger : deletePreCommandTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Command" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Command" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/command/EditCommands.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditCommandsBean bean : defValuesBean.getEditCommandsBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Reminder table, shared by both value types; rows come from each reminder bean's applied
	 * modules.
	 */
	private void listReminder( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getReminder();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setReminder( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createReminderTrigger : createPreReminderTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteReminderTrigger : deletePreReminderTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Reminder" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Reminder" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/reminder/EditReminder.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditReminderBean bean : defValuesBean.getEditReminderBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Bandwidth control table, shared by both value types; the edit URL is EditBandwidthControls
	 * with the type.
	 */
	private void listBandwidthControl( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getBandwidthControl();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setBandwidthControl( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createBandwidthControlTrigger : createPreBandwidthControlTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteBandwidthControlTrigger : deletePreBandwidthControlTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "BandwidthControl" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "BandwidthControl" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/bandwidthControl/EditBandwidthControls.do?type=" + valueType.getName(), null, Integer.MAX_VALUE,
				Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditBandwidthControlsBean bean : defValuesBean.getEditBandwidthControlsBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Allowed IP table, shared by both value types; one applied-modules row per allowed IP bean.
	 */
	private void listAllowedIP( EditDefaultValuesBean defValuesBean, AbstractValueSettings.ValueType valueType )
	{
		if( defValuesBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = defValuesBean.getAllowedIP();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			defValuesBean.setAllowedIP( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createAllowedIPTrigger : createPreAllowedIPTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteAllowedIPTrigger : deletePreAllowedIPTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "AllowedIP" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "AllowedIP" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/allowedIP/EditAllowedIPs.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditAllowedIPsBean bean : defValuesBean.getEditAllowedIPsBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Builds the default "others" tables: temporary directory and encryption, which exist only for
	 * defaults, and the four shared tables in between, called with DEFAULT.
	 */
	private void listOthers( EditDefaultValuesBean$OthersBean othersBean )
	{
		if( othersBean == null )
		{
			return;
		}
		listTempDir( othersBean );
		listFollowLink( othersBean, AbstractValueSettings.ValueType.DEFAULT );
		listVolumeShadowCopy( othersBean, AbstractValueSettings.ValueType.DEFAULT );
		listFilePermissions( othersBean, AbstractValueSettings.ValueType.DEFAULT );
		listArchivedLogDeletion( othersBean, AbstractValueSettings.ValueType.DEFAULT );
		listCompressions( othersBean, AbstractValueSettings.ValueType.DEFAULT );
		listEncryption( othersBean );
	}

	/**
	 * Default-only temporary directory table; rows come from each bean's temporary directory
	 * applied modules.
	 */
	private void listTempDir( EditDefaultValuesBean$OthersBean othersBean )
	{
		if( othersBean == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getTemporaryDirectory();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setTemporaryDirectory( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "TempDir" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "TempDir" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTempDirTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTempDirTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/others/EditTempDir.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditTemporaryDirectoryBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getTempDir().getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Follow-link table, shared by both value types; rows show "--" as the value.
	 */
	private void listFollowLink( EditDefaultValuesBean$OthersBean othersBean, AbstractValueSettings.ValueType valueType )
	{
		if( othersBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getFollowLink();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setFollowLink( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createFollowLinkTrigger : createPreFollowLinkTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteFollowLinkTrigger : deletePreFollowLinkTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "FollowLink" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "FollowLink" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/others/EditFollowLink.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditFollowLinkBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getFollowLink().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Volume shadow copy table, shared by both value types; single-module rows with "--" as the
	 * value.
	 */
	private void listVolumeShadowCopy( EditDefaultValuesBean$OthersBean othersBean, AbstractValueSettings.ValueType valueType )
	{
		if( othersBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getVolumeShadowCopy();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setVolumeShadowCopy( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createVolumeShadowCopyTrigger : createPreVolumeShadowCopyTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteVolumeShadowCopyTrigger : deletePreVolumeShadowCopyTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "VolumeShadowCopy" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "VolumeShadowCopy" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/others/EditVolumeShadowCopy.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditVolumeShadowCopyBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getVolumeShadowCopy().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * File permissions table, shared by both value types; single-module rows with "--" as the
	 * value.
	 */
	private void listFilePermissions( EditDefaultValuesBean$OthersBean othersBean, AbstractValueSettings.ValueType valueType )
	{
		if( othersBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getFilePermissions();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setFilePermissions( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createFilePermissionsTrigger : createPreFilePermissionsTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteFilePermissionsTrigger : deletePreFilePermissionsTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "FilePermissions" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "FilePermissions" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/others/EditFilePermissions.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditFilePermissionsBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getFilePermissions().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Archived log deletion table, shared by both value types. Unlike its neighbours it does not
	 * return early for a null valueType; that case falls to the Pre trigger pair.
	 */
	private void listArchivedLogDeletion( EditDefaultValuesBean$OthersBean othersBean, AbstractValueSettings.ValueType valueType )
	{
		if( othersBean == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getArchivedLogDeletion();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setArchivedLogDeletion( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createArchivedLogDeletionTrigger : createPreArchivedLogDeletionTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteArchivedLogDeletionTrigger : deletePreArchivedLogDeletionTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "ArchivedLogDeletion" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "ArchivedLogDeletion" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.listColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/others/EditArchivedLogDeletion.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditArchivedLogDeletionBeanList() )
		{
			AppliedModuleBean appliedModuleBean = bean.getArchivedLogDeletion().getAppliedModule();
			if( appliedModuleBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModuleBean, "--" ) );
		}
	}

	/**
	 * Compressions table, shared by both value types; it uses the multi-module row layout.
	 */
	private void listCompressions( EditDefaultValuesBean$OthersBean othersBean, AbstractValueSettings.ValueType valueType )
	{
		if( othersBean == null || valueType == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getCompressions();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setCompressions( valuesBean );
		}
		ITrigger<EditPolicy> createTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? createCompressionsTrigger : createPreCompressionsTrigger;
		ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType? deleteCompressionsTrigger : deletePreCompressionsTrigger;
		valuesBean.setCheckboxId( valueType.getName() + "Compressions" + "Enable" );
		valuesBean.setDivId( valueType.getName() + "Compressions" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger ), new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger ), null,
				new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/others/EditCompressions.do?type=" + valueType.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditCompressionsBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getCompressions().getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Default-only encryption table; rows come from each bean's encryption applied modules.
	 */
	private void listEncryption( EditDefaultValuesBean$OthersBean othersBean )
	{
		if( othersBean == null )
		{
			return;
		}
		ValuesBean valuesBean = othersBean.getEncryption();
		if( valuesBean == null )
		{
			valuesBean = new ValuesBean();
			othersBean.setEncryption( valuesBean );
		}
		valuesBean.setCheckboxId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Encryption" + "Enable" );
		valuesBean.setDivId( AbstractValueSettings.ValueType.DEFAULT.getName() + "Encryption" );
		ListTableBean listTableBean = new ListTableBean( new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createEncryptionTrigger ),
				new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteEncryptionTrigger ), null, new ArrayList<ListTableRow>(), ValueListColumns.nameListColumns, 1, 1, null, EMPTY_CALL_TRIGGER,
				"/obs/policy/values/others/EditEncryption.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE );
		valuesBean.setListTable( listTableBean );
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listTableBean.setRows( rows );
		for( EditOthersBean bean : othersBean.getEditEncryptionBeanList() )
		{
			AppliedModulesBean appliedModulesBean = bean.getEncryption().getAppliedModules();
			if( appliedModulesBean == null )
			{
				continue;
			}
			rows.add( getValueRow( appliedModulesBean ) );
		}
	}

	/**
	 * Preempted version of getDefValuesActionForward. It checks only the tables that listPreValues
	 * builds: filter and advanced, schedule through allowed IP, then follow link through
	 * compressions. It returns the first non-null forward or null.
	 */
	private ActionForward getPreValuesActionForward( EditPreemptedValuesBean preValuesBean, ActionMapping actionMapping, HttpServletRequest request, HttpServletResponse response )
	{
		if( preValuesBean == null )
		{
			return null;
		}

		EditDefaultValuesBean.SourceBean sourceBean = preValuesBean.getSource();
		EditDefaultValuesBean$OthersBean othersBean = preValuesBean.getOthers();
		ActionForward actionForward = getActionForward( instance, sourceBean.getFilter().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, sourceBean.getAdvanced().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getBackupSchedule().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getCdp().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getDestination().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getInFileDelta().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getRetentionPolicy().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getCommandLineTool().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getReminder().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getBandwidthControl().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, preValuesBean.getAllowedIP().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getFollowLink().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getVolumeShadowCopy().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getFilePermissions().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getArchivedLogDeletion().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		actionForward = getActionForward( instance, othersBean.getCompressions().getListTable(), actionMapping, request, response );
		if( actionForward != null )
		{
			return actionForward;
		}
		return null;
	}

	/**
	 * Builds the preempted-values tables, creating the bean first if the form has none. Each call
	 * passes PREEMPTED so the shared builders choose the Pre triggers, and the order matches
	 * getPreValuesActionForward.
	 */
	private void listPreValues( EditPolicyBean editPolicyBean )
	{
		if( editPolicyBean == null )
		{
			return;
		}
		EditPreemptedValuesBean preValuesBean = editPolicyBean.getPreemptedValues();
		if( preValuesBean == null )
		{
			preValuesBean = new EditPreemptedValuesBean();
			editPolicyBean.setPreemptedValues( preValuesBean );
		}
		listFilter( preValuesBean.getSource(), AbstractValueSettings.ValueType.PREEMPTED );
		listAdvanced( preValuesBean.getSource(), AbstractValueSettings.ValueType.PREEMPTED );
		listSchedule( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listCdp( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listDestination( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listInFileDelta( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listRetentionPolicy( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listCommands( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listReminder( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listBandwidthControl( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listAllowedIP( preValuesBean, AbstractValueSettings.ValueType.PREEMPTED );
		listFollowLink( preValuesBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED );
		listVolumeShadowCopy( preValuesBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED );
		listFilePermissions( preValuesBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED );
		listArchivedLogDeletion( preValuesBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED );
		listCompressions( preValuesBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED );
	}

	/**
	 * Rebuilds the preempted backup set table, creating the container or list bean if needed and
	 * otherwise clearing its rows. It adds one row per backup set that has general settings: ID,
	 * name, type image, display version and operating system image.
	 */
	private void listPreemptedBSets( EditPolicyBean editPolicyBean )
	{
		if( editPolicyBean == null )
		{
			return;
		}
		EditPreemptedBSetsBean preempedBSetsBean = editPolicyBean.getPreemptedBSets();
		if( preempedBSetsBean == null )
		{
			preempedBSetsBean = new EditPreemptedBSetsBean();
			editPolicyBean.setPreemptedBSets( preempedBSetsBean );
		}
		ListPreemptedBSetsBean listBSetBean = preempedBSetsBean.getListPreemptedBSets();
		if( listBSetBean == null )
		{
			listBSetBean = new ListPreemptedBSetsBean();
			preempedBSetsBean.setListPreemptedBSets( listBSetBean );
		}
		else
		{
			listBSetBean.clearRows();
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listBSetBean.setRows( rows );
		for( EditBackupSetBean bsetBean : preempedBSetsBean.getEditBackupSetBeanList() )
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean generalBean = bsetBean.getGeneral();
			if( generalBean == null )
			{
				continue;
			}
			ArrayList<ListTableColumn> colList = new ArrayList<ListTableColumn>();
			colList.add( new ListTableColumn( new IConstant$Column( PreemptedBSetListColumns.idColumn, false, true ), generalBean.getId() ) );
			colList.add( new ListTableColumn( new IConstant$Column( PreemptedBSetListColumns.nameColumn, true, false ), generalBean.getName() ) );
			colList.add( new ListTableColumn( new IConstant$Column( PreemptedBSetListColumns.typeImageColumn, true, false ), IConstant$BackupSetType.getImageId( generalBean.getType() ) ) );
			colList.add( new ListTableColumn( new IConstant$Column( PreemptedBSetListColumns.versionColumn, true, false ), generalBean.getDisplayVersion() ) );
			colList.add( new ListTableColumn( new IConstant$Column( PreemptedBSetListColumns.osColumn, true, false ), IConstant.Platform.getImageId( generalBean.getOs() ) ) );
			// The backup set's general ID becomes the row ID, so it must be numeric.
			rows.add( new ListTableRow( colList, Long.parseLong( generalBean.getId() ), false, true, true ) );
		}
	}

	private void editBillingModule( EditPolicyBean editPolicyBean )
	{
		if( editPolicyBean == null )
		{
			return;
		}

		EditBillingPolicyBean billingPolicyBean = editPolicyBean.getBillingPolicy();
		if( billingPolicyBean == null )
		{
			billingPolicyBean = new EditBillingPolicyBean();
			editPolicyBean.setBillingPolicy( billingPolicyBean );
		}
		// preloadUIData
		preloadUI( billingPolicyBean );
		// loadData
		loadTabDataIntoBean( billingPolicyBean );
	}

	private void preloadUI( EditBillingPolicyBean editBillingPolicyBean )
	{
		// package options
		ArrayList<SelectOption> packageOptionList = editBillingPolicyBean.getPackageOptions();
		if( packageOptionList == null )
		{
			packageOptionList = new ArrayList<SelectOption>();
		}
		else
		{
			packageOptionList.clear();
		}
		packageOptionList.add( new SelectOption( "Package-1", "1" ) );
		packageOptionList.add( new SelectOption( "Package-2", "2" ) );
		packageOptionList.add( new SelectOption( "Package-3", "3" ) );
		packageOptionList.add( new SelectOption( "Package-4", "4" ) );
		editBillingPolicyBean.setPackageOptions( packageOptionList );

		ArrayList<SelectOption> issueDateOptionList = editBillingPolicyBean.getIssueDateOptions();
		if( issueDateOptionList == null )
		{
			issueDateOptionList = new ArrayList<SelectOption>();
		}
		else
		{
			issueDateOptionList.clear();
		}
		for( PackageManager.ISSUE_DATE issueDate: PackageManager.ISSUE_DATE.values() )
		{
			issueDateOptionList.add( new SelectOption( issueDate.getLabel(), issueDate.getValue() ) );
		}
		editBillingPolicyBean.setIssueDateOptions( issueDateOptionList );

		ArrayList<SelectOption> suspendAccountOptionList = editBillingPolicyBean.getSuspendAccountOptions();
		if( suspendAccountOptionList == null )
		{
			suspendAccountOptionList = new ArrayList<SelectOption>();
		}
		else
		{
			suspendAccountOptionList.clear();
		}
		for( PackageManager.ACC_SUSPEND_DATE suspendAcc: PackageManager.ACC_SUSPEND_DATE.values() )
		{
			suspendAccountOptionList.add( new SelectOption( suspendAcc.getLabel(), suspendAcc.getValue() ) );
		}
		editBillingPolicyBean.setSuspendAccountOptions( suspendAccountOptionList );
	}

	private void loadTabDataIntoBean( EditBillingPolicyBean editBillingPolicyBean )
	{
		editBillingPolicyBean.setPackageId( "1" );
		editBillingPolicyBean.setCurrency( "USD" );
	}

	/**
	 * Sets the buttons: a new policy gets no left buttons and the "add" right buttons, while an
	 * existing one gets the edit sets. Each right-hand set has a variant with a help button,
	 * chosen when HelpManager says help is shown for this request.
	 */
	private void setButtons( String id, HttpServletRequest request, EditPolicyBean editPolicyBean )
	{
		if( id == null || editPolicyBean == null )
		{
			return;
		}

		editPolicyBean.setLeftButtons( NEW_ROW_ID.equals( id )? null : EditPolicyBean.editLeftButtons );
		if( NEW_ROW_ID.equals( id ) )
		{
			if( HelpManager.isShowHelp( request ) )
			{
				editPolicyBean.setRightButtons( EditPolicyBean.addRightButtonsWithHelp );
			}
			else
			{
				editPolicyBean.setRightButtons( EditPolicyBean.addRightButtons );
			}
		}
		else
		{
			if( HelpManager.isShowHelp( request ) )
			{
				editPolicyBean.setRightButtons( EditPolicyBean.editRightButtonsWithHelp );
			}
			else
			{
				editPolicyBean.setRightButtons( EditPolicyBean.editRightButtons );
			}
		}
	}

	/**
	 * Maps the policy to a forward name. The new-policy sentinel always gives "addPolicy";
	 * otherwise the owner argument, which execute fills with the policy type, chooses the backup
	 * user, system user or billing page. Any other value, or a null argument, gives null.
	 */
	private String getMappingName( String id, String owner )
	{
		if( id == null || owner == null )
		{
			return null;
		}
		if( NEW_ROW_ID.equals( id ) )
		{
			return "addPolicy";
		}
		if( com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals( owner ) )
		{
			return "successBackupUser";
		}
		if( com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals( owner ) )
		{
			return "successSystemUser";
		}
		if( "billing".equals( owner ) )
		{
			return "successBilling";
		}
		return null;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		// T is inferred as RuntimeException where it is called, so the compiler asks for no throws
		// clause, and the cast does nothing at run time. The original throwable therefore leaves
		// the method unchanged; the declared return type only lets callers write "throw
		// sneakyThrow(t)".
		throw ( T )thrown;
	}
}

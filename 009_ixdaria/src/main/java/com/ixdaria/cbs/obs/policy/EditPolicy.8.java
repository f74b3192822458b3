package com.ixdaria.cbs.obs.policy;

import com.ixdaria.CommonUtil;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.policy.bsetSettings.BSetTypeColumn;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetType;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListBackupSetTypesBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.ListCloudBackupSourcesBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;
import com.ixdaria.cbs.obs.policy.userSettings.CustomDestinationColumn;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Tabbed editor for a policy. It fills the list-table beans behind each tab: custom and system
 * destinations, backup set types, cloud backup sources and default values. It also resolves which
 * list table's action to forward to.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant {
   /**
    * This single instance is created when the class loads. It is handed to getActionForward for
    * the default-value tables, so it is a separate object from the one handling the request.
    */
   private static final EditPolicy defaultInstance = new EditPolicy();
   /**
    * Forwards to "addBSetSettingsCustDest" with id=0 in the query. The query is appended as
    * "?id=0", so the forward path must not already contain a query string.
    */
   public static final ITrigger<EditPolicy> addBSetCustDestTrigger = (action, mapping, form, request, response) -> {
      ActionForward actionForward = getActionForward(mapping, "addBSetSettingsCustDest", request, response);
      actionForward.setPath(actionForward.getPath() + "?id=0");
      return actionForward;
   };
   /**
    * Same as addBSetCustDestTrigger, but for "addMobileSettingsCustDest". It is used by the create
    * button of the mobile custom destination list.
    */
   public static final ITrigger<EditPolicy> addMobileCustDestTrigger = (action, mapping, form, request, response) -> {
      ActionForward actionForward = getActionForward(mapping, "addMobileSettingsCustDest", request, response);
      actionForward.setPath(actionForward.getPath() + "?id=0");
      return actionForward;
   };

   /**
    * Rebuilds the custom destination rows under bset's destination options. It does nothing unless
    * dests, request, bset and its DestOpt are all non-null. An existing list bean is kept and only
    * its rows are cleared, so other state set on it survives. A missing bean is created and
    * attached.
    */
   private void listCustomDests(List<EditCustomDestinationBean> dests, HttpServletRequest request, EditBSetSettingsBean bset) {
      if (dests != null && request != null && bset != null && bset.getDestOpt() != null) {
         EditBSetSettingsBean.DestOptBean destOpt = bset.getDestOpt();
         ListCustomDestinationsBean listCustomDests = destOpt.getListCustomDestinations();
         if (listCustomDests == null) {
            listCustomDests = new ListCustomDestinationsBean();
            destOpt.setListCustomDestinations(listCustomDests);
         } else {
            listCustomDests.clearRows();
         }

         // The create button appears only when EditUser.getDestinationList returns entries for
         // this set of destinations. An empty or absent result hides it.
         boolean isAllowAdd = !CommonUtil.isEmpty(
            EditUser.getDestinationList(request, false, false, true, false, dests, false, true)
         );
         // A null create button means the list shows no create button at all.
         listCustomDests.setCreateRowButton(isAllowAdd ? ListCustomDestinationsBean.CREATE_ROW_BUTTON : null);
         List<ListTableRow> rows = new ArrayList<>();
         listCustomDests.setRows(rows);
         // Advanced only when a row is added, so it always equals the index of the next visible
         // row.
         int i = 0;

         for (EditCustomDestinationBean dest : dests) {
            // OBS destinations are skipped under BIAAS, disabled destinations always
            if (!IConstant$Cloud.OBS.name().equals(dest.getDestination()) || !Util.isBIAAS(request)) {
               if (!dest.isEnable()) {
                  continue;
               }

               List<ListTableColumn> cols = new ArrayList<>();
               cols.add(
                  new ListTableColumn(new IConstant$Column(CustomDestinationColumn.destinationColumn, false, true), dest.getDestination())
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        CustomDestinationColumn.getStorageColumn(request), true, CustomDestinationColumn.alignment
                     ),
                     DestinationType.getImageId(dest.getDestination())
                  )
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        CustomDestinationColumn.labelColumn, true, CustomDestinationColumn.alignment
                     ),
                     !IConstant$Cloud.Local.name().equals(dest.getDestination())
                        ? MessageLookup.getMessage(request, dest.getResKey())
                        : EditUser.getLocalDestinationLabel(request)
                  )
               );
               // This column shows whether the destination type is enabled through
               // CommonUtil.isEnabledDestination, not dest.isEnable(). Every row reaching here
               // already has isEnable() true.
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(CustomDestinationColumn.enabledColumn, true, false),
                     Boolean.valueOf(CommonUtil.isEnabledDestination(dest.getDestination()))
                  )
               );
               // The style key uses the count of rows shown so far, not the position in dests. If
               // the second of three destinations is disabled, the third gets
               // "StdRestoreDrillEnabled1", which matches its row.
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        CustomDestinationColumn.getRestoreDrillColumn(this.getStyle("StdRestoreDrillEnabled" + i)), true, false
                     ),
                     Boolean.valueOf(dest.isRestoreDrillEnabled()),
                     DEFAULT_LOCALE,
                     DestinationListViews.emptySelectOptions
                  )
               );
               // The row key is dest.hashCode(), so a row can only be matched back to its
               // destination while that bean's hash stays the same.
               rows.add(new ListTableRow(cols, dest.hashCode(), false, true, true));
               i++;
            }
         }
      }
   }

   /**
    * Rebuilds the backup set type rows. It does nothing unless backupSetTypes, request and bset
    * are non-null, but bset.getBsetType() must also be non-null, since it is used without a check.
    * An existing list bean is reused with its rows cleared. A missing bean is created and
    * attached.
    */
   private void listBSetType(List<String> backupSetTypes, HttpServletRequest request, EditBSetSettingsBean bset) {
      if (backupSetTypes != null && request != null && bset != null) {
         EditBSetSettingsBean.BSetTypeBean bsetTypeBean = bset.getBsetType();
         ListBackupSetTypesBean listBSetType = bsetTypeBean.getListBackupSetTypes();
         if (listBSetType == null) {
            listBSetType = new ListBackupSetTypesBean();
            bsetTypeBean.setListBackupSetTypes(listBSetType);
         } else {
            listBSetType.clearRows();
         }

         // The create button is offered only while EditBSetType.getTypeList returns types for this
         // list. An empty result hides it.
         listBSetType.setCreateRowButton(EditBSetType.getTypeList(request, backupSetTypes).isEmpty() ? null : ListBackupSetTypesBean.CREATE_ROW_BUTTON);
         List<ListTableRow> rows = new ArrayList<>();
         listBSetType.setRows(rows);

         for (String type : backupSetTypes) {
            List<ListTableColumn> cols = new ArrayList<>();
            // The hidden ID column and the row key below both use type.hashCode(), so a row and
            // its ID cell always carry the same value.
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(BSetTypeColumn.ID_COL_SPEC, false, true),
                  Integer.valueOf(type.hashCode())
               )
            );
            cols.add(new ListTableColumn(new IConstant$Column(BSetTypeColumn.typeColumn, false), type));
            // The raw type string stays in a hidden column. The visible column shows
            // EditUser.getDisplayType for it.
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(BSetTypeColumn.displayTypeColumn, true),
                  EditUser.getDisplayType(request, type)
               )
            );
            rows.add(new ListTableRow(cols, type.hashCode(), false, true, false));
         }
      }
   }

   /**
    * Rebuilds the cloud backup source rows. It does nothing unless every argument and bset's cloud
    * backup source bean are non-null. Every source gets a row: there is no enabled or BIAAS filter
    * here, unlike the custom destination lists.
    */
   private void listCldBkpSrc(
      ArrayList<EditCloudBackupSourceBean> cldBkpSrcBeans, HttpServletRequest request, EditBSetSettingsBean bset
   ) {
      if (cldBkpSrcBeans != null && request != null && bset != null && bset.getCloudBackupSource() != null) {
         EditBSetSettingsBean.CloudBackupSourceBean cldBkpSrcBean = bset.getCloudBackupSource();
         ListCloudBackupSourcesBean listCldBkpSrcBean = cldBkpSrcBean.getListCloudBackupSources();
         if (listCldBkpSrcBean == null) {
            listCldBkpSrcBean = new ListCloudBackupSourcesBean();
            cldBkpSrcBean.setListCloudBackupSources(listCldBkpSrcBean);
         } else {
            listCldBkpSrcBean.clearRows();
         }

         // This uses the nine-argument getDestinationList. The create button appears only when
         // that call returns entries.
         listCldBkpSrcBean.setCreateRowButton(
            !CommonUtil.isEmpty(
                  EditUser.getDestinationList(request, false, true, false, false, cldBkpSrcBeans, false, false, false)
               )
               ? ListCloudBackupSourcesBean.CREATE_ROW_BUTTON
               : null
         );
         List<ListTableRow> rows = new ArrayList<>();
         listCldBkpSrcBean.setRows(rows);

         for (EditCloudBackupSourceBean srcBean : cldBkpSrcBeans) {
            List<ListTableColumn> cols = new ArrayList<>();
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(CustomDestinationColumn.destinationColumn, false, true), srcBean.getDestination()
               )
            );
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(
                     CustomDestinationColumn.getStorageColumn(request), true, CustomDestinationColumn.alignment
                  ),
                  DestinationType.getImageId(srcBean.getDestination())
               )
            );
            cols.add(
               new ListTableColumn(
                  new IConstant$Column(
                     CustomDestinationColumn.labelColumn, true, CustomDestinationColumn.alignment
                  ),
                  MessageLookup.getMessage(request, srcBean.getResKey())
               )
            );
            // Rows are keyed by the source bean's hashCode, as the custom destination rows are.
            rows.add(new ListTableRow(cols, srcBean.hashCode(), false, true, true));
         }
      }
   }

   /**
    * Unlike the other list builders, this one never reuses the existing bean: a new one from
    * getNewListMobileSysDestsBean replaces whatever destOpt held. It is installed on destOpt
    * before the destination lookup, so when DestinationManager returns no collection the page
    * keeps an empty new bean with no rows set, not the old list.
    */
   private void listMobileSysDests(
      List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDests,
      EditMobileSettingsBean mobileSettings,
      HttpServletRequest request
   ) {
      if (systemDests != null && mobileSettings != null && mobileSettings.getDestOpt() != null) {
         EditBSetSettingsBean.DestOptBean destOpt = mobileSettings.getDestOpt();
         ListDestinationsBean listSysDests = this.getNewListMobileSysDestsBean();
         listSysDests.setCurrentView(DestinationListViews.allAltView);
         destOpt.setListSystemDestinations(listSysDests);
         List<EditDestinationBean> dests = DestinationManager.getInstance().getDestinationsCol();
         if (dests == null) {
            return;
         }

         List<ListTableRow> rows = new ArrayList<>();
         int i = 0;

         // Rows follow the order of systemDests, not the order of the destination collection. A
         // system destination whose ID matches no known destination is dropped without a row.
         // getDestinationId() must be non-null, because equals is called on it.
         for (EditBSetSettingsBean.DestOptBean.SystemDestinationBean sysDest : systemDests) {
            for (EditDestinationBean dest : dests) {
               if (sysDest.getDestinationId().equals(dest.getID())) {
                  List<ListTableColumn> cols = new ArrayList<>();
                  cols.add(
                     new ListTableColumn(
                        new IConstant$Column(DestinationListViews.idColumn, true, true), dest.getID()
                     )
                  );
                  cols.add(
                     new ListTableColumn(
                        new IConstant$Column(
                           DestinationListViews.getStorageColumn(request),
                           true,
                           DestinationListViews.nameLongColumn
                        ),
                        DestinationType.PREDEFINED_DEST.getId()
                     )
                  );
                  cols.add(
                     new ListTableColumn(
                        new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn),
                        dest.getName()
                     )
                  );
                  // The row key comes from Long.parseLong on the destination ID, so every matched
                  // ID must be a decimal long string or a NumberFormatException ends the whole
                  // listing. For example, ID "1001" gives row key 1001.
                  rows.add(
                     new ListTableRow(cols, Long.parseLong(dest.getID()), false, true, false)
                  );
                  i++;
                  // Only the first destination with a matching ID makes a row, so a duplicated ID
                  // in the destination collection still yields one row per system destination.
                  break;
               }
            }
         }

         // Rows are attached only after the matching loop, so the bean holds the full list once it
         // is set.
         listSysDests.setRows(rows);
      }
   }

   /**
    * Mobile counterpart of listCustomDests. Disabled destinations are listed here too, since there
    * is no isEnable() check. Rows carry only destination, storage image and label, with no enabled
    * or restore drill column. OBS destinations are still left out under BIAAS.
    */
   private void listMobileCustomDests(List<EditCustomDestinationBean> dests, HttpServletRequest request, EditMobileSettingsBean mobileSettings) {
      if (dests != null && request != null && mobileSettings != null && mobileSettings.getDestOpt() != null) {
         EditBSetSettingsBean.DestOptBean destOpt = mobileSettings.getDestOpt();
         ListCustomDestinationsBean listCustomDests = destOpt.getListCustomDestinations();
         if (listCustomDests == null) {
            listCustomDests = new ListCustomDestinationsBean();
            destOpt.setListCustomDestinations(listCustomDests);
         } else {
            listCustomDests.clearRows();
         }

         // This passes true where listCustomDests passes false in the seventh argument, so the two
         // lists can differ in whether a create button is offered.
         boolean isNoneToAdd = CommonUtil.isEmpty(
            EditUser.getDestinationList(request, false, false, true, false, dests, true, true)
         );
         // The create button goes through addMobileCustDestTrigger, which opens the add page with
         // id=0, rather than the shared CREATE_ROW_BUTTON.
         listCustomDests.setCreateRowButton(
            isNoneToAdd ? null : new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addMobileCustDestTrigger)
         );
         // The bean is registered on this instance before its rows are filled. The rows list set
         // just below is the one the loop appends to, so the registered bean ends up with the full
         // list.
         setListMobileCustomDestsBean(listCustomDests);
         List<ListTableRow> rows = new ArrayList<>();
         listCustomDests.setRows(rows);

         for (EditCustomDestinationBean dest : dests) {
            if (!IConstant$Cloud.OBS.name().equals(dest.getDestination()) || !Util.isBIAAS(request)) {
               List<ListTableColumn> cols = new ArrayList<>();
               cols.add(
                  new ListTableColumn(new IConstant$Column(CustomDestinationColumn.destinationColumn, false, true), dest.getDestination())
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        CustomDestinationColumn.getStorageColumn(request), true, CustomDestinationColumn.alignment
                     ),
                     DestinationType.getImageId(dest.getDestination())
                  )
               );
               cols.add(
                  new ListTableColumn(
                     new IConstant$Column(
                        CustomDestinationColumn.labelColumn, true, CustomDestinationColumn.alignment
                     ),
                     MessageLookup.getMessage(request, dest.getResKey())
                  )
               );
               rows.add(new ListTableRow(cols, dest.hashCode(), false, true, true));
            }
         }
      }
   }

   /**
    * Returns the forward for the first default-value list table, in this fixed order, whose check
    * yields a forward. The result is null when defValues is null or no table yields one. general,
    * source, others and every sub-bean must be non-null, since each is dereferenced without a
    * check. Each check runs against defaultInstance, not this.
    */
   private ActionForward getDefValuesActionForward(
      EditDefaultValuesBean defValues, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response
   ) {
      if (defValues == null) {
         return null;
      } else {
         EditDefaultValuesBean.GeneralBean general = defValues.getGeneral();
         EditDefaultValuesBean.SourceBean source = defValues.getSource();
         EditDefaultValuesBean$OthersBean others = defValues.getOthers();
         ActionForward checked = getActionForward(defaultInstance, general.getName().getListTable(), mapping, request, response);
         if (checked != null) {
            return checked;
         } else {
            checked = getActionForward(defaultInstance, general.getLotusDomino().getListTable(), mapping, request, response);
            if (checked != null) {
               return checked;
            } else {
               checked = getActionForward(defaultInstance, general.getLotusNotes().getListTable(), mapping, request, response);
               if (checked != null) {
                  return checked;
               } else {
                  checked = getActionForward(defaultInstance, general.getMsSysBkp().getListTable(), mapping, request, response);
                  if (checked != null) {
                     return checked;
                  } else {
                     checked = getActionForward(defaultInstance, general.getMsSysStateBkp().getListTable(), mapping, request, response);
                     if (checked != null) {
                        return checked;
                     } else {
                        checked = getActionForward(defaultInstance, general.getMySQLServer().getListTable(), mapping, request, response);
                        if (checked != null) {
                           return checked;
                        } else {
                           checked = getActionForward(defaultInstance, general.getMariaDBServer().getListTable(), mapping, request, response);
                           if (checked != null) {
                              return checked;
                           } else {
                              checked = getActionForward(defaultInstance, general.getOracleDbServer().getListTable(), mapping, request, response);
                              if (checked != null) {
                                 return checked;
                              } else {
                                 checked = getActionForward(
                                    defaultInstance, general.getPostgreSQLServer().getListTable(), mapping, request, response
                                 );
                                 if (checked != null) {
                                    return checked;
                                 } else {
                                    checked = getActionForward(
                                       defaultInstance, general.getTiberoDbServer().getListTable(), mapping, request, response
                                    );
                                    if (checked != null) {
                                       return checked;
                                    } else {
                                       checked = getActionForward(defaultInstance, general.getVmwareHost().getListTable(), mapping, request, response);
                                       if (checked != null) {
                                          return checked;
                                       } else {
                                          checked = getActionForward(
                                             defaultInstance, general.getShadowProtect().getListTable(), mapping, request, response
                                          );
                                          if (checked != null) {
                                             return checked;
                                          } else {
                                             checked = getActionForward(
                                                defaultInstance, general.getWinUserAuth().getListTable(), mapping, request, response
                                             );
                                             if (checked != null) {
                                                return checked;
                                             } else {
                                                // The order of checks decides which forward wins
                                                // when more than one table yields one. It differs
                                                // from the order in listDefValues: deduplication is
                                                // checked here before the retention policy, but is
                                                // listed last there.
                                                checked = getActionForward(
                                                   defaultInstance, source.getSourceShortcut().getListTable(), mapping, request, response
                                                );
                                                if (checked != null) {
                                                   return checked;
                                                } else {
                                                   checked = getActionForward(defaultInstance, source.getFilter().getListTable(), mapping, request, response);
                                                   if (checked != null) {
                                                      return checked;
                                                   } else {
                                                      checked = getActionForward(
                                                         defaultInstance, source.getSourceShortcut().getListTable(), mapping, request, response
                                                      );
                                                      if (checked != null) {
                                                         return checked;
                                                      } else {
                                                         checked = getActionForward(defaultInstance, source.getAdvanced().getListTable(), mapping, request, response);
                                                         if (checked != null) {
                                                            return checked;
                                                         } else {
                                                            checked = getActionForward(
                                                               defaultInstance, defValues.getBackupSchedule().getListTable(), mapping, request, response
                                                            );
                                                            if (checked != null) {
                                                               return checked;
                                                            } else {
                                                               checked = getActionForward(
                                                                  defaultInstance, defValues.getCdp().getListTable(), mapping, request, response
                                                               );
                                                               if (checked != null) {
                                                                  return checked;
                                                               } else {
                                                                  checked = getActionForward(
                                                                     defaultInstance, defValues.getDestination().getListTable(), mapping, request, response
                                                                  );
                                                                  if (checked != null) {
                                                                     return checked;
                                                                  } else {
                                                                     checked = getActionForward(
                                                                        defaultInstance, defValues.getInFileDelta().getListTable(), mapping, request, response
                                                                     );
                                                                     if (checked != null) {
                                                                        return checked;
                                                                     } else {
                                                                        checked = getActionForward(
                                                                           defaultInstance, defValues.getDeduplication().getListTable(), mapping, request, response
                                                                        );
                                                                        if (checked != null) {
                                                                           return checked;
                                                                        } else {
                                                                           checked = getActionForward(
                                                                              defaultInstance, defValues.getRetentionPolicy().getListTable(), mapping, request, response
                                                                           );
                                                                           if (checked != null) {
                                                                              return checked;
                                                                           } else {
                                                                              checked = getActionForward(
                                                                                 defaultInstance, defValues.getCommandLineTool().getListTable(), mapping, request, response
                                                                              );
                                                                              if (checked != null) {
                                                                                 return checked;
                                                                              } else {
                                                                                 checked = getActionForward(
                                                                                    defaultInstance, defValues.getReminder().getListTable(), mapping, request, response
                                                                                 );
                                                                                 if (checked != null) {
                                                                                    return checked;
                                                                                 } else {
                                                                                    checked = getActionForward(
                                                                                       defaultInstance, defValues.getBandwidthControl().getListTable(), mapping, request, response
                                                                                    );
                                                                                    if (checked != null) {
                                                                                       return checked;
                                                                                    } else {
                                                                                       checked = getActionForward(
                                                                                          defaultInstance, defValues.getAllowedIP().getListTable(), mapping, request, response
                                                                                       );
                                                                                       if (checked != null) {
                                                                                          return checked;
                                                                                       } else {
                                                                                          checked = getActionForward(
                                                                                             defaultInstance, others.getTemporaryDirectory().getListTable(), mapping, request, response
                                                                                          );
                                                                                          if (checked != null) {
                                                                                             return checked;
                                                                                          } else {
                                                                                             checked = getActionForward(
                                                                                                defaultInstance, others.getFollowLink().getListTable(), mapping, request, response
                                                                                             );
                                                                                             if (checked != null) {
                                                                                                return checked;
                                                                                             } else {
                                                                                                checked = getActionForward(
                                                                                                   defaultInstance, others.getVolumeShadowCopy().getListTable(), mapping, request, response
                                                                                                );
                                                                                                if (checked != null) {
                                                                                                   return checked;
                                                                                                } else {
                                                                                                   checked = getActionForward(
                                                                                                      defaultInstance, others.getFilePermissions().getListTable(), mapping, request, response
                                                                                                   );
                                                                                                   if (checked != null) {
                                                                                                      return checked;
                                                                                                   } else {
                                                                                                      checked = getActionForward(
                                                                                                         defaultInstance, others.getArchivedLogDeletion().getListTable(), mapping, request, response
                                                                                                      );
                                                                                                      if (checked != null) {
                                                                                                         return checked;
                                                                                                      } else {
                                                                                                         checked = getActionForward(
                                                                                                            defaultInstance, others.getOpenDirect().getListTable(), mapping, request, response
                                                                                                         );
                                                                                                         if (checked != null) {
                                                                                                            return checked;
                                                                                                         } else {
                                                                                                            checked = getActionForward(
                                                                                                               defaultInstance, others.getGranularRestore().getListTable(), mapping, request, response
                                                                                                            );
                                                                                                            if (checked != null) {
                                                                                                               return checked;
                                                                                                            } else {
                                                                                                               checked = getActionForward(
                                                                                                                  defaultInstance, others.getCompressions().getListTable(), mapping, request, response
                                                                                                               );
                                                                                                               if (checked != null) {
                                                                                                                  return checked;
                                                                                                               } else {
                                                                                                                  checked = getActionForward(
                                                                                                                     defaultInstance, others.getEncryption().getListTable(), mapping, request, response
                                                                                                                  );
                                                                                                                  if (checked != null) {
                                                                                                                     return checked;
                                                                                                                  } else {
                                                                                                                     checked = getActionForward(
                                                                                                                        defaultInstance, others.getRecycleBin().getListTable(), mapping, request, response
                                                                                                                     );
                                                                                                                     if (checked != null) {
                                                                                                                        return checked;
                                                                                                                     } else {
                                                                                                                        checked = getActionForward(
                                                                                                                           defaultInstance, others.getRestoreDrill().getListTable(), mapping, request, response
                                                                                                                        );
                                                                                                                        if (checked != null) {
                                                                                                                           return checked;
                                                                                                                        } else {
                                                                                                                           checked = getActionForward(
                                                                                                                              defaultInstance, others.getFileViewer().getListTable(), mapping, request, response
                                                                                                                           );
                                                                                                                           return checked != null ? checked : null;
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Makes sure the policy has a default-values bean and attaches a new one if missing, so that
    * later code reading policy.getDefaultValues() finds it. A null policy is ignored. Every shared
    * list is built with ValueType.DEFAULT.
    */
   private void listDefValues(EditPolicyBean policy) {
      if (policy == null) {
         return;
      }

      EditDefaultValuesBean defValues = policy.getDefaultValues();
      if (defValues == null) {
         defValues = new EditDefaultValuesBean();
         policy.setDefaultValues(defValues);
      }

      // General and source are passed as their sub-beans, so their builders see null and return
      // early if those are missing.
      this.listGeneral(defValues.getGeneral());
      this.listSource(defValues.getSource());
      this.listSchedule(defValues, ValueType.DEFAULT);
      this.listCdp(defValues, ValueType.DEFAULT);
      this.listDestination(defValues, ValueType.DEFAULT);
      this.listInFileDelta(defValues, ValueType.DEFAULT);
      this.listRetentionPolicy(defValues, ValueType.DEFAULT);
      this.listCommands(defValues, ValueType.DEFAULT);
      this.listReminder(defValues, ValueType.DEFAULT);
      this.listBandwidthControl(defValues, ValueType.DEFAULT);
      this.listAllowedIP(defValues, ValueType.DEFAULT);
      this.listOthers(defValues.getOthers());
      this.listDeduplication(defValues, ValueType.DEFAULT);
   }

   /**
    * Builds the list tables of every general default-value section. A null general bean makes this
    * a no-op.
    */
   private void listGeneral(EditDefaultValuesBean.GeneralBean general) {
      if (general == null) {
         return;
      }

      this.listNames(general);
      this.listDominos(general);
      this.listNotes(general);
      this.listMSSysBkp(general);
      this.listMSSysStateBkp(general);
      this.listMySQL(general);
      this.listMariaDB(general);
      this.listOracle(general);
      this.listPostgreSQL(general);
      this.listTibero(general);
      this.listVMware(general);
      this.listShadowProtect(general);
      this.listWinUserAuth(general);
   }

}

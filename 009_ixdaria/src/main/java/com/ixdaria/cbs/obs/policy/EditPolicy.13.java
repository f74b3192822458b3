package com.ixdaria.cbs.obs.policy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.ListPreemptedBSetsBean;
import com.ixdaria.cbs.obs.policy.preemptedBSets.PreemptedBSetColumns;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleColumns;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPolicy extends EditTabs<EditPolicy> implements IConstant {
   /**
    * DEFAULT-type "add" triggers. Each appends "?id=0&type=" plus the value type name to the
    * mapped path, so a mapped path "/a.do" becomes "/a.do?id=0&type=" followed by the DEFAULT
    * name.
    */
   public static final ITrigger<EditPolicy> addEncryptionTrigger = (action, mapping, form, request, response) -> {
      ActionForward aForward = getActionForward(mapping, "addEncryption", request, response);
      aForward.setPath(aForward.getPath() + "?id=" + "0" + "&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
      return aForward;
   };
   public static final ITrigger<EditPolicy> addRestoreDrillTrigger = (action, mapping, form, request, response) -> {
      ActionForward aForward = getActionForward(mapping, "addRestoreDrill", request, response);
      aForward.setPath(aForward.getPath() + "?id=" + "0" + "&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
      return aForward;
   };
   public static final ITrigger<EditPolicy> addFileViewerTrigger = (action, mapping, form, request, response) -> {
      ActionForward aForward = getActionForward(mapping, "addFileViewer", request, response);
      aForward.setPath(aForward.getPath() + "?id=" + "0" + "&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
      return aForward;
   };
   /**
    * The "...Forward" triggers mirror the DEFAULT ones above but carry the PREEMPTED type name.
    * They are the ones chosen when a list is built for any type other than DEFAULT.
    */
   public static final ITrigger<EditPolicy> addRestoreDrillForward = (action, mapping, form, request, response) -> {
      ActionForward aForward = getActionForward(mapping, "addRestoreDrill", request, response);
      aForward.setPath(aForward.getPath() + "?id=" + "0" + "&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
      return aForward;
   };
   public static final ITrigger<EditPolicy> addFileViewerForward = (action, mapping, form, request, response) -> {
      ActionForward aForward = getActionForward(mapping, "addFileViewer", request, response);
      aForward.setPath(aForward.getPath() + "?id=" + "0" + "&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
      return aForward;
   };

   /**
    * A shared instance created at class load. getPreValuesActionForward passes it as the action
    * when resolving forwards from the preempted tables.
    */
   private static final EditPolicy defaultInstance = new EditPolicy();

   /**
    * Does nothing when bean or valueType is null. Otherwise the bean's restore drill ValuesBean is
    * created if absent, so its list table exists after this call.
    */
   private void listRestoreDrill(EditDefaultValuesBean$OthersBean bean, AbstractValueSettings.ValueType valueType) {
      if (bean != null && valueType != null) {
         ValuesBean valuesBean = bean.getRestoreDrill();
         if (valuesBean == null) {
            valuesBean = new ValuesBean();
            bean.setRestoreDrill(valuesBean);
         }

         // Any type other than DEFAULT gets the preempted add and delete triggers.
         ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? addRestoreDrillTrigger : addRestoreDrillForward;
         ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? deleteRestoreDrillTrigger : deleteRestoreDrillForward;
         // The type name prefix keeps the checkbox and div ids of the default and preempted
         // restore drill sections distinct.
         valuesBean.setCheckboxId(valueType.getName() + "RestoreDrillEnable");
         valuesBean.setDivId(valueType.getName() + "RestoreDrill");
         ListTableBean list = new ListTableBean(
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger),
            null,
            new ArrayList(),
            AppliedModuleColumns.APPLIED_MODULE_COLUMNS,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            "/obs/policy/values/others/EditRestoreDrill.do?type=" + valueType.getName(),
            null,
            2147483647,
            2147483647
         );
         valuesBean.setListTable(list);
         // A fresh row list replaces any earlier one, so building again does not duplicate rows.
         ArrayList rows = new ArrayList();
         list.setRows(rows);

         // Entries without applied modules add no row, so the table can have fewer rows than the
         // list has beans. Each entry's getRestoreDrill() is dereferenced without a null check.
         for (EditOthersBean bean_ : bean.getEditRestoreDrillBeanList()) {
            AppliedModulesBean appliedModulesBean = bean_.getRestoreDrill().getAppliedModules();
            if (appliedModulesBean != null) {
               rows.add(this.getValueRow(appliedModulesBean));
            }
         }
      }
   }

   /**
    * Same shape as listRestoreDrill, using the file viewer columns, triggers and edit URL. A null
    * bean or valueType makes it a no-op.
    */
   private void listFileViewer(EditDefaultValuesBean$OthersBean bean, AbstractValueSettings.ValueType valueType) {
      if (bean != null && valueType != null) {
         ValuesBean valuesBean = bean.getFileViewer();
         if (valuesBean == null) {
            valuesBean = new ValuesBean();
            bean.setFileViewer(valuesBean);
         }

         ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? addFileViewerTrigger : addFileViewerForward;
         ITrigger<EditPolicy> deleteTrigger = AbstractValueSettings.ValueType.DEFAULT == valueType ? deleteFileViewerTrigger : deleteFileViewerForward;
         // Prefixed by type name so default and preempted file viewer ids differ.
         valuesBean.setCheckboxId(valueType.getName() + "FileViewerEnable");
         valuesBean.setDivId(valueType.getName() + "FileViewer");
         ListTableBean list = new ListTableBean(
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger),
            null,
            new ArrayList(),
            AppliedModuleColumns.FILE_VIEWER_COLUMNS,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            "/obs/policy/values/others/EditFileViewer.do?type=" + valueType.getName(),
            null,
            2147483647,
            2147483647
         );
         valuesBean.setListTable(list);
         ArrayList rows = new ArrayList();
         list.setRows(rows);

         // Beans whose file viewer has no applied modules are skipped. getFileViewer() on each
         // entry must be non-null.
         for (EditOthersBean bean_ : bean.getEditFileViewerBeanList()) {
            AppliedModulesBean appliedModulesBean = bean_.getFileViewer().getAppliedModules();
            if (appliedModulesBean != null) {
               rows.add(this.getValueRow(appliedModulesBean));
            }
         }
      }
   }

   /**
    * Encryption is always built as DEFAULT: the checkbox id, div id, triggers and edit URL all
    * carry the DEFAULT type name.
    */
   private void listEncryption(EditDefaultValuesBean$OthersBean bean) {
      if (bean != null) {
         ValuesBean valuesBean = bean.getEncryption();
         if (valuesBean == null) {
            valuesBean = new ValuesBean();
            bean.setEncryption(valuesBean);
         }

         valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "EncryptionEnable");
         valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "Encryption");
         ListTableBean list = new ListTableBean(
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addEncryptionTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteEncryptionTrigger),
            null,
            new ArrayList(),
            AppliedModuleColumns.APPLIED_MODULE_COLUMNS,
            1,
            1,
            null,
            EMPTY_CALL_TRIGGER,
            "/obs/policy/values/others/EditEncryption.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(),
            null,
            2147483647,
            2147483647
         );
         valuesBean.setListTable(list);
         ArrayList rows = new ArrayList();
         list.setRows(rows);

         // Only entries with applied modules become rows.
         for (EditOthersBean bean_ : bean.getEditEncryptionBeanList()) {
            AppliedModulesBean appliedModulesBean = bean_.getEncryption().getAppliedModules();
            if (appliedModulesBean != null) {
               rows.add(this.getValueRow(appliedModulesBean));
            }
         }
      }
   }

   // Returns the first forward produced by any of the preempted value list tables, or null.
   private ActionForward getPreValuesActionForward(EditPreemptedValuesBean bean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response) {
      // The first table (in the fixed order below) whose getActionForward gives a non-null result
      // decides the forward. Reordering these checks changes which forward wins when more than one
      // table reports one. Every sub-bean of a non-null bean is dereferenced without a null check.
      if (bean == null) {
         return null;
      } else {
         EditDefaultValuesBean.SourceBean sourceBean = bean.getSource();
         EditDefaultValuesBean$OthersBean othersBean = bean.getOthers();
         ActionForward aForward = getActionForward(defaultInstance, sourceBean.getFilter().getListTable(), mapping, request, response);
         if (aForward != null) {
            return aForward;
         } else {
            aForward = getActionForward(defaultInstance, sourceBean.getAdvanced().getListTable(), mapping, request, response);
            if (aForward != null) {
               return aForward;
            } else {
               aForward = getActionForward(defaultInstance, bean.getBackupSchedule().getListTable(), mapping, request, response);
               if (aForward != null) {
                  return aForward;
               } else {
                  aForward = getActionForward(defaultInstance, bean.getCdp().getListTable(), mapping, request, response);
                  if (aForward != null) {
                     return aForward;
                  } else {
                     aForward = getActionForward(defaultInstance, bean.getDestination().getListTable(), mapping, request, response);
                     if (aForward != null) {
                        return aForward;
                     } else {
                        aForward = getActionForward(defaultInstance, bean.getImmutable().getListTable(), mapping, request, response);
                        if (aForward != null) {
                           return aForward;
                        } else {
                           aForward = getActionForward(defaultInstance, bean.getInFileDelta().getListTable(), mapping, request, response);
                           if (aForward != null) {
                              return aForward;
                           } else {
                              aForward = getActionForward(defaultInstance, bean.getDeduplication().getListTable(), mapping, request, response);
                              if (aForward != null) {
                                 return aForward;
                              } else {
                                 aForward = getActionForward(defaultInstance, bean.getRetentionPolicy().getListTable(), mapping, request, response);
                                 if (aForward != null) {
                                    return aForward;
                                 } else {
                                    aForward = getActionForward(defaultInstance, bean.getCommandLineTool().getListTable(), mapping, request, response);
                                    if (aForward != null) {
                                       return aForward;
                                    } else {
                                       aForward = getActionForward(defaultInstance, bean.getReminder().getListTable(), mapping, request, response);
                                       if (aForward != null) {
                                          return aForward;
                                       } else {
                                          aForward = getActionForward(defaultInstance, bean.getBandwidthControl().getListTable(), mapping, request, response);
                                          if (aForward != null) {
                                             return aForward;
                                          } else {
                                             aForward = getActionForward(defaultInstance, bean.getAllowedIP().getListTable(), mapping, request, response);
                                             if (aForward != null) {
                                                return aForward;
                                             } else {
                                                aForward = getActionForward(defaultInstance, othersBean.getFollowLink().getListTable(), mapping, request, response);
                                                if (aForward != null) {
                                                   return aForward;
                                                } else {
                                                   aForward = getActionForward(defaultInstance, othersBean.getVolumeShadowCopy().getListTable(), mapping, request, response);
                                                   if (aForward != null) {
                                                      return aForward;
                                                   } else {
                                                      aForward = getActionForward(defaultInstance, othersBean.getFilePermissions().getListTable(), mapping, request, response);
                                                      if (aForward != null) {
                                                         return aForward;
                                                      } else {
                                                         aForward = getActionForward(defaultInstance, othersBean.getArchivedLogDeletion().getListTable(), mapping, request, response);
                                                         if (aForward != null) {
                                                            return aForward;
                                                         } else {
                                                            aForward = getActionForward(defaultInstance, othersBean.getCompressions().getListTable(), mapping, request, response);
                                                            if (aForward != null) {
                                                               return aForward;
                                                            } else {
                                                               aForward = getActionForward(defaultInstance, othersBean.getRecycleBin().getListTable(), mapping, request, response);
                                                               if (aForward != null) {
                                                                  return aForward;
                                                               } else {
                                                                  aForward = getActionForward(defaultInstance, othersBean.getRestoreDrill().getListTable(), mapping, request, response);
                                                                  if (aForward != null) {
                                                                     return aForward;
                                                                  } else {
                                                                     aForward = getActionForward(defaultInstance, othersBean.getFileViewer().getListTable(), mapping, request, response);
                                                                     // Returns null when none of the preempted tables
                                                                     // produced a forward.
                                                                     return aForward != null ? aForward : null;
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
    * A missing preempted values bean is created and stored first, so every list below has a
    * container to fill. Each call builds its table with the PREEMPTED type.
    */
   private void listPreValues(EditPolicyBean bean) {
      if (bean != null) {
         EditPreemptedValuesBean pBean = bean.getPreemptedValues();
         if (pBean == null) {
            pBean = new EditPreemptedValuesBean();
            bean.setPreemptedValues(pBean);
         }

         // Source and others sub-beans are handed over without a null check here.
         this.listFilter(pBean.getSource(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listAdvanced(pBean.getSource(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listSchedule(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listCdp(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listDestination(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listImmutable(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listInFileDelta(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listRetentionPolicy(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listCommands(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listReminder(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listBandwidthControl(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listAllowedIP(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listFollowLink(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listVolumeShadowCopy(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listFilePermissions(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listArchivedLogDeletion(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listCompressions(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listDeduplication(pBean, AbstractValueSettings.ValueType.PREEMPTED);
         this.listRecycleBin(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listRestoreDrill(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
         this.listFileViewer(pBean.getOthers(), AbstractValueSettings.ValueType.PREEMPTED);
      }
   }

   /**
    * Rebuilds the preempted backup set table from the backup set beans. A missing container bean
    * or list bean is created on demand.
    */
   private void listPreemptedBSets(EditPolicyBean bean) {
      if (bean != null) {
         EditPreemptedBSetsBean pBean = bean.getPreemptedBSets();
         if (pBean == null) {
            pBean = new EditPreemptedBSetsBean();
            bean.setPreemptedBSets(pBean);
         }

         ListPreemptedBSetsBean lpBean = pBean.getListPreemptedBSets();
         if (lpBean == null) {
            lpBean = new ListPreemptedBSetsBean();
            pBean.setListPreemptedBSets(lpBean);
         } else {
            // An existing list is cleared and then given a new row list, so stale rows from a
            // previous build never remain.
            lpBean.clearRows();
         }

         ArrayList<ListTableRow> rows = new ArrayList();
         lpBean.setRows(rows);

         for (EditBackupSetBean bean_ : pBean.getEditBackupSetBeanList()) {
            EditGeneralBean editGeneral = bean_.getGeneral();
            // Backup sets without a general bean produce no row.
            if (editGeneral != null) {
               ArrayList<ListTableColumn> columns = new ArrayList();
               // The ID column uses different Column flags from the four visible columns that
               // follow.
               columns.add(new ListTableColumn(new IConstant$Column(PreemptedBSetColumns.COLUMN_ID, false, true), editGeneral.getId()));
               columns.add(new ListTableColumn(new IConstant$Column(PreemptedBSetColumns.COLUMN_NAME, true, false), editGeneral.getName()));
               columns.add(new ListTableColumn(new IConstant$Column(PreemptedBSetColumns.COLUMN_TYPE, true, false), IConstant$BackupSetType.getImageId(editGeneral.getType())));
               columns.add(new ListTableColumn(new IConstant$Column(PreemptedBSetColumns.COLUMN_VERSION, true, false), editGeneral.getDisplayVersion()));
               columns.add(new ListTableColumn(new IConstant$Column(PreemptedBSetColumns.COLUMN_OS, true, false), IConstant.Platform.getImageId(editGeneral.getOs())));
               // The row key comes from Long.parseLong on the id, so a null or non-numeric id
               // throws NumberFormatException and stops the build.
               rows.add(new ListTableRow(columns, Long.parseLong(editGeneral.getId()), false, true, true));
            }
         }
      }
   }

   /**
    * NEW_ROW_ID marks an add. Adds get no left buttons; edits get LEFT_BUTTONS. The right buttons
    * come from add or edit, crossed with whether help is shown, giving four possible sets. A null
    * id or bean leaves the buttons untouched.
    */
   private void setButtons(String id, HttpServletRequest request, EditPolicyBean bean) {
      if (id != null && bean != null) {
         bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditPolicyBean.LEFT_BUTTONS);
         if (NEW_ROW_ID.equals(id)) {
            if (HelpManager.isShowHelp(request)) {
               bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_ADD);
            } else {
               bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_ADD_NO_HELP);
            }
         } else if (HelpManager.isShowHelp(request)) {
            bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_EDIT);
         } else {
            bean.setRightButtons(EditPolicyBean.RIGHT_BUTTONS_EDIT_NO_HELP);
         }
      }
   }

   /**
    * A new row always maps to "addPolicy" whatever the user type. Otherwise the user type picks
    * the success mapping.
    */
   private String getMappingName(String id, String userType) {
      if (id != null && userType != null) {
         if (NEW_ROW_ID.equals(id)) {
            return "addPolicy";
         } else if (User.Type.BACKUP_USER.getName().equals(userType)) {
            return "successBackupUser";
         } else if (User.Type.SYSTEM_USER.getName().equals(userType)) {
            return "successSystemUser";
         } else {
            // Any user type other than backup user, system user or "billing" gives null, as does a
            // null id or userType.
            return "billing".equals(userType) ? "successBilling" : null;
         }
      } else {
         return null;
      }
   }

   // Throws the given throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast is erased at runtime, so the original throwable propagates unchanged,
      // checked or not. The RuntimeException return type lets a caller write "throw rethrow$(e)"
      // so the compiler sees the branch end.
      throw (T) thrown;
   }
}

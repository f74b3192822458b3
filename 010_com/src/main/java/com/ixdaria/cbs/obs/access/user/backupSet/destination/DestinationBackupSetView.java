/*
 * Describes a table listing the destinations of a backup set, as a View subclass whose data source
 * is always BOCResponseTable. Column specs come first, each with a fixed index, data type, UI
 * component, comparator and label key. The allColumns array and a series of preset views then pick
 * subsets of those specs. Java runs static initializers top to bottom, so every spec and option
 * list must stay above any field that reads it. Several methods override View: getColumnsSpec
 * returns the shared spec array, getDefaultViews returns the default list, and a(...) routes
 * through createView so that copies come out as this type. Static factories build request- or
 * style-specific variants of the storage, quota and instant restore columns under the same indices
 * as the static specs.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * All presets below share the same backing source and column catalogue, and they differ only in
 * name, level and column list. Unqualified names such as NUMBER_LOGICAL_COMPARATOR,
 * STRING_LOGICAL_COMPARATOR, SEQ, toArrayList and the NULL_ constants are not declared here; they
 * resolve through the inherited View class and the IConstant interface.
 */
public class DestinationBackupSetView extends View implements IConstant
{
   /**
    * Index 0 identifies each row. It is a LONG rendered as HIDDEN, so it travels with the row
    * without showing as text. Every preset lists it first, using the longer Column form that also
    * carries 0 and ASCEND. It is the only column in these presets given an explicit sort order.
    */
   public static final IConstant$ColumnSpec ColumnId = new IConstant$ColumnSpec(0,
                                                            "ID",
                                                            "jsp.obs.access.user.backupSets.destination.ID",
                                                            IConstant$DataType.LONG,
                                                            new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                            IConstant$Format.PLAIN,
                                                            IConstant$UIComponent.HIDDEN,
                                                            NUMBER_LOGICAL_COMPARATOR,
                                                            null,
                                                            null,
                                                            new LabelInfo("jsp.obs.access.user.destination.backupSets.ID",
                                                                          null));

   /**
    * Index 1 is the destination name, shown as plain TEXT. For most specs here, the LabelInfo key
    * repeats the resource key in the third argument, so renaming a key means changing both places.
    */
   public static final IConstant$ColumnSpec ColumnName = new IConstant$ColumnSpec(1,
                                                              "Name",
                                                              "jsp.obs.access.user.backupSets.destination.Name",
                                                              IConstant$DataType.STRING,
                                                              new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                              IConstant$Format.PLAIN,
                                                              IConstant$UIComponent.TEXT,
                                                              NUMBER_LOGICAL_COMPARATOR,
                                                              null,
                                                              null,
                                                              new LabelInfo("jsp.obs.access.user.backupSets.destination.Name",
                                                                            null));

   /**
    * Index 2 stores the destination type as a LONG and renders it as IMAGE_MAP. The images from
    * IConstant.DestinationType.getImages() are passed as the extra last argument. Because this is
    * a static final initializer, getImages() runs once at class load, and every view built from
    * this spec shares that one result. For images tied to a request,
    * createDestinationStorageColumn builds a separate spec instead.
    */
   public static final IConstant$ColumnSpec ColumnDestinationStorage = new IConstant$ColumnSpec(2,
                                                                            "Destination Storage",
                                                                            "jsp.obs.access.user.backupSets.destination.DestinationStorage",
                                                                            IConstant$DataType.LONG,
                                                                            new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                            IConstant$Format.PLAIN,
                                                                            IConstant$UIComponent.IMAGE_MAP,
                                                                            NUMBER_LOGICAL_COMPARATOR,
                                                                            null,
                                                                            null,
                                                                            new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage",
                                                                                          null),
                                                                            IConstant.DestinationType.getImages());

   /**
    * Index 3 carries descriptive text for the destination as STRING TEXT. Together with ID, name
    * and storage it forms the four-column core that every preset view starts with, always in the
    * order 0, 1, 2, 3.
    */
   public static final IConstant$ColumnSpec ColumnInfo = new IConstant$ColumnSpec(3,
                                                              "Info",
                                                              "jsp.obs.access.user.backupSets.destination.Info",
                                                              IConstant$DataType.STRING,
                                                              new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                              IConstant$Format.PLAIN,
                                                              IConstant$UIComponent.TEXT,
                                                              NUMBER_LOGICAL_COMPARATOR,
                                                              null,
                                                              null,
                                                              new LabelInfo("jsp.obs.access.user.backupSets.destination.Info",
                                                                            null));

   /**
    * Indices 4, 5 and 6 all describe quota with the same title, resource key, STRING type and
    * STRING_LOGICAL_COMPARATOR. They differ only in index and component: 4 is HIDDEN, 5 is visible
    * TEXT and 6 is HIDDEN again. Each sysDestination preset adds all three together in exactly
    * that order.
    */
   public static final IConstant$ColumnSpec ColumnQuotaHidden = new IConstant$ColumnSpec(4,
                                                                    "Quota",
                                                                    "jsp.obs.access.user.backupSets.destination.Quota",
                                                                    IConstant$DataType.STRING,
                                                                    new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                    IConstant$Format.PLAIN,
                                                                    IConstant$UIComponent.HIDDEN,
                                                                    STRING_LOGICAL_COMPARATOR,
                                                                    null,
                                                                    null,
                                                                    new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                                                                  null));

   /**
    * This is the only one of the three string quota columns that is shown as visible TEXT. Its
    * title and key match both hidden neighbours, so only the index and the component tell the
    * three apart. Any code that looks a column up by title or key will not distinguish them.
    */
   public static final IConstant$ColumnSpec ColumnQuotaText = new IConstant$ColumnSpec(5,
                                                                  "Quota",
                                                                  "jsp.obs.access.user.backupSets.destination.Quota",
                                                                  IConstant$DataType.STRING,
                                                                  new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                  IConstant$Format.PLAIN,
                                                                  IConstant$UIComponent.TEXT,
                                                                  STRING_LOGICAL_COMPARATOR,
                                                                  null,
                                                                  null,
                                                                  new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                                                                null));

   /**
    * Declared with the same arguments as ColumnQuotaHidden apart from index 6. The two are
    * therefore interchangeable in every respect except their index.
    */
   public static final IConstant$ColumnSpec ColumnQuotaHiddenSecondary = new IConstant$ColumnSpec(6,
                                                                             "Quota",
                                                                             "jsp.obs.access.user.backupSets.destination.Quota",
                                                                             IConstant$DataType.STRING,
                                                                             new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                             IConstant$Format.PLAIN,
                                                                             IConstant$UIComponent.HIDDEN,
                                                                             STRING_LOGICAL_COMPARATOR,
                                                                             null,
                                                                             null,
                                                                             new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                                                                           null));
   /**
    * One-entry option list for the quota checkbox: a label key naming LabelInfo.Empty, the value
    * "Y" and the onClick event. It must stay above ColumnQuotaCheckbox, because that spec reads
    * this field while its own initializer runs. A forward reference by simple name would not
    * compile.
    */
   public static final ArrayList<SelectOption> QuotaOptions = toArrayList(new SelectOption[]{new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick)});
   /**
    * Index 7 is the editable quota switch, a BOOLEAN drawn as a CHECKBOX. It uses the longer
    * constructor, which takes a false flag right after the sort orders and puts QuotaOptions in
    * the option slot, followed by two trailing nulls. Only allWithQuotaView lists it. That view
    * pairs it with ColumnQuotaLong as the third Column argument, the same partner it gives to the
    * float and unit columns.
    */
   public static final IConstant$ColumnSpec ColumnQuotaCheckbox = new IConstant$ColumnSpec(7,
                                                                      "Quota",
                                                                      "jsp.obs.access.user.backupSets.destination.Quota",
                                                                      IConstant$DataType.BOOLEAN,
                                                                      new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                      false,
                                                                      IConstant$Format.PLAIN,
                                                                      IConstant$UIComponent.CHECKBOX,
                                                                      NUMBER_LOGICAL_COMPARATOR,
                                                                      null,
                                                                      new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                                                                    null),
                                                                      QuotaOptions,
                                                                      null,
                                                                      null);

   /**
    * Index 8 takes the quota amount as a FLOAT through a TEXT_FIELD, so fractional amounts are
    * accepted as input. It is the input counterpart of the LONG at index 10, which
    * allWithQuotaView attaches to it as partner.
    */
   public static final IConstant$ColumnSpec ColumnQuotaFloat = new IConstant$ColumnSpec(8,
                                                                   "Quota",
                                                                   "jsp.obs.access.user.backupSets.destination.Quota",
                                                                   IConstant$DataType.FLOAT,
                                                                   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                   IConstant$Format.PLAIN,
                                                                   IConstant$UIComponent.TEXT_FIELD,
                                                                   NUMBER_LOGICAL_COMPARATOR,
                                                                   null,
                                                                   null,
                                                                   new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                                                                 null));

   /**
    * Index 9 holds the quota unit as a LONG edited through a DROP_DOWN. It is built with the
    * shorter constructor, which has no option-list slot, so this spec carries no option list of
    * its own.
    */
   public static final IConstant$ColumnSpec ColumnQuotaUnit = new IConstant$ColumnSpec(9,
                                                                  "QuotaUnit",
                                                                  "jsp.obs.access.user.backupSets.destination.QuotaUnit",
                                                                  IConstant$DataType.LONG,
                                                                  new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                  IConstant$Format.PLAIN,
                                                                  IConstant$UIComponent.DROP_DOWN,
                                                                  NUMBER_LOGICAL_COMPARATOR,
                                                                  null,
                                                                  null,
                                                                  new LabelInfo("jsp.obs.access.user.backupSets.destination.QuotaUnit",
                                                                                null));

   /**
    * Index 10 is the LONG form of quota, shown as TEXT. It is in neither allColumns nor any
    * preset's own column list. allWithQuotaView refers to it only as the third argument of its
    * checkbox, float and unit columns.
    */
   public static final IConstant$ColumnSpec ColumnQuotaLong = new IConstant$ColumnSpec(10,
                                                                  "Quota",
                                                                  "jsp.obs.access.user.backupSets.destination.Quota",
                                                                  IConstant$DataType.LONG,
                                                                  new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                  IConstant$Format.PLAIN,
                                                                  IConstant$UIComponent.TEXT,
                                                                  NUMBER_LOGICAL_COMPARATOR,
                                                                  null,
                                                                  null,
                                                                  new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                                                                null));

   public static final IConstant$ColumnSpec ColumnInstantRestoreHidden = new IConstant$ColumnSpec(11,
                                                                              "Support Instant Restore",
                                                                              "jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                              IConstant$DataType.BOOLEAN,
                                                                              new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                              false,
                                                                              IConstant$Format.PLAIN,
                                                                              IConstant$UIComponent.HIDDEN,
                                                                              NUMBER_LOGICAL_COMPARATOR,
                                                                              null,
                                                                              new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                                            null),
                                                                              null,
                                                                              null,
                                                                              null);

   /**
    * Same shape as QuotaOptions (one empty-label entry, value "Y", onClick), built by its own
    * toArrayList call. It must stay above ColumnInstantRestoreCheckbox for the same
    * initialization-order reason.
    */
   public static final ArrayList<SelectOption> InstantRestoreOptions = toArrayList(new SelectOption[]{new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick)});
   /**
    * Index 12 is the editable instant restore switch. It is built like ColumnQuotaCheckbox, with
    * the false flag and InstantRestoreOptions in the option slot. Only allWithQuotaView lists it,
    * and unlike the three quota editors it is given no partner column there.
    */
   public static final IConstant$ColumnSpec ColumnInstantRestoreCheckbox = new IConstant$ColumnSpec(12,
                                                                                "Instant Restore",
                                                                                "jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                                IConstant$DataType.BOOLEAN,
                                                                                new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                                false,
                                                                                IConstant$Format.PLAIN,
                                                                                IConstant$UIComponent.CHECKBOX,
                                                                                NUMBER_LOGICAL_COMPARATOR,
                                                                                null,
                                                                                new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                                              null),
                                                                                InstantRestoreOptions,
                                                                                null,
                                                                                null);

   /**
    * Index 13 shows instant restore as STRING TEXT with the string comparator. Both instant
    * restore presets place it directly after the three string quota columns and just before the
    * hidden BOOLEAN at index 14.
    */
   public static final IConstant$ColumnSpec ColumnInstantRestoreText = new IConstant$ColumnSpec(13,
                                                                           "Instant Restore",
                                                                           "jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                           IConstant$DataType.STRING,
                                                                           new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                           IConstant$Format.PLAIN,
                                                                           IConstant$UIComponent.TEXT,
                                                                           STRING_LOGICAL_COMPARATOR,
                                                                           null,
                                                                           null,
                                                                           new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                                         null));

   /**
    * Index 14 is a HIDDEN BOOLEAN copy of instant restore. It appears only alongside the text
    * column at index 13, in the two presets whose names mention InstantRestore.
    */
   public static final IConstant$ColumnSpec ColumnInstantRestoreBoolean = new IConstant$ColumnSpec(14,
                                                                               "Instant Restore",
                                                                               "jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                               IConstant$DataType.BOOLEAN,
                                                                               new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                               IConstant$Format.PLAIN,
                                                                               IConstant$UIComponent.HIDDEN,
                                                                               STRING_LOGICAL_COMPARATOR,
                                                                               null,
                                                                               null,
                                                                               new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect",
                                                                                             null));

   /**
    * Index 15 names the owner. Its title key and LabelInfo key come from the system user
    * configuration namespace rather than the destination namespace used by every other spec. It
    * passes null where the others pass a comparator. Only allWithOwnerView shows it.
    */
   public static final IConstant$ColumnSpec ColumnOwner = new IConstant$ColumnSpec(15,
                                                               "Owner",
                                                               "jsp.system.config.sysUser.Owner",
                                                               IConstant$DataType.STRING,
                                                               new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                               IConstant$Format.PLAIN,
                                                               IConstant$UIComponent.TEXT,
                                                               null,
                                                               null,
                                                               null,
                                                               new LabelInfo("jsp.system.config.sysUser.Owner",
                                                                             null));

   /**
    * Index 16 is a STRING rendered through the HTML component. It is not part of allColumns. The
    * three presets whose names contain Rebuild each add it as their final column.
    */
   public static final IConstant$ColumnSpec ColumnRebuild = new IConstant$ColumnSpec(16,
                                                                 "Rebuild",
                                                                 "jsp.obs.access.user.backupSets.destination.Rebuild",
                                                                 IConstant$DataType.STRING,
                                                                 new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                                                                 IConstant$Format.PLAIN,
                                                                 IConstant$UIComponent.HTML,
                                                                 NUMBER_LOGICAL_COMPARATOR,
                                                                 null,
                                                                 null,
                                                                 new LabelInfo("jsp.obs.access.user.backupSets.destination.Rebuild",
                                                                               null));

   /**
    * Column catalogue returned by getColumnsSpec: fourteen specs, running in index order from 0 to
    * 9 and then from 12 to 15. Indices 10, 11 and 16 are not in it, although presets refer to
    * ColumnQuotaLong and ColumnRebuild directly. Every instance returns this same array, so
    * editing it changes the catalogue for all views at once.
    */
   public static final IConstant$ColumnSpec allColumns[] = {ColumnId
                                                 ,ColumnName
                                                 ,ColumnDestinationStorage
                                                 ,ColumnInfo
                                                 ,ColumnQuotaHidden
                                                 ,ColumnQuotaText
                                                 ,ColumnQuotaHiddenSecondary
                                                 ,ColumnQuotaCheckbox
                                                 ,ColumnQuotaFloat
                                                 ,ColumnQuotaUnit
                                                 ,ColumnInstantRestoreCheckbox
                                                 ,ColumnInstantRestoreText
                                                 ,ColumnInstantRestoreBoolean
                                                 ,ColumnOwner};

   /**
    * Baseline preset: level 5, null criteria, PUBLIC_ACCESS, both flags true, and only the four
    * core columns. It is the single entry in defaultViews, so getAllViews and getDefaultViews
    * return it and nothing else. Its id is the negated result of SEQ.next(). Static initializers
    * run in textual order, so the presets draw from SEQ in the order they are declared here.
    */
   public static final DestinationBackupSetView allView = new DestinationBackupSetView(-SEQ.next()
                                                                                     ,"All"
                                                                                     ,5
                                                                                     ,null
                                                                                     ,"PUBLIC_ACCESS"
                                                                                     ,true, true
                                                                                     ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                     ,new IConstant$Column(ColumnName, true, false)
                                                                                     ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                     ,new IConstant$Column(ColumnInfo, true, false));

   /**
    * Same as allView with ColumnOwner appended as a fifth column. It reuses the name "All", as do
    * allView, allWithQuotaView and allSixLevelView, so the name alone does not tell these presets
    * apart; the field or its id does.
    */
   public static final DestinationBackupSetView allWithOwnerView = new DestinationBackupSetView(-SEQ.next()
                                                                                       ,"All"
                                                                                       ,5
                                                                                       ,null
                                                                                       ,"PUBLIC_ACCESS"
                                                                                       ,true, true
                                                                                       ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                       ,new IConstant$Column(ColumnName, true, false)
                                                                                       ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                       ,new IConstant$Column(ColumnInfo, true, false)
                                                                                       ,new IConstant$Column(ColumnOwner, true, false));

   /**
    * The four core columns followed by the three string quota columns at indices 4, 5 and 6. This
    * is the base shape that the other sysDestination presets extend.
    */
   public static final DestinationBackupSetView sysDestinationView = new DestinationBackupSetView(-SEQ.next()
                                                                                                 ,"SysDestination"
                                                                                                 ,5
                                                                                                 ,null
                                                                                                 ,"PUBLIC_ACCESS"
                                                                                                 ,true, true
                                                                                                 ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                                 ,new IConstant$Column(ColumnName, true, false)
                                                                                                 ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                                 ,new IConstant$Column(ColumnInfo, true, false)
                                                                                                 ,new IConstant$Column(ColumnQuotaHidden, true, false)
                                                                                                 ,new IConstant$Column(ColumnQuotaText, true, false)
                                                                                                 ,new IConstant$Column(ColumnQuotaHiddenSecondary, true, false));

   /**
    * sysDestinationView with ColumnRebuild appended as an eighth and final column. The quota
    * columns keep the same positions as in sysDestinationView.
    */
   public static final DestinationBackupSetView sysDestinationWithRebuildView = new DestinationBackupSetView(-SEQ.next()
                                                                                                            ,"SysDestinationWithRebuild"
                                                                                                            ,5
                                                                                                            ,null
                                                                                                            ,"PUBLIC_ACCESS"
                                                                                                            ,true, true
                                                                                                            ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                                            ,new IConstant$Column(ColumnName, true, false)
                                                                                                            ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                                            ,new IConstant$Column(ColumnInfo, true, false)
                                                                                                            ,new IConstant$Column(ColumnQuotaHidden, true, false)
                                                                                                            ,new IConstant$Column(ColumnQuotaText, true, false)
                                                                                                            ,new IConstant$Column(ColumnQuotaHiddenSecondary, true, false)
                                                                                                            ,new IConstant$Column(ColumnRebuild, true, false));

   /**
    * sysDestinationView extended with the instant restore text at index 13 and its hidden BOOLEAN
    * at index 14, in that order, for nine columns in total.
    */
   public static final DestinationBackupSetView sysDestinationWithInstantRestoreView = new DestinationBackupSetView(-SEQ.next()
                                                                                                                    ,"SysDestinationWithInstantRestore"
                                                                                                                    ,5
                                                                                                                    ,null
                                                                                                                    ,"PUBLIC_ACCESS"
                                                                                                                    ,true, true
                                                                                                                    ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                                                    ,new IConstant$Column(ColumnName, true, false)
                                                                                                                    ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                                                    ,new IConstant$Column(ColumnInfo, true, false)
                                                                                                                    ,new IConstant$Column(ColumnQuotaHidden, true, false)
                                                                                                                    ,new IConstant$Column(ColumnQuotaText, true, false)
                                                                                                                    ,new IConstant$Column(ColumnQuotaHiddenSecondary, true, false)
                                                                                                                    ,new IConstant$Column(ColumnInstantRestoreText, true, false)
                                                                                                                    ,new IConstant$Column(ColumnInstantRestoreBoolean, true, false));

   /**
    * Combines the two presets above. The order is core, quota, instant restore text, instant
    * restore BOOLEAN, and ColumnRebuild last, for ten columns. This keeps Rebuild trailing, as in
    * the other Rebuild presets.
    */
   public static final DestinationBackupSetView sysDestinationWithInstantRestoreNRebuildView = new DestinationBackupSetView(-SEQ.next()
                                                                                                                               ,"SysDestinationWithInstantRestoreNRebuild"
                                                                                                                               ,5
                                                                                                                               ,null
                                                                                                                               ,"PUBLIC_ACCESS"
                                                                                                                               ,true, true
                                                                                                                               ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                                                               ,new IConstant$Column(ColumnName, true, false)
                                                                                                                               ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                                                               ,new IConstant$Column(ColumnInfo, true, false)
                                                                                                                               ,new IConstant$Column(ColumnQuotaHidden, true, false)
                                                                                                                               ,new IConstant$Column(ColumnQuotaText, true, false)
                                                                                                                               ,new IConstant$Column(ColumnQuotaHiddenSecondary, true, false)
                                                                                                                               ,new IConstant$Column(ColumnInstantRestoreText, true, false)
                                                                                                                               ,new IConstant$Column(ColumnInstantRestoreBoolean, true, false)
                                                                                                                               ,new IConstant$Column(ColumnRebuild, true, false));

   /**
    * The only editing preset. The quota checkbox, float and unit columns use the three-argument
    * Column form, each with ColumnQuotaLong as its third argument instead of a boolean. The
    * instant restore checkbox uses the plain two-boolean form. None of the string quota columns
    * from the sysDestination presets appear here.
    */
   public static final DestinationBackupSetView allWithQuotaView = new DestinationBackupSetView(-SEQ.next()
                                                                                               ,"All"
                                                                                               ,5
                                                                                               ,null
                                                                                               ,"PUBLIC_ACCESS"
                                                                                               ,true, true
                                                                                               ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                               ,new IConstant$Column(ColumnName, true, false)
                                                                                               ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                               ,new IConstant$Column(ColumnInfo, true, false)
                                                                                               ,new IConstant$Column(ColumnQuotaCheckbox, true, ColumnQuotaLong)
                                                                                               ,new IConstant$Column(ColumnQuotaFloat, true, ColumnQuotaLong)
                                                                                               ,new IConstant$Column(ColumnQuotaUnit, true, ColumnQuotaLong)
                                                                                               ,new IConstant$Column(ColumnInstantRestoreCheckbox, true, false));

   /**
    * Same four core columns as allView, but at level 6. It is the only preset whose level is not
    * 5.
    */
   public static final DestinationBackupSetView allSixLevelView = new DestinationBackupSetView(-SEQ.next()
                                                                                              ,"All"
                                                                                              ,6
                                                                                              ,null
                                                                                              ,"PUBLIC_ACCESS"
                                                                                              ,true, true
                                                                                              ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                              ,new IConstant$Column(ColumnName, true, false)
                                                                                              ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                              ,new IConstant$Column(ColumnInfo, true, false));

   /**
    * The core columns plus ColumnRebuild, with no quota or instant restore columns. It is the
    * smallest of the three Rebuild presets.
    */
   public static final DestinationBackupSetView customDestinationWithRebuildView = new DestinationBackupSetView(-SEQ.next()
                                                                                                                 ,"CustomDestinationWithRebuild"
                                                                                                                 ,5
                                                                                                                 ,null
                                                                                                                 ,"PUBLIC_ACCESS"
                                                                                                                 ,true, true
                                                                                                                 ,new IConstant$Column(ColumnId, false, true, 0, IConstant$SortOrder.ASCEND)
                                                                                                                 ,new IConstant$Column(ColumnName, true, false)
                                                                                                                 ,new IConstant$Column(ColumnDestinationStorage, true, false)
                                                                                                                 ,new IConstant$Column(ColumnInfo, true, false)
                                                                                                                 ,new IConstant$Column(ColumnRebuild, true, false));

   /**
    * Holds allView alone. The other presets are reachable only through their own static fields.
    * This array must stay below allView, because it reads that field during initialization.
    */
   public static final DestinationBackupSetView defaultViews[] = {allView};

   /**
    * Takes no title or data source. It fixes the source to BOCResponseTable and forwards
    * everything else to View. Columns come last as varargs, so presets can list Column objects
    * inline and createView can pass a ready array.
    */
   public DestinationBackupSetView(long id,
                                   String name,
                                   int level,
                                   IConstant$Criteria criteria,
                                   String access,
                                   boolean newCollectMode,
                                   boolean customColumnSelectAllowed,
                                   IConstant$Column... columns)
   {
      // View receives the arguments in a different order from this constructor: id, name, source,
      // level, criteria, columns, access, newCollectMode, customColumnSelectAllowed. Keep this
      // mapping in mind when adding parameters on either side.
      super(id, name, new StringSQL("BOCResponseTable"), level, criteria, columns, access, newCollectMode, customColumnSelectAllowed);
   }

   /**
    * Returns the same literal that the constructor wraps in StringSQL. The two strings must be
    * changed together, or the reported table name and the query source will disagree.
    */
   @Override
   public String getTableName()
   {
      return "BOCResponseTable";
   }

   /**
    * Returns the shared static defaultViews array itself, not a copy. Changing an element through
    * the result changes what every caller sees.
    */
   public DestinationBackupSetView[] getAllViews()
   {
      return defaultViews;
   }

   /**
    * Every instance reports the same fourteen-spec catalogue, whatever columns the instance itself
    * lists.
    */
   @Override
   public IConstant$ColumnSpec[] getColumnsSpec()
   {
      return allColumns;
   }

   /**
    * Overrides the View hook. It passes every argument unchanged to createView and returns that
    * result widened to View. A subclass that needs copies of its own type overrides createView,
    * not this method.
    */
   @Override
   protected View a(long id,
                    String name,
                    String title,
                    int level,
                    IConstant$Criteria criteria,
                    String access,
                    boolean newCollectMode,
                    boolean customColumnSelectAllowed,
                    IConstant$Criteria sysCriteria,
                    IConstant$Column[] columns)
   {
      return createView(id, name, title, level, criteria, access, newCollectMode, customColumnSelectAllowed, sysCriteria, columns);
   }

   /**
    * Builds a new instance from id, name, level, criteria, access, the two flags and columns. The
    * title and sysCriteria arguments have no matching constructor parameters, so the new view
    * carries neither. Its source is again set to BOCResponseTable by the constructor.
    */
   protected DestinationBackupSetView createView(long id,
                                                 String name,
                                                 String title,
                                                 int level,
                                                 IConstant$Criteria criteria,
                                                 String access,
                                                 boolean newCollectMode,
                                                 boolean customColumnSelectAllowed,
                                                 IConstant$Criteria sysCriteria,
                                                 IConstant$Column[] columns)
   {
      // The columns array binds directly to the varargs parameter, so the new view receives the
      // same array reference that was passed in.
      return new DestinationBackupSetView(id, name, level, criteria, access, newCollectMode, customColumnSelectAllowed, columns);
   }

   /**
    * Request-specific variant of ColumnDestinationStorage. It keeps index 2, the title, the LONG
    * type and the keys, but renders as INLINE_IMAGE_MAP with images taken from getImages(request).
    * Each call builds a new spec. The request is used only to obtain those images.
    */
   public static IConstant$ColumnSpec createDestinationStorageColumn(HttpServletRequest request)
   {
      return new IConstant$ColumnSpec(2,
                            "Destination Storage",
                            "jsp.obs.access.user.backupSets.destination.DestinationStorage",
                            IConstant$DataType.LONG,
                            new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
                            IConstant$Format.PLAIN,
                            IConstant$UIComponent.INLINE_IMAGE_MAP,
                            NUMBER_LOGICAL_COMPARATOR,
                            null,
                            null,
                            new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage",
                                          null),
                            IConstant.DestinationType.getImages(request));
   }

   /**
    * Styled counterpart of ColumnQuotaCheckbox at index 7, built with the longest constructor. The
    * sort orders are null, and NULL_ constants fill the image map, both privilege slots, the link
    * info and the select options, followed by the given style and a trailing true. Unlike the
    * static spec, it carries no QuotaOptions list.
    */
   public static IConstant$ColumnSpec createQuotaColumn(IConstant$Style style)
   {
      // The two nulls after the comparator stand where the static checkbox has one null plus its
      // label. Here the LabelInfo follows them, as the longest constructor lays them out.
      return new IConstant$ColumnSpec(7,
                            "Quota",
                            "jsp.obs.access.user.backupSets.destination.Quota",
                            IConstant$DataType.BOOLEAN,
                            null,
                            false,
                            IConstant$Format.PLAIN,
                            IConstant$UIComponent.CHECKBOX,
                            NUMBER_LOGICAL_COMPARATOR,
                            null,
                            null,
                            new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                          null),
                            NULL_IMAGE_MAP,
                            NULL_PRIVILEGES,
                            NULL_PRIVILEGES,
                            NULL_LINK_INFO,
                            NULL_SELECT_OPTIONS,
                            style,
                            true);
   }

   /**
    * Styled counterpart of ColumnQuotaFloat at index 8: a FLOAT TEXT_FIELD with null sort orders,
    * the same NULL_ fillers, the caller's style and the trailing true.
    */
   public static IConstant$ColumnSpec createQuotaFloatColumn(IConstant$Style style)
   {
      return new IConstant$ColumnSpec(8,
                            "Quota",
                            "jsp.obs.access.user.backupSets.destination.Quota",
                            IConstant$DataType.FLOAT,
                            null,
                            false,
                            IConstant$Format.PLAIN,
                            IConstant$UIComponent.TEXT_FIELD,
                            NUMBER_LOGICAL_COMPARATOR,
                            null,
                            null,
                            new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota",
                                          null),
                            NULL_IMAGE_MAP,
                            NULL_PRIVILEGES,
                            NULL_PRIVILEGES,
                            NULL_LINK_INFO,
                            NULL_SELECT_OPTIONS,
                            style,
                            true);
   }

   /**
    * Styled counterpart of ColumnQuotaUnit at index 9: a LONG DROP_DOWN. It passes
    * NULL_SELECT_OPTIONS in the option slot, so no options are set by this factory.
    */
   public static IConstant$ColumnSpec createQuotaUnitColumn(IConstant$Style style)
   {
      return new IConstant$ColumnSpec(9,
                            "QuotaUnit",
                            "jsp.obs.access.user.backupSets.destination.QuotaUnit",
                            IConstant$DataType.LONG,
                            null,
                            false,
                            IConstant$Format.PLAIN,
                            IConstant$UIComponent.DROP_DOWN,
                            NUMBER_LOGICAL_COMPARATOR,
                            null,
                            null,
                            new LabelInfo("jsp.obs.access.user.backupSets.destination.QuotaUnit",
                                          null),
                            NULL_IMAGE_MAP,
                            NULL_PRIVILEGES,
                            NULL_PRIVILEGES,
                            NULL_LINK_INFO,
                            NULL_SELECT_OPTIONS,
                            style,
                            true);
   }

   /**
    * Styled counterpart of ColumnInstantRestoreCheckbox at index 12: a BOOLEAN CHECKBOX under the
    * RunDirect keys. Like the other styled factories, it leaves sort orders null and carries no
    * option list, unlike the static spec with InstantRestoreOptions.
    */
   public static IConstant$ColumnSpec createInstantRestoreColumn(IConstant$Style style)
   {
      return new IConstant$ColumnSpec(12,
                            "Instant Restore",
                            "jsp.obs.access.user.backupSets.destination.RunDirect",
                            IConstant$DataType.BOOLEAN,
                            null,
                            false,
                            IConstant$Format.PLAIN,
                            IConstant$UIComponent.CHECKBOX,
                            NUMBER_LOGICAL_COMPARATOR,
                            null,
                            null,
                            new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect",
                                          null),
                            NULL_IMAGE_MAP,
                            NULL_PRIVILEGES,
                            NULL_PRIVILEGES,
                            NULL_LINK_INFO,
                            NULL_SELECT_OPTIONS,
                            style,
                            true);
   }

   /**
    * Delegates to getAllViews, so a subclass that overrides getAllViews changes the defaults as
    * well. Here both return the one-entry defaultViews array.
    */
   @Override
   public View[] getDefaultViews()
   {
      return getAllViews();
   }
}

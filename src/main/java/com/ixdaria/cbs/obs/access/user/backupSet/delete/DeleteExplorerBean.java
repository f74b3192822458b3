/*
 * A Struts form bean holding the state of a delete-backed-up-data view: the user, owner and backup
 * set, a chosen job, date and time with their option lists, a nested index-file listing bean, and
 * a destination drop-down. The no-arg constructor fills every field with empty strings, empty
 * lists, an index-file bean built for DELETE_ALL_FILES and "ALL" as the selected destination.
 * importDestinationList rebuilds the destination options with "ALL" first, and
 * getDestinationListSize depends on that when it subtracts one. clone copies the scalar fields
 * into a target bean, merges option lists through ListMerger, and gives the target its own clone
 * of the index-file bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.delete;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;

public class DeleteExplorerBean extends EditTabsBean implements IConstant
{
    /**
     * Built once when the class loads and handed to the superclass through getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods( DeleteExplorerBean.class);

    private static final boolean USE_FORM = true;

    /**
     * No tabs and no buttons: these empty arrays are what the constructor passes to the
     * superclass.
     */
    public static final TabInfo[] TAB_LABELS =
    {
    };

    private static final ButtonInfo[] LEFT_BUTTONS =
    {
    };

    private static final ButtonInfo[] MID_BUTTONS =
    {
    };
    private static final ButtonInfo[] RIGHT_BUTTONS =
    {
    };

    private String sUserName;

    private String sOwner;

    private String sBackupSet;

    private String sDeleteBackupData;

    private String sJob;

    private String sDate;

    private String sTime;

    private List<SelectOption> alJobList;

    private List<SelectOption> alDateList;

    private List<SelectOption> alTimeList;

    private ListIndexFileBean listIndexFile;

    /**
     * Set to "ALL" by the no-arg constructor and by importDestinationList; the other option values
     * in alDestinationList are destination IDs.
     */
    private String sSelectedDestination;

    /**
     * When filled by importDestinationList, entry 0 is the "ALL" option, followed by one entry per
     * destination in input order.
     */
    private List<SelectOption> alDestinationList;

    @Override
    protected Method[] getSetterMethods( )
    {
        return SETTER_METHODS;
    }

    /**
     * Starting from empty strings and empty lists means the getters of a fresh bean return no
     * nulls.
     */
    public DeleteExplorerBean()
    {
        this( "", "", "", "", "", "", "", new ArrayList< SelectOption>(), new ArrayList< SelectOption>(),
            new ArrayList< SelectOption>(), new ListIndexFileBean( ListIndexFileBean$Job.DELETE_ALL_FILES.getName()), new ArrayList< SelectOption>(), "ALL");
    }

    /**
     * Lists and the index-file bean are stored as passed, not copied, so later changes made
     * through the caller's references show up here.
     */
    public DeleteExplorerBean( String sUserName, String sOwner, String sBackupSet, String sDeleteBackupData, String sJob,
        String sDate, String sTime, List< SelectOption> alJobList, List< SelectOption> alDateList,
        List< SelectOption> alTimeList, ListIndexFileBean listIndexFile, List< SelectOption> alDestinationList, String sSelectedDestination)
    {
        super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

        this.sUserName = sUserName;
        this.sOwner = sOwner;
        this.sBackupSet = sBackupSet;
        this.sDeleteBackupData = sDeleteBackupData;

        this.sJob = sJob;
        this.sDate = sDate;
        this.sTime = sTime;
        this.alJobList = alJobList;
        this.alDateList = alDateList;
        this.alTimeList = alTimeList;
        this.listIndexFile = listIndexFile;

        this.alDestinationList = alDestinationList;
        this.sSelectedDestination = sSelectedDestination;
    }

    public String getUserName()
    {
        return sUserName;
    }

    public void setUserName( String userName)
    {
        this.sUserName = userName;
    }

    public String getOwner()
    {
        return sOwner;
    }

    public void setOwner( String owner)
    {
        this.sOwner = owner;
    }

    public String getBackupSet()
    {
        return sBackupSet;
    }

    public void setBackupSet( String backupSet)
    {
        this.sBackupSet = backupSet;
    }

    public String getDeleteBackupData()
    {
        return sDeleteBackupData;
    }

    public void setDeleteBackupData( String sDeleteBackupData)
    {
        this.sDeleteBackupData = sDeleteBackupData;
    }

    public String getJob()
    {
        return sJob;
    }

    public void setJob( String sJob)
    {
        this.sJob = sJob;
    }

    public String getDate()
    {
        return sDate;
    }

    public void setDate( String sDate)
    {
        this.sDate = sDate;
    }

    public String getTime()
    {
        return sTime;
    }

    public void setTime( String sTime)
    {
        this.sTime = sTime;
    }

    public List< SelectOption> getJobList()
    {
        return alJobList;
    }

    public void setJobList( List< SelectOption> alJobList)
    {
        this.alJobList = alJobList;
    }

    public List< SelectOption> getDateList()
    {
        return alDateList;
    }

    public void setDateList( List< SelectOption> alDateList)
    {
        this.alDateList = alDateList;
    }

    public List< SelectOption> getTimeList()
    {
        return alTimeList;
    }

    public void setTimeList( List< SelectOption> alTimeList)
    {
        this.alTimeList = alTimeList;
    }

    public ListIndexFileBean getListIndexFile()
    {
        return listIndexFile;
    }

    public void setListIndexFile( ListIndexFileBean listIndexFile)
    {
        this.listIndexFile = listIndexFile;
    }

    public String getSelectedDestination( )
    {
        return sSelectedDestination;
    }

    public void setSelectedDestination( String sSelectedDestination)
    {
        this.sSelectedDestination = sSelectedDestination;
    }

    public List< SelectOption> getDestinationList( )
    {
        return alDestinationList;
    }

    public void setDestinationList( List< SelectOption> alDestinationList)
    {
        this.alDestinationList = alDestinationList;
    }

    /**
     * @return the number of destinations, not counting the leading "ALL" option.
     */
    public int getDestinationListSize( )
    {
        // For example, "ALL" plus three destinations gives size 4 and returns 3; a list holding
        // only "ALL" returns 0, and a null or empty list also returns 0 instead of -1.
        return ( this.alDestinationList == null || this.alDestinationList.isEmpty()) ? 0 : this.alDestinationList.size() - 1;
    }

    public void importDestinationList( HttpServletRequest request, List< AbstractDestination> alDest, String sSelectedDest)
    {
        List< SelectOption> alOption = new ArrayList< SelectOption>();
        // One map serves every loop iteration and is handed to each getDestName call, so whatever
        // that method stores in it carries over from one destination to the next.
        HashMap mapDestName = new HashMap();

        // The "ALL" option goes first with a localized label, which is the layout
        // getDestinationListSize expects.
        alOption.add( new SelectOption( MessageLookup.getMessage( request, "jsp.system.utility.debug.All"), "ALL"));
        for ( AbstractDestination destination: alDest)
        {
            String destName;
            try
            {
                // The locale lookup sits inside the try, so a failure there also falls back to the
                // plain destination name.
                Locale l = MessageLookup.getLocale( request);
                // Google document-copy destinations are labelled as name, localized type and
                // account display name, in the form "name (type, Google Account: user)".
                if ( destination instanceof GwsDocCopyDestination)
                {
                    destName = destination.getName()
                        + " ("
                        + CoreMessages.MessageBundle.getMessage( "GWS_DOC_COPY_DESTINATION", l)
                        + ", Google "
                        + MessageLookup.getMessage( l, "jsp.obs.access.user.backupSets.destination.Account")
                        + ": "
                        + ( ( GwsDocCopyDestination) destination).getUserDisplayName()
                        + ")";
                }
                else
                {
                    // All other destination types get their label from EditUserProfileBean, using
                    // the locale string and the requesting owner.
                    destName = EditUserProfileBean.getDestName( l.toString(), destination, null, mapDestName,
                        EditUserProfileBean.getOwner( request));
                }
            }
            catch (Exception e)
            {
                // set the dest name to DB name only if some error occurs
                destName = destination.getName();
            }
            // The label is shown to the user, and the destination ID is the value submitted as
            // sSelectedDestination.
            alOption.add( new SelectOption( destName, destination.getID()));
        }
        // The old list is replaced outright and the selection goes back to "ALL", so any earlier
        // choice is dropped.
        alDestinationList = alOption;
        sSelectedDestination = "ALL";
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request)
    {
        // only the index file bean is reset, the superclass state is kept
        if ( listIndexFile != null)
        {
            // The null check lets reset run even after setListIndexFile(null).
            listIndexFile.reset( mapping, request);
        }
    }

    @Override
    public DeleteExplorerBean clone( )
    {
        // Copies into a fresh default bean, so its option lists are merged with empty lists.
        return clone( new DeleteExplorerBean());
    }

    public DeleteExplorerBean clone( DeleteExplorerBean deleteExplorerBean)
    {
        // A null target falls back to clone(), which always passes a new non-null bean, so this
        // recursion stops after one step.
        if ( deleteExplorerBean == null)
        {
            return clone();
        }
        deleteExplorerBean.setUserName( getUserName());
        deleteExplorerBean.setOwner( getOwner());
        deleteExplorerBean.setBackupSet( getBackupSet());
        deleteExplorerBean.setDeleteBackupData( getDeleteBackupData());

        deleteExplorerBean.setDate( getDate());
        deleteExplorerBean.setTime( getTime());
        deleteExplorerBean.setJob( getJob());
        // Each list is merged with the target's existing list through ListMerger, this bean's list
        // first, instead of simply replacing it.
        deleteExplorerBean.setDateList( ListMerger.merge( getDateList(), deleteExplorerBean.getDateList()));
        deleteExplorerBean.setTimeList( ListMerger.merge( getTimeList(), deleteExplorerBean.getTimeList()));

        // The index-file bean is cloned rather than shared, so changes to the copy leave this bean
        // alone; a null listIndexFile throws NullPointerException here.
        deleteExplorerBean.setListIndexFile( getListIndexFile().clone());

        deleteExplorerBean.setDestinationList( ListMerger.merge( getDestinationList(), deleteExplorerBean.getDestinationList()));
        deleteExplorerBean.setSelectedDestination( getSelectedDestination());

        return deleteExplorerBean;
    }

    /**
     * Holds the message key for each of the three delete modes: getName resolves it for the
     * request's locale, and getNameKey returns the raw key.
     */
    public enum DeleteJob
    {
        DELETE_ALL_BACKED_UP_DATA( "jsp.obs.access.user.backupSets.delete.DeleteExplorer.DeleteAllBackedUpData")
        ,
        CHOOSE_FROM_FILES_AS_OF_JOB( "jsp.obs.access.user.backupSets.delete.DeleteExplorer.ChooseFromFilesAsOfJob")
        ,
        CHOOSE_FROM_ALL_FILES( "jsp.obs.access.user.backupSets.delete.DeleteExplorer.ChooseFromAllFiles");

        private String sName;

        private DeleteJob( String sName)
        {
            this.sName = sName;
        }

        public String getName( HttpServletRequest request)
        {
            return MessageLookup.getMessage( request, sName);
        }

        public String getNameKey( )
        {
            return this.sName;
        }
    }
}

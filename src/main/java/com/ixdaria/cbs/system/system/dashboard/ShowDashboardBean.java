package com.ixdaria.cbs.system.system.dashboard;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import javax.xml.bind.annotation.XmlType;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Bean representing the dashboard view: error tables, error counts,
 * line chart points, announcements and alerts.
 */
public class ShowDashboardBean extends EditTabsBean
{
    /**
     * Built once when the class is loaded and shared by every instance through getSetterMethods.
     * It is placed first so it is ready before any instance is constructed.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ShowDashboardBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        // The same array is returned to every caller on every call.
        return SETTER_METHODS;
    }

    /*
     * Various period constants
     */
    /** Today */
    public static final String TODAY = "today";

    /** Yesterday */
    public static final String YESTERDAY = "yesterday";

    /** This week */
    public static final String THIS_WEEK = "thisWeek";

    /** Last week */
    public static final String LAST_WEEK = "lastWeek";

    /** This month */
    public static final String THIS_MONTH = "thisMonth";

    /** Last month */
    public static final String LAST_MONTH = "lastMonth";

    /** Last 7 days */
    public static final String LAST_7_DAYS = "last7Days";

    /** Last 14 days */
    public static final String LAST_14_DAYS = "last14Days";

    /** Last 30 days */
    public static final String LAST_30_DAYS = "last30Days";

    /** Last 60 days */
    public static final String LAST_60_DAYS = "last60Days";

    /** Custom period */
    public static final String CUSTOM_PERIOD = "customPeriod";

    /*
     * Various error constants
     */
    /** Missed backups */
    public static final String MISSED_BACKUPS = "missedBackups";

    /** Failed backups */
    public static final String FAILED_BACKUPS = "failedBackups";

    /** System errors */
    public static final String SYSTEM_ERRORS = "systemErrors";

    /** Replication errors */
    public static final String REPLICATION_ERRORS = "replicationErrors";

    /** API errors */
    public static final String API_ERRORS = "apiErrors";

    /** Email errors */
    public static final String EMAIL_ERRORS = "emailErrors";
    
    /**
     * Numeric codes for the six error kinds, listed in the same order as the string constants
     * above.
     */
    public static final int MISSED_BACKUPS_TYPE = 0;
    public static final int FAILED_BACKUPS_TYPE = 1;
    public static final int SYSTEM_ERRORS_TYPE = 2;
    public static final int REPLICATION_ERRORS_TYPE = 3;
    public static final int API_ERRORS_TYPE = 4;
    public static final int EMAIL_ERRORS_TYPE = 5;

    /**
     * Passed to the EditTabsBean constructor together with the empty tab and button arrays, so
     * this page is shown with no tabs and no buttons.
     */
    private static final boolean USE_FORM = true;

    private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

    private static final ButtonInfo[] LEFT_BUTTONS  = new ButtonInfo[] {};
    private static final ButtonInfo[] MID_BUTTONS   = new ButtonInfo[] {};
    private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

    /* Payload beans */
    private ListMissedBackupsBean missedBackupsTable;
    private ListFailedBackupsBean failedBackupsTable;
    private ListSystemErrorsBean systemErrorsTable;
    private ListReplicationErrorsBean replicationErrorsTable;
    private ListApiErrorsBean apiErrorsTable;
    private ListEmailErrorsBean emailErrorsTable;

    /* Number of errors of each type */
    private int missedBackupNumber;
    private int failedBackupNumber;
    private int systemErrorNumber;
    private int replicationErrorNumber;
    private int apiErrorNumber;
    private int emailErrorNumber;

    /**
     * Every constructor passes through the full constructor, which replaces these lists with the
     * caller's references. These initial values therefore never survive construction.
     */
    private List<PointBean> missedBackupPoints = new ArrayList<PointBean>();
    private List<PointBean> failedBackupPoints = new ArrayList<PointBean>();
    private List<PointBean> systemErrorPoints = new ArrayList<PointBean>();
    private List<PointBean> replicationErrorPoints = new ArrayList<PointBean>();
    private List<PointBean> apiErrorPoints = new ArrayList<PointBean>();
    private List<PointBean> emailErrorPoints = new ArrayList<PointBean>();
    
    private boolean missedBackupEnable = false;
    private boolean failedBackupEnable = false;
    private boolean systemErrorEnable = false;
    private boolean replicationErrorEnable = false;
    private boolean apiErrorEnable = false;
    private boolean emailErrorEnable = false;

    /* Recent announcements */
    private List<MsgBean> announcementList;
    /**
     * A raw List, so nothing here limits its element type.
     */
    private List alertList;

    /* Empty states of announcements and alerts list */
    private boolean isEmptyAnnouncementList = true;
    private boolean isEmptyAlertList = true;

    /* Last announcement */
    private long lastAnnouncement;

    /* Last alert */
    private long lastAlert;




    @XmlType(name = "pointType")
    public static class PointBean implements Comparable<PointBean>
    {
        /**
         * Holds a label in "MM/dd" form when built from a Date. The String constructor and setDate
         * store whatever text they are given.
         */
        String date;

        int number;

        /**
         * The full date given to the Date constructor, kept so that points sort correctly across a
         * year end. It is not part of the label and is cleared when the label is replaced.
         */
        private Date fullDate;

        public PointBean()
        {
        }

        /**
         * Stores a formatted label without the year, and keeps the full date for sorting only.
         */
        public PointBean(Date date, int number)
        {
            // Keeps only the two-digit month and day and drops the year, using the default time
            // zone; month 3, day 2 becomes "03/02". A new formatter per call means no
            // SimpleDateFormat instance is shared between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            this.date = sdf.format(date);
            this.fullDate = new Date(date.getTime());
            this.number = number;
        }

        /**
         * The text is stored unchecked. If it is not in "MM/dd" form, compareTo falls back to the
         * current time for the pair.
         */
        public PointBean(String date, int number)
        {   
            this.date = date;
            this.number = number;
        }

        @Override
        public int compareTo(PointBean apb) {
            // A formatter local to this call, for the same thread reason as the Date constructor.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            Date thisDate = null;
            Date apbDate = null;
            try {
                thisDate = sdf.parse(this.date);
                apbDate = sdf.parse(apb.getDate());
            }catch (ParseException e){
                thisDate = new Date();
                apbDate = new Date();
            }
            if (this.fullDate != null && apb.fullDate != null) {
                thisDate = this.fullDate;
                apbDate = apb.fullDate;
            }
            if(thisDate.before(apbDate)){
                return 1;
            }else if(thisDate.after(apbDate)){
                return -1;
            }else{
                return 0;
            }
        }

        public String getDate()
        {
            return date;
        }

        public void setDate(String date)
        {
            this.date = date;
            this.fullDate = null;
        }

        public int getNumber()
        {
            return number;
        }

        public void setNumber(int number)
        {
            this.number = number;
        }
    }





    /* Display period for line chart*/
    private String displayPeriod = "";

    /* Custom from date for line chart*/
    private String customFromDate = "";

    /* Custom to date for line chart*/
    private String customToDate = "";

    /* Y value less than 4 in line chart */
    private boolean yValueLessThan4 = true;

    /* Select by error type in line chart */
    private long lineChartErrorTypeClick = -1;

    /* Select by date in line chart */
    private long lineChartDateClick = -1;

    private String licErrMsg = "";
    private String rdrLicErrMsg = "";
    private String licInfoMsg = "";

    private boolean showChart = false;
    private String rpsLicErrMsg = "";
    private boolean cbsLicError = false;
    private boolean reseller;
    private String rpsSslErrMsg = "";
    
    /**
     * The only list here that no constructor sets; it starts empty and can be replaced only
     * through its setter.
     */
    private List<String> generalWarningMessageList = new ArrayList<String>();
    

    /**
     * Creates a dashboard bean with empty payloads.
     */
    public ShowDashboardBean()
    {
        // The counts start at 0, the flags for each error kind start disabled, both list-empty
        // flags start true, the period and custom dates start as empty strings, and both click
        // selectors start at -1. The license fields, showChart and the warning list are not
        // constructor parameters, so they keep their field defaults.
        this(
                /* Payload beans */
                new ListMissedBackupsBean(),
                new ListFailedBackupsBean(),
                new ListSystemErrorsBean(),
                new ListReplicationErrorsBean(),
                new ListApiErrorsBean(),
                new ListEmailErrorsBean(),

                /* Error counts */
                0, 0, 0, 0, 0, 0,

                /* Payloads for line chart */
                new ArrayList<PointBean>(),
                new ArrayList<PointBean>(),
                new ArrayList<PointBean>(),
                new ArrayList<PointBean>(),
                new ArrayList<PointBean>(),
                new ArrayList<PointBean>(),
                false, false, false, false, false, false,

                /* Recent or last alert or announcement */
                new ArrayList<MsgBean>(),
                new ArrayList(),
                /* Empty states of announcements and alerts list */
                true, true,
                0, 0,
                /* Other properties */
                "", "", "",
                true,
                -1, -1,
                false
        );
    }

    /**
     * Complete constructor for class
     */
    public ShowDashboardBean(
            /* Payload beans */
            ListMissedBackupsBean missedBackupsTable,
            ListFailedBackupsBean failedBackupsTable,
            ListSystemErrorsBean systemErrorsTable,
            ListReplicationErrorsBean replicationErrorsTable,
            ListApiErrorsBean apiErrorsTable,
            ListEmailErrorsBean emailErrorsTable,

            /* Error counts */
            int missedBackupNumber,
            int failedBackupNumber,
            int systemErrorNumber,
            int replicationErrorNumber,
            int apiErrorNumber,
            int emailErrorNumber,

            /* Payloads for line chart */
            List<PointBean> missedBackupPoints,
            List<PointBean> failedBackupPoints,
            List<PointBean> systemErrorPoints,
            List<PointBean> replicationErrorPoints,
            List<PointBean> apiErrorPoints,
            List<PointBean> emailErrorPoints,
            boolean missedBackupEnable,
            boolean failedBackupEnable,
            boolean systemErrorEnable,
            boolean replicationErrorEnable,
            boolean apiErrorEnable,
            boolean emailErrorEnable,

            /* Recent or last alert or announcement */
            List<MsgBean> announcementList,
            List alertList,
            /* Empty states of announcements and alerts list */
            boolean isEmptyAnnouncementList,
            boolean isEmptyAlertList,

            /* Last announcement or alert */
            long lastAnnouncement,
            long lastAlert,
            /* Other properties */
            String displayPeriod,
            String customFromDate,
            String customToDate,
            boolean yValueLessThan4,
            long lineChartErrorTypeClick,
            long lineChartDateClick,
            boolean reseller
    )
    {
        // Must run before any field assignment, as Java requires. It fixes the form, tab and
        // button setup for every instance.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

        // All tables, lists and collections are stored by reference. A caller that changes a list
        // afterwards changes what this bean renders.
        this.missedBackupsTable = missedBackupsTable;
        this.failedBackupsTable = failedBackupsTable;
        this.systemErrorsTable = systemErrorsTable;
        this.replicationErrorsTable = replicationErrorsTable;
        this.apiErrorsTable = apiErrorsTable;
        this.emailErrorsTable = emailErrorsTable;

        this.missedBackupNumber = missedBackupNumber;
        this.failedBackupNumber = failedBackupNumber;
        this.systemErrorNumber = systemErrorNumber;
        this.replicationErrorNumber = replicationErrorNumber;
        this.apiErrorNumber = apiErrorNumber;
        this.emailErrorNumber = emailErrorNumber;

        // Null lists are accepted here; the String getters below then return "null" instead of
        // throwing.
        this.missedBackupPoints = missedBackupPoints;
        this.failedBackupPoints = failedBackupPoints;
        this.systemErrorPoints = systemErrorPoints;
        this.replicationErrorPoints = replicationErrorPoints;
        this.apiErrorPoints = apiErrorPoints;
        this.emailErrorPoints = emailErrorPoints;

        this.missedBackupEnable = missedBackupEnable;
        this.failedBackupEnable = failedBackupEnable;
        this.systemErrorEnable = systemErrorEnable;
        this.replicationErrorEnable = replicationErrorEnable;
        this.apiErrorEnable = apiErrorEnable;
        this.emailErrorEnable = emailErrorEnable;

        this.announcementList = announcementList;
        this.alertList = alertList;
        this.isEmptyAnnouncementList = isEmptyAnnouncementList;
        this.isEmptyAlertList = isEmptyAlertList;

        this.lastAnnouncement = lastAnnouncement;
        this.lastAlert = lastAlert;

        this.displayPeriod = displayPeriod;
        this.customFromDate = customFromDate;
        this.customToDate = customToDate;

        this.yValueLessThan4 = yValueLessThan4;
        this.lineChartErrorTypeClick = lineChartErrorTypeClick;
        this.lineChartDateClick = lineChartDateClick;
        this.reseller = reseller;
    }

    /**
     * Return the list of recent announcement
     * @return announcementList
     */
    public List<MsgBean> getAnnouncementList()
    {
        return announcementList;
    }

    /**
     * Get the payloads for alerts
     * @return alertList
     */
    public List getAlertList()
    {
        return alertList;
    }

    /**
     * Get the ListMissedBackup bean
     * @return missedBackupsTable
     */
    public ListMissedBackupsBean getMissedBackupsTable()
    {
        return missedBackupsTable;
    }

    /**
     * Set value of missed backups
     * @param missedBackupsTable value to set
     */
    public void setMissedBackupsTable( ListMissedBackupsBean missedBackupsTable )
    {
        // Stored by reference; a null value is accepted and returned as-is by the getter.
        this.missedBackupsTable = missedBackupsTable;
    }

    /**
     * Get the ListFailedBackup bean
     * @return failedBackupsTable
     */
    public ListFailedBackupsBean getFailedBackupsTable()
    {
        return failedBackupsTable;
    }

    /**
     * Set value of failed backups
     * @param failedBackupsTable value to set
     */
    public void setFailedBackupsTable( ListFailedBackupsBean failedBackupsTable )
    {
        this.failedBackupsTable = failedBackupsTable;
    }

    /**
     * Get the ListSystemError bean
     * @return systemErrorsTable
     */
    public ListSystemErrorsBean getSystemErrorsTable()
    {
        return systemErrorsTable;
    }

    /**
     * Set value of system errors
     * @param systemErrorsTable value to set
     */
    public void setSystemErrorsTable( ListSystemErrorsBean systemErrorsTable )
    {
        this.systemErrorsTable = systemErrorsTable;
    }

    /**
     * Get the ListReplicationError bean
     * @return replicationErrorsTable
     */
    public ListReplicationErrorsBean getReplicationErrorsTable()
    {
        return replicationErrorsTable;
    }

    /**
     * Set value of replication errors
     * @param replicationErrorsTable value to set
     */
    public void setReplicationErrorsTable( ListReplicationErrorsBean replicationErrorsTable )
    {
        this.replicationErrorsTable = replicationErrorsTable;
    }

    /**
     * Get the ListApiError bean
     * @return apiErrorsTable
     */
    public ListApiErrorsBean getApiErrorsTable()
    {
        return apiErrorsTable;
    }

    /**
     * Set value of api errors
     * @param apiErrorsTable value to set
     */
    public void setApiErrorsTable( ListApiErrorsBean apiErrorsTable )
    {
        this.apiErrorsTable = apiErrorsTable;

    }

    /**
     * Get the ListEmailError bean
     * @return emailErrorsTable
     */
    public ListEmailErrorsBean getEmailErrorsTable()
    {
        return emailErrorsTable;
    }

    /**
     * Set value of email errors
     * @param emailErrorsTable value to set
     */
    public void setEmailErrorsTable( ListEmailErrorsBean emailErrorsTable )
    {
        this.emailErrorsTable = emailErrorsTable;
        return;
    }

    /**
     * Get value of missed backup number
     * @return missedBackupNumber
     */
    public int getMissedBackupNumber()
    {
        return missedBackupNumber;
    }

    /**
     * Set value of missed backup number
     * @param missedBackupNumber value to set
     */
    public void setMissedBackupNumber( int missedBackupNumber )
    {
        // Stored as given, with no check that it is zero or greater, or that it matches the size
        // of missedBackupsTable.
        this.missedBackupNumber = missedBackupNumber;
    }

    /**
     * Get value of failed backup number
     * @return failedBackupNumber
     */
    public int getFailedBackupNumber()
    {
        return failedBackupNumber;
    }

    /**
     * Set value of failed backup number
     * @param failedBackupNumber value to set
     */
    public void setFailedBackupNumber( int failedBackupNumber )
    {
        // Stored as given, with no check against failedBackupsTable.
        this.failedBackupNumber = failedBackupNumber;
    }

    /**
     * Get value of system error number
     * @return systemErrorNumber
     */
    public int getSystemErrorNumber()
    {
        return systemErrorNumber;
    }

    /**
     * Set value of system error number
     * @param systemErrorNumber value to set
     */
    public void setSystemErrorNumber( int systemErrorNumber )
    {
        // Stored as given, with no check against systemErrorsTable.
        this.systemErrorNumber = systemErrorNumber;

    }

    /**
     * Get value of replication error number
     * @return replicationErrorNumber
     */
    public int getReplicationErrorNumber()
    {
        return replicationErrorNumber;
    }

    /**
     * Set value of replication error number
     * @param replicationErrorNumber value to set
     */
    public void setReplicationErrorNumber( int replicationErrorNumber )
    {
        // Stored as given, with no check against replicationErrorsTable.
        this.replicationErrorNumber = replicationErrorNumber;
    }

    /**
     * Get value of api error number
     * @return apiErrorNumber
     */
    public int getApiErrorNumber()
    {
        return apiErrorNumber;
    }

    /**
     * Set value of api error number
     * @param apiErrorNumber value to set
     */
    public void setApiErrorNumber( int apiErrorNumber )
    {
        // Stored as given, with no check against apiErrorsTable.
        this.apiErrorNumber = apiErrorNumber;
    }

    /**
     * Get value of email error number
     * @return emailErrorNumber
     */
    public int getEmailErrorNumber()
    {
        return emailErrorNumber;
    }

    /**
     * Set value of email error number
     * @param emailErrorNumber value to set
     */
    public void setEmailErrorNumber( int emailErrorNumber )
    {
        // Stored as given, with no check against emailErrorsTable.
        this.emailErrorNumber = emailErrorNumber;
    }

    /**
     * Format the points as an array of ["date",number] pairs
     * @param collection points to format
     * @return formatted points, or "null" if collection is null
     */
    public String convertPointsToString( Collection collection )
    {
        if( collection == null )
        {
            return "null";
        }
        Object[] pointBeans =  collection.toArray();
        StringBuilder sb = new StringBuilder("[");
        for( int i=0; i<pointBeans.length;i++ )
        {
            // Every element must be a PointBean; any other element type throws ClassCastException
            // here.
            PointBean pointBean = (PointBean) pointBeans[i];
            sb.append(
                    String.format("[\"%s\",%d]",
                            pointBean.getDate() != null ? pointBean.getDate() : "",
                            pointBean.getNumber()));
            // Adds a comma only between elements, so no comma follows the last pair.
            if( i != pointBeans.length-1 )
            {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Get the payloads for the line chart of missed backup
     * @return missedBackupPoints formatted as string
     */
    public String getMissedBackupPoints()
    {
        return convertPointsToString(missedBackupPoints);
    }
    
    /**
     * Returns the stored list itself, not a copy, so changes made through it also change the text
     * returned by getMissedBackupPoints.
     */
    public List<PointBean> getMissedBackupPointsCol()
    {
        return missedBackupPoints;
    }

    public void setMissedBackupPoints(List<PointBean> missedBackupPoints) {
        this.missedBackupPoints = missedBackupPoints;
    }

    /**
     * Get the payloads for the line chart of failed backup
     * @return failedBackupPoints formatted as string
     */
    public String getFailedBackupPoints()
    {
        return convertPointsToString(failedBackupPoints);
    }

    public List<PointBean> getFailedBackupPointsCol()
    {
        return failedBackupPoints;
    }

    public void setFailedBackupPoints(List<PointBean> failedBackupPoints) {
        this.failedBackupPoints = failedBackupPoints;
    }

    /**
     * Get the payloads for the line chart of system error
     * @return systemErrorPoints formatted as string
     */
    public String getSystemErrorPoints()
    {
        return convertPointsToString(systemErrorPoints);
    }

    public List<PointBean> getSystemErrorPointsCol()
    {
        return systemErrorPoints;
    }

    public void setSystemErrorPoints(List<PointBean> systemErrorPoints) {
        this.systemErrorPoints = systemErrorPoints;
    }

    /**
     * Get the payloads for the line chart of replication error
     * @return replicationErrorPoints formatted as string
     */
    public String getReplicationErrorPoints()
    {
        return convertPointsToString(replicationErrorPoints);
    }

    public List<PointBean> getReplicationErrorPointsCol()
    {
        return replicationErrorPoints;
    }

    public void setReplicationErrorPoints(List<PointBean> replicationErrorPoints) {
        this.replicationErrorPoints = replicationErrorPoints;
    }

    /**
     * Get the payloads for the line chart of API error
     * @return apiErrorPoints formatted as string
     */
    public String getApiErrorPoints()
    {
        return convertPointsToString(apiErrorPoints);
    }

    public List<PointBean> getApiErrorPointsCol()
    {
        return apiErrorPoints;
    }

    public void setApiErrorPoints(List<PointBean> apiErrorPoints) {
        this.apiErrorPoints = apiErrorPoints;
    }

    /**
     * Get the payloads for the line chart of email error
     * @return emailErrorPoints formatted as string
     */
    public String getEmailErrorPoints()
    {
        return convertPointsToString(emailErrorPoints);
    }

    public List<PointBean> getEmailErrorPointsCol()
    {
        return emailErrorPoints;
    }

    public void setEmailErrorPoints(List<PointBean> emailErrorPoints) {
        this.emailErrorPoints = emailErrorPoints;
    }

    /**
     * Starts false in the no-arg constructor, as do the other five enable flags.
     */
    public boolean isMissedBackupEnable() {
        return missedBackupEnable;
    }

    public void setMissedBackupEnable(boolean missedBackupEnable) {
        this.missedBackupEnable = missedBackupEnable;
    }

    public boolean isFailedBackupEnable() {
        return failedBackupEnable;
    }

    public void setFailedBackupEnable(boolean failedBackupEnable) {
        this.failedBackupEnable = failedBackupEnable;
    }

    public boolean isSystemErrorEnable() {
        return systemErrorEnable;
    }

    public void setSystemErrorEnable(boolean systemErrorEnable) {
        this.systemErrorEnable = systemErrorEnable;
    }

    public boolean isReplicationErrorEnable() {
        return replicationErrorEnable;
    }

    public void setReplicationErrorEnable(boolean replicationErrorEnable) {
        this.replicationErrorEnable = replicationErrorEnable;
    }

    public boolean isApiErrorEnable() {
        return apiErrorEnable;
    }

    public void setApiErrorEnable(boolean apiErrorEnable) {
        this.apiErrorEnable = apiErrorEnable;
    }

    public boolean isEmailErrorEnable() {
        return emailErrorEnable;
    }

    public void setEmailErrorEnable(boolean emailErrorEnable) {
        this.emailErrorEnable = emailErrorEnable;
    }

    /**
     * Get the last announcement
     * @return lastAnnouncement
     */
    public long getLastAnnouncement()
    {
        return lastAnnouncement;
    }

    /**
     * Set the last announcement
     * @param lastAnnouncement
     */
    public void setLastAnnouncement( long lastAnnouncement )
    {
        // Stored as a raw long; the no-arg constructor passes 0.
        this.lastAnnouncement = lastAnnouncement;
    }

    /**
     * Get the last alert
     * @return lastAlert
     */
    public long getLastAlert()
    {
        return lastAlert;
    }

    /**
     * Set the last alert
     * @param lastAlert
     */
    public void setLastAlert( long lastAlert )
    {
        // Stored as a raw long; the no-arg constructor passes 0.
        this.lastAlert = lastAlert;
    }

    /**
     * Get the empty state of the alert list
     * @return true if alert list is empty; false otherwise
     */
    public boolean isEmptyAlertList()
    {
        return isEmptyAlertList;
    }

    /**
     * Set the empty state of the alert list
     * @param emptyAlertList: true if alert list is empty, false otherwise
     */
    public void setEmptyAlertList( boolean emptyAlertList )
    {
        isEmptyAlertList = emptyAlertList;
    }

    /**
     * Get the empty state of the announcement list
     * @return true if announcement list is empty; false otherwise
     */
    public boolean isEmptyAnnouncementList()
    {
        return isEmptyAnnouncementList;
    }

    /**
     * Set the empty state of the announcement list
     * @param emptyAnnouncementList: true if announcement list is empty, false otherwise
     */
    public void setEmptyAnnouncementList( boolean emptyAnnouncementList )
    {
        isEmptyAnnouncementList = emptyAnnouncementList;
    }

    /**
     * Set the alert list
     * @param alertList List of alerts
     */
    public void setAlertList( List alertList )
    {
        this.alertList = alertList;
    }

    /**
     * Set the announcement list
     * @param announcementList List of announcements
     */
    public void setAnnouncementList( List<MsgBean> announcementList )
    {
        this.announcementList = announcementList;
    }

    /**
     * Get the display period
     * @return displayPeriod
     */
    public String getDisplayPeriod() {
        return displayPeriod;
    }

    /**
     * Set the display period you choose
     * @param displayPeriod the period you choose
     */
    public void setDisplayPeriod(String displayPeriod) {
        this.displayPeriod = displayPeriod;
    }

    /**
     * Get the custom from date
     * @return customFromDate
     */
    public String getCustomFromDate() {
        return customFromDate;
    }

    /**
     * Set the custom from date
     * @param customFromDate customFromDate
     */
    public void setCustomFromDate(String customFromDate) {
        this.customFromDate = customFromDate;
    }

    /**
     * Get the custom to date
     * @return customToDate
     */
    public String getCustomToDate() {
        return customToDate;
    }

    /**
     * Set the custom to date
     * @param customToDate customToDate
     */
    public void setCustomToDate(String customToDate) {
        this.customToDate = customToDate;
    }

    /**
     * Check yValueLessThan4
     * @return yValueLessThan4
     */
    public boolean getYValueLessThan4() {
        return yValueLessThan4;
    }

    /**
     * Set the yValueLessThan4
     * @param yValueLessThan4
     */
    public void setYValueLessThan4(boolean yValueLessThan4) {
        this.yValueLessThan4 = yValueLessThan4;
    }

    /**
     * Get the lineChartErrorTypeClick
     * @return lineChartErrorTypeClick
     */
    public long getLineChartErrorTypeClick() {
        return lineChartErrorTypeClick;
    }

    /**
     * Set the lineChartErrorTypeClick
     * @param lineChartErrorTypeClick
     */
    public void setLineChartErrorTypeClick(long lineChartErrorTypeClick) {
        this.lineChartErrorTypeClick = lineChartErrorTypeClick;
    }

    /**
     * Check lineChartDateClick
     * @return lineChartDateClick
     */
    public long getLineChartDateClick() {
        return lineChartDateClick;
    }

    /**
     * Set the lineChartDateClick
     * @param lineChartDateClick
     */
    public void setLineChartDateClick(long lineChartDateClick) {
        this.lineChartDateClick = lineChartDateClick;
    }

    public String getLicErrMsg() {
        return licErrMsg;
    }

    /**
     * licErrMsg starts as an empty string, never null, unless a caller sets null.
     */
    public void setLicErrMsg(String licErrMsg) {
        this.licErrMsg = licErrMsg;
    }

    public String getRdrLicErrMsg() {
        return rdrLicErrMsg;
    }

    /**
     * rdrLicErrMsg also starts as an empty string.
     */
    public void setRdrLicErrMsg(String rdrLicErrMsg) {
        this.rdrLicErrMsg = rdrLicErrMsg;
    }

    public String getLicInfoMsg() {
        return licInfoMsg;
    }

    public void setLicInfoMsg(String licInfoMsg) {
        this.licInfoMsg = licInfoMsg;
    }

    public boolean getShowChart() {
        return showChart;
    }

    /**
     * showChart is not a constructor parameter, so this setter is the only way to make it true.
     */
    public void setShowChart(boolean showChart) {
        this.showChart = showChart;
    }

    public String getRpsLicErrMsg() {
        return rpsLicErrMsg;
    }

    /**
     * rpsLicErrMsg also starts as an empty string.
     */
    public void setRpsLicErrMsg(String rpsLicErrMsg) {
        this.rpsLicErrMsg = rpsLicErrMsg;
    }

    public boolean isCbsLicError() {
        return cbsLicError;
    }

    /**
     * cbsLicError starts false and is set only here.
     */
    public void setCbsLicError(boolean cbsLicError) {
        this.cbsLicError = cbsLicError;
    }
    
    /**
     * rpsSslErrMsg also starts as an empty string and is set only here.
     */
    public void setRpsSslErrMsg(String rpsSslErrMsg)
    {
    	this.rpsSslErrMsg = rpsSslErrMsg;
    }
    
    public String getRpsSslErrMsg()
    {
    	return rpsSslErrMsg;
    }


    public List<String> getGeneralWarningMessageList() {
        return generalWarningMessageList;
    }

    /**
     * Replaces the list by reference. Passing null leaves the getter returning null.
     */
    public void setGeneralWarningMessageList(List<String> generalWarningMessageList) {
        this.generalWarningMessageList = generalWarningMessageList;
    }
    
    /**
     * Also set by the full constructor; the no-arg constructor passes false.
     */
    public void setReseller(boolean reseller)
    {
    	this.reseller = reseller;
    }
    
    public boolean isReseller()
    {
    	return reseller;
    }
}

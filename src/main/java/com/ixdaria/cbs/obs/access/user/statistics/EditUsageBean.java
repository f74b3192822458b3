package com.ixdaria.cbs.obs.access.user.statistics;

import com.ixdaria.atl.jsp.SelectOption;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the usage part of the statistics tab: the destination, backup set, period (with
 * its from and to dates) and view (table or graph) the user picks, with their choices, the
 * trigger the page posts, and in graph view one line per backup set and destination with a point
 * per date. In no file: written as a plain form bean with the members EditUser and the page
 * (editUserTab5Tab1.jsp) use.
 */
public class EditUsageBean extends ActionForm
{
    /** The line colours of the usage graph, taken in turn (EditUser.getLineColor wraps round). */
    public static final String[] LINE_COLORS = { "#4572A7", "#AA4643", "#89A54E", "#80699B", "#DB843D" };

    private String callTrigger;
    private ArrayList<SelectOption> destinationList;
    private String destinationInfo;
    private ArrayList<SelectOption> backupSetList;
    private String backupSetName;
    private ArrayList<SelectOption> periodList;
    private String period;
    private String from;
    private String to;
    private ArrayList<SelectOption> viewList;
    private String view;
    private ArrayList<LineBean> lineBeanList;

    public String getCallTrigger()
    {
        return callTrigger;
    }

    public void setCallTrigger(String callTrigger)
    {
        this.callTrigger = callTrigger;
    }

    public ArrayList<SelectOption> getDestinationList()
    {
        return destinationList;
    }

    public void setDestinationList(ArrayList<SelectOption> destinationList)
    {
        this.destinationList = destinationList;
    }

    public String getDestinationInfo()
    {
        return destinationInfo;
    }

    public void setDestinationInfo(String destinationInfo)
    {
        this.destinationInfo = destinationInfo;
    }

    public ArrayList<SelectOption> getBackupSetList()
    {
        return backupSetList;
    }

    public void setBackupSetList(ArrayList<SelectOption> backupSetList)
    {
        this.backupSetList = backupSetList;
    }

    public String getBackupSetName()
    {
        return backupSetName;
    }

    public void setBackupSetName(String backupSetName)
    {
        this.backupSetName = backupSetName;
    }

    public ArrayList<SelectOption> getPeriodList()
    {
        return periodList;
    }

    public void setPeriodList(ArrayList<SelectOption> periodList)
    {
        this.periodList = periodList;
    }

    public String getPeriod()
    {
        return period;
    }

    public void setPeriod(String period)
    {
        this.period = period;
    }

    public String getFrom()
    {
        return from;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public String getTo()
    {
        return to;
    }

    public void setTo(String to)
    {
        this.to = to;
    }

    public ArrayList<SelectOption> getViewList()
    {
        return viewList;
    }

    public void setViewList(ArrayList<SelectOption> viewList)
    {
        this.viewList = viewList;
    }

    public String getView()
    {
        return view;
    }

    public void setView(String view)
    {
        this.view = view;
    }

    public ArrayList<LineBean> getLineBeanList()
    {
        return lineBeanList;
    }

    public void setLineBeanList(ArrayList<LineBean> lineBeanList)
    {
        this.lineBeanList = lineBeanList;
    }

    /** One line of the usage graph: a backup set's usage at one destination, a point per date. */
    public static class LineBean
    {
        private String backupSetId;
        private String backupSetName;
        private String backupSetType;
        private String destinationId;
        private String destinationName;
        private String destinationType;
        private String color;
        private ArrayList<PointBean> pointList;

        public LineBean()
        {
            this.pointList = new ArrayList<PointBean>();
        }

        public LineBean(String backupSetId, String backupSetName, String backupSetType, String destinationId, String destinationName, String destinationType, String color, ArrayList<PointBean> pointList)
        {
            this.backupSetId = backupSetId;
            this.backupSetName = backupSetName;
            this.backupSetType = backupSetType;
            this.destinationId = destinationId;
            this.destinationName = destinationName;
            this.destinationType = destinationType;
            this.color = color;
            this.pointList = pointList;
        }

        public String getBackupSetId()
        {
            return backupSetId;
        }

        public void setBackupSetId(String backupSetId)
        {
            this.backupSetId = backupSetId;
        }

        public String getBackupSetName()
        {
            return backupSetName;
        }

        public void setBackupSetName(String backupSetName)
        {
            this.backupSetName = backupSetName;
        }

        public String getBackupSetType()
        {
            return backupSetType;
        }

        public void setBackupSetType(String backupSetType)
        {
            this.backupSetType = backupSetType;
        }

        public String getDestinationId()
        {
            return destinationId;
        }

        public void setDestinationId(String destinationId)
        {
            this.destinationId = destinationId;
        }

        public String getDestinationName()
        {
            return destinationName;
        }

        public void setDestinationName(String destinationName)
        {
            this.destinationName = destinationName;
        }

        public String getDestinationType()
        {
            return destinationType;
        }

        public void setDestinationType(String destinationType)
        {
            this.destinationType = destinationType;
        }

        public String getColor()
        {
            return color;
        }

        public void setColor(String color)
        {
            this.color = color;
        }

        public ArrayList<PointBean> getPointList()
        {
            return pointList;
        }

        public void setPointList(ArrayList<PointBean> pointList)
        {
            this.pointList = pointList;
        }

    }

    /** One point of a usage line: the sizes on one date; the graph plots the total used size. */
    public static class PointBean
    {
        private String date;
        private long dataSize;
        private long retentionSize;
        private long uploadSize;
        private long totalUsedSize;

        public PointBean(String date, long dataSize, long retentionSize, long uploadSize, long totalUsedSize)
        {
            this.date = date;
            this.dataSize = dataSize;
            this.retentionSize = retentionSize;
            this.uploadSize = uploadSize;
            this.totalUsedSize = totalUsedSize;
        }

        public String getDate()
        {
            return date;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        public long getDataSize()
        {
            return dataSize;
        }

        public void setDataSize(long dataSize)
        {
            this.dataSize = dataSize;
        }

        public long getRetentionSize()
        {
            return retentionSize;
        }

        public void setRetentionSize(long retentionSize)
        {
            this.retentionSize = retentionSize;
        }

        public long getUploadSize()
        {
            return uploadSize;
        }

        public void setUploadSize(long uploadSize)
        {
            this.uploadSize = uploadSize;
        }

        public long getTotalUsedSize()
        {
            return totalUsedSize;
        }

        public void setTotalUsedSize(long totalUsedSize)
        {
            this.totalUsedSize = totalUsedSize;
        }

    }
}

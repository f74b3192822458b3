package com.ixdaria.cbs.obs.access.user.statistics;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the statistics tab of the user page (EditUserBean.getStatistics): the usage form
 * and chart (EditUsageBean), the summary and usage list tables, the summary view and page last
 * shown (EditUser refreshes the summary when the selection differs) and whether compressed and
 * uncompressed sizes are both shown. In no file: written as a plain form bean with the members
 * EditUser and the page use.
 */
public class EditStatisticsBean extends ActionForm
{
    private EditUsageBean editUsageBean;
    private ListSummaryBean listSummaryBean;
    private ListUsageBean listUsageBean;
    private long summaryPrevViewId;
    private int summaryPrevPage;
    private boolean showCompressedNUncompressed;

    public EditStatisticsBean()
    {
        this.editUsageBean = new EditUsageBean();
    }

    public EditUsageBean getEditUsageBean()
    {
        return editUsageBean;
    }

    public void setEditUsageBean(EditUsageBean editUsageBean)
    {
        this.editUsageBean = editUsageBean;
    }

    public ListSummaryBean getListSummaryBean()
    {
        return listSummaryBean;
    }

    public void setListSummaryBean(ListSummaryBean listSummaryBean)
    {
        this.listSummaryBean = listSummaryBean;
    }

    public ListUsageBean getListUsageBean()
    {
        return listUsageBean;
    }

    public void setListUsageBean(ListUsageBean listUsageBean)
    {
        this.listUsageBean = listUsageBean;
    }

    public long getSummaryPrevViewId()
    {
        return summaryPrevViewId;
    }

    public void setSummaryPrevViewId(long summaryPrevViewId)
    {
        this.summaryPrevViewId = summaryPrevViewId;
    }

    public int getSummaryPrevPage()
    {
        return summaryPrevPage;
    }

    public void setSummaryPrevPage(int summaryPrevPage)
    {
        this.summaryPrevPage = summaryPrevPage;
    }

    public boolean isShowCompressedNUncompressed()
    {
        return showCompressedNUncompressed;
    }

    public void setShowCompressedNUncompressed(boolean showCompressedNUncompressed)
    {
        this.showCompressedNUncompressed = showCompressedNUncompressed;
    }
}

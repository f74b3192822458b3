/*
 * Holds a daily retention rule that keeps a count of copies, 7 by default. It has no date part, so
 * its date type is empty.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$Daily extends EditAcbBackupSetForm$RetentionSetting
{
    public final static String type = "DAILY";

    /**
     * Package-private, unlike the other fields, so code in this package can read it directly.
     */
    int numbersToKeep;
    private HttpServletRequest request;

    public EditAcbBackupSetForm$Daily( )
    {
        this( 7 );
    }

    public EditAcbBackupSetForm$Daily( int numbersToKeep )
    {
        this.numbersToKeep = numbersToKeep;
    }

    public void setNumbersToKeep( int numbersToKeep )
    {
        this.numbersToKeep = numbersToKeep;
    }

    public int getNumbersToKeep( )
    {
        return this.numbersToKeep;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        this.request = request;

        // reset brings the count back to 7 before Struts applies the submitted value.
        this.numbersToKeep = 7;
        super.reset( mapping, request );
    }

    @Override
    public String getType( )
    {
        return type;
    }

    @Override
    public String getDateType( )
    {
        // An empty string marks that no date type applies to a daily rule.
        return "";
    }
}

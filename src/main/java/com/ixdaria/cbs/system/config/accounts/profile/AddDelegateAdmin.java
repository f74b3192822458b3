/*
 * Builds and applies the list of reseller admins that can be added as delegates for the user being
 * edited. execute lets through only a logged-in admin in the admin role and first gives
 * getActionForward a chance to return a forward. Otherwise it fills the bean's
 * SelectDelegateAdminBean with one page of eligible names and forwards to "success". The user
 * being edited comes from the "EditSysUserBean" session attribute, which both setAdminList and
 * okTrigger read. okTrigger copies the names of ticked rows into that user's delegate admin list,
 * while cancelTrigger only returns to the edit page.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddDelegateAdmin extends EditTabs<AddDelegateAdmin> implements IConstant 
{
	
	@Override
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		HttpSession session = request.getSession();
		// The same "system" session object is cast to Admin here and to SystemSession below, so it
		// must be an instance of both; without it, or without the admin role, the request goes to
		// "system-logon".
		Admin system = (Admin)session.getAttribute( "system" );
		
		if ( system != null && system.isAdminRole() )
		{
			// Name attached to logged exceptions; it stays empty for the configured system user
			// with the matching hashed password, and for any failure before it is set.
			String sName = "";
			AddDelegateAdminBean bean = (AddDelegateAdminBean)form;
			try
			{
				EditSysUserBean sysUserBean = (EditSysUserBean)session.getAttribute( "EditSysUserBean" );
				
				// If getActionForward already produced a forward, that forward is returned at once
				// and the list is not rebuilt.
				ActionForward actionForward = getActionForward( this, bean, mapping, request, response );
				if ( isForward( actionForward ) )
				{
					return actionForward;
				}
				
				SystemSession sys = ( SystemSession )session.getAttribute( "system" );
				
				if ( !sys.getName().equals( ServerContext.getServerConfig().getSystemUser() ) ||
						 !StringUtil.hashPwd( sys.getPwd() ).equals( ServerContext.getServerConfig().getSystemPwd() ) )
				{
					sName = sys.getName();
				}					
				
				setAdminList( bean, sysUserBean, request );
				
				return getActionForward( mapping, "success", request, response );
			}
			catch ( Exception e )
			{
				// Any exception is logged as a GUI config error and sends the user to "failure".
				ServerContext.getSystemLog().logException( e, "", sName, SystemLog.Type.GUIConfigError );
				
				return getActionForward( mapping, "failure", request, response );
			}
		}
		else
		{
			return getActionForward( mapping, "system-logon", request, response );
		}
	}
	
	private void setAdminList( AddDelegateAdminBean bean, EditSysUserBean sysUserBean, HttpServletRequest request )
	{
		List< ListTableRow > rowList = new ArrayList< ListTableRow >();
		
		SelectDelegateAdminBean selectBean = bean.getSelectDelegateAdminBean();
		if ( selectBean == null )
		{
			selectBean = new SelectDelegateAdminBean();
		}
		
		ComparatorUtil< String > adminNameList = new ComparatorUtil<>( ComparatorUtil.DEFAULT_ORDER );
		
		// Get my Admin object
		Admin myAdmin = AccountManager.getAdminById( Long.toString( sysUserBean.getGeneral().getEditGeneralBean().getId() ) );
		
		for ( Admin anAdmin : AccountManager.getAdmins() )
		{ 
			// Generate accessible resellers list 
			if ( anAdmin.getType().equals( Admin$Type.RESELLER )
					  && !anAdmin.getDisplayName().equals( sysUserBean.getGeneral().getEditGeneralBean().getName() )   // Not myself
					  && !anAdmin.getDelegateAdmin().contains( myAdmin.getID() )   // Not my reseller delegate admin
					  && anAdmin.getOwner().length() == 0 )   // Skip if it is a reseller sub-account
			{
				adminNameList.add( anAdmin.getName() );
			}
		}
		
		int recordNum = 0;
		// Pages are 1-based: page 2 with 10 items per page gives startRow 10 and endRow 20, so
		// records 10 to 19 become rows. recordNum keeps counting past endRow, so it ends as the
		// total number of names.
		int startRow = ( selectBean.getCurrentPage() - 1 ) * selectBean.getCurrentView().getItemsPerPage();
		int endRow = selectBean.getCurrentPage() * selectBean.getCurrentView().getItemsPerPage();
		
		for ( String adminName : adminNameList )
		{			
			if ( recordNum >= startRow && recordNum < endRow )
			{
				List< ListTableColumn > colList = new ArrayList< ListTableColumn >();
			
				// The row index goes in the id column and the name in the name column; okTrigger
				// finds the name again by that column's ID.
				colList.add( new ListTableColumn( new IConstant$Column( SelectReplicatedUserView.idColumn, false, true ), recordNum ) );
				colList.add( new ListTableColumn( new IConstant$Column( SelectReplicatedUserView.nameColumn, true, false ), adminName ) );
							
				rowList.add( new ListTableRow( colList, recordNum, false, true, false ) );	
			}
			
			recordNum++;
		}
			
		selectBean.setRows( rowList );
		selectBean.setViews( SelectReplicatedUserView.viewList ); // ListConstant: the columns and views of SelectDelegateAdminBean
		// Computed from the full count of eligible names, not only from the rows on this page.
		selectBean.setTotalPages( Util.getTotalNumOfPage( recordNum, selectBean.getCurrentView().getItemsPerPage() ) );
		
		bean.setSelectDelegateAdminBean( selectBean );
	}
	
	public static final ITrigger<AddDelegateAdmin> okTrigger = ( editTabs, actionMapping, actionForm, request, response ) ->
	{
		// Reads the rows posted back in the bean; a name that no longer matches an admin is
		// skipped, and a name already in the list is not added twice.
		AddDelegateAdminBean bean = (AddDelegateAdminBean)actionForm;
		try
		{
			EditSysUserBean sysUserBean = (EditSysUserBean)request.getSession().getAttribute( "EditSysUserBean" );
			List<String> delegateAdminList = sysUserBean.getGeneral().getEditGeneralBean().getDelegateAdminCol();
			
			for ( ListTableRow aRow : bean.getSelectDelegateAdminBean().getRows() )
			{
				if ( aRow.isChecked() )
				{
					for ( ListTableColumn aColumn : aRow.getCols() )
					{
						if ( aColumn.getColumn().getColumnSpec().getID() == SelectReplicatedUserView.nameColumn.getID() )
						{
							Admin aAdmin = AccountManager.getAdminByName( (String)aColumn.getData() );
							if ( aAdmin != null )
							{
								if ( !delegateAdminList.contains( aAdmin.getName() ) )
								{
									delegateAdminList.add( aAdmin.getName() );
								}
							}
							// Stops after the name column, so each ticked row adds at most one
							// name.
							break;
						}
					}
				}
			}
		}
		catch ( Exception e )
		{
			ServerContext.getSystemLog().logError( e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError );
			// On failure it passes "ajaxCancel" with the OBS replicate index URL; on success below
			// it passes "ajaxOK" with the edit-user URL.
			return executeNAddHeader( request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxCancel" );
		}
		
		return executeNAddHeader( request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK" );
	};
	
	public static final ITrigger<AddDelegateAdmin> cancelTrigger = ( editTabs, actionMapping, actionForm, request, response ) ->
	{
		return executeNAddHeader( request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel" );
	};
	
	public static final ITrigger<AddDelegateAdmin> nullTrigger = ( editSysUserTabs, actionMapping, actionForm, request, response ) ->
	{
		// Produces no forward at all.
		return null;
	};

}

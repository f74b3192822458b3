package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Fills the edit beans of the user pages from stored backup destinations, one private helper per
 * destination type.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	private static void editCTYun(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		// A null argument or a destination of another type makes this a silent no-op that leaves
		// the bean untouched, so it may be handed any destination.
		if (pAbstractDestination == null || !(pAbstractDestination instanceof CTYunDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		CTYunDestination lCTYunDestination = (CTYunDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.CTYun.name());
		
		EditDestinationBean.CTYunBean lEditCTYunBean = pEditDestinationBean.getCtYun();
		// An existing CTYun sub-bean is reused, so any of its fields not copied below keep their
		// previous values.
		if (lEditCTYunBean == null)
		{
			lEditCTYunBean = new EditDestinationBean.CTYunBean();
			pEditDestinationBean.setCtYun(lEditCTYunBean);
		}
		
		lEditCTYunBean.setAccessKey( lCTYunDestination.getAccessKey() );
		lEditCTYunBean.setAccessSecretKey( lCTYunDestination.getSecret() );
		lEditCTYunBean.setProxy( lCTYunDestination.isUsingProxy() );
	}
	
	private static void editFTP(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof FtpDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		FtpDestination lFTPDestination = (FtpDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.FTP.name());
		
		EditDestinationBean.FTPBean lEditFTPBean = pEditDestinationBean.getFtp();
		if (lEditFTPBean == null)
		{
			lEditFTPBean = new EditDestinationBean.FTPBean();
			pEditDestinationBean.setFtp(lEditFTPBean);
		}
		
		lEditFTPBean.setHost( lFTPDestination.getHostName() );
		// The port is stored as text, e.g. port 21 becomes "21".
		lEditFTPBean.setPort( Integer.toString(lFTPDestination.getPort() ));
		lEditFTPBean.setUsername( lFTPDestination.getUserName() );
		lEditFTPBean.setPassword( lFTPDestination.getPassword() );
		lEditFTPBean.setSsl( lFTPDestination.isUsingSSL() );
		lEditFTPBean.setProxy( lFTPDestination.isUsingProxy() );
		lEditFTPBean.setSslCertificate( lFTPDestination.getSSLCertificate() );
		lEditFTPBean.setTopDir( lFTPDestination.getTopDir() );
	}
	
	private static void editSFTP(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof SftpDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		SftpDestination lSFTPDestination = (SftpDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.SFTP.name());
		
		EditDestinationBean.SFTPBean lEditSFTPBean = pEditDestinationBean.getSftp();
		if (lEditSFTPBean == null)
		{
			lEditSFTPBean = new EditDestinationBean.SFTPBean();
			pEditDestinationBean.setSftp(lEditSFTPBean);
		}
		
		lEditSFTPBean.setHost( lSFTPDestination.getHostName() );
		lEditSFTPBean.setPort( Integer.toString(lSFTPDestination.getPort() ));
		lEditSFTPBean.setUsername( lSFTPDestination.getUserName() );
		lEditSFTPBean.setPassword( lSFTPDestination.getPassword() );
		lEditSFTPBean.setProxy( lSFTPDestination.isUsingProxy() );
		lEditSFTPBean.setPublicKey( lSFTPDestination.getPublicKey() );
		// The outer bean's host key gets the same public key as the SFTP sub-bean; both fields
		// hold one value.
		pEditDestinationBean.setHostKey(lSFTPDestination.getPublicKey());
		lEditSFTPBean.setTopDir( lSFTPDestination.getTopDir() );
	}
	
	private static void editOBS(AbstractDestination pAbstractDestination, String pCloud, EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof ObsDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		ObsDestination lOBSDestination = (ObsDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.OBS.name());
		
		// Only the type, the destination name and an OBS sub-bean are set; no fields are copied
		// from the destination.
		EditDestinationBean.OBSBean lEditOBSBean = pEditDestinationBean.getObs();
		if (lEditOBSBean == null)
		{
			lEditOBSBean = new EditDestinationBean.OBSBean();
			pEditDestinationBean.setObs(lEditOBSBean);
		}
	}

	private static void editRPS(AbstractDestination pAbstractDestination, String pCloud,	EditDestinationBean pEditDestinationBean)
	{
		if (pAbstractDestination == null || !(pAbstractDestination instanceof RpsDestination) || pCloud == null || pEditDestinationBean == null)
		{
			return;
		}
		
		RpsDestination lRPSDestination = (RpsDestination)pAbstractDestination;
		pEditDestinationBean.setType(pCloud);
		pEditDestinationBean.setDestination(IConstant$Cloud.RPS.name());
		
		EditDestinationBean.RPSBean lEditRPSBean = pEditDestinationBean.getRps();
		if (lEditRPSBean == null)
		{
			lEditRPSBean = new EditDestinationBean.RPSBean();
			pEditDestinationBean.setRps(lEditRPSBean);
		}

		lEditRPSBean.setProxy(lRPSDestination.isUsingProxy());
		lEditRPSBean.setSsl(lRPSDestination.isUsingSSL());
	}
	
	private static void editPooledDestination(boolean pIsGroupAdmin, AbstractDestination pAbstractDestination, ArrayList<EditCustomDestinationBean> pExistingNameList, HttpServletRequest request, EditDestinationBean pEditDestinationBean)
	{
		// Unlike the other helpers, this one takes no cloud name, and request and
		// pExistingNameList are passed on to the member conversion without a null check.
		if (pAbstractDestination == null || !(pAbstractDestination instanceof PooledDestination) || pEditDestinationBean == null)
		{
			return;
		}
		
		PooledDestination lPDestination = (PooledDestination)pAbstractDestination;
		// The type is always the literal "pool", and the same literal names the div to show below.
		pEditDestinationBean.setType("pool");
		pEditDestinationBean.setDestination(IConstant$Cloud.Pooled.name());
		
		EditDestinationBean.PooledDestinationBean lEditPooledBean = pEditDestinationBean.getPooledDestination();
		if (lEditPooledBean == null)
		{
			lEditPooledBean = new EditDestinationBean.PooledDestinationBean();
			pEditDestinationBean.setPooledDestination(lEditPooledBean);
		}
		
		// Keeps the id from before the destination was pooled, so the pooled bean can refer back
		// to it.
		lEditPooledBean.setPrePoolableDestinationID(lPDestination.getPrePoolableDestID());
		pEditDestinationBean.setShowDiv("pool");
		
		// Each member destination of the pool gets its own edit bean
		ArrayList<EditDestinationBean> lEditDestinationBeanList = new ArrayList<EditDestinationBean>();
		for (AbstractDestination lADestination : lPDestination.getDestinationList())
		{
			// Every member is converted with "pool" as its cloud type and the same fixed flags,
			// whatever its own destination class.
			lEditDestinationBeanList.add(getEditDestinationBean(pIsGroupAdmin, lADestination, "pool", true, false, "EditBackupSetBean", request, pExistingNameList, true, false));			
		}
		// An empty pool still gets an empty list rather than null.
		lEditPooledBean.setEditDestinationBeanList(lEditDestinationBeanList);
	}
	
	/**
	 * Same as the two-argument overload with the flag set to false.
	 */
	public static AbstractDestination getDestination( EditDestinationBean pEditDestinationBean )
    {
        return getDestination( pEditDestinationBean, false );
    }
	
}

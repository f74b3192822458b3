package com.ixdaria.cbs.obs.access.user;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * A job run asked for on the user page (EditUserBean.getRunJob): whether a run is pending, the
 * backup set, the job (a ListBackupSetsBean$ExecuteJob ordinal as text) and the action
 * (EditUserBean$RunJobBean$ActionType type). The page fills the hidden fields runJobBSetID, job,
 * run and runAction. In no file; members from EditUser, EditUserBean and OperationVerifyDevice.
 */
public class EditUserBean$RunJobBean extends ActionForm
{
	private boolean run;

	private String runJobBSetID;

	private String job;

	private String action;

	public EditUserBean$RunJobBean()
	{
		this(false, "", "", "");
	}

	public EditUserBean$RunJobBean(boolean run, String runJobBSetID, String job, String action)
	{
		this.run = run;
		this.runJobBSetID = runJobBSetID;
		this.job = job;
		this.action = action;
	}

	public boolean isRun()
	{
		return run;
	}

	public void setRun(boolean run)
	{
		this.run = run;
	}

	public String getRunJobBSetID()
	{
		return runJobBSetID;
	}

	public void setRunJobBSetID(String runJobBSetID)
	{
		this.runJobBSetID = runJobBSetID;
	}

	public String getJob()
	{
		return job;
	}

	public void setJob(String job)
	{
		this.job = job;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	/** A request that asks for no run clears the pending one (the page sends the fields only with a run). */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setRun(false);
		setRunJobBSetID("");
		setJob("");
		setAction("");
	}

	@Override
	public EditUserBean$RunJobBean clone()
	{
		return new EditUserBean$RunJobBean(isRun(), getRunJobBSetID(), getJob(), getAction());
	}
}

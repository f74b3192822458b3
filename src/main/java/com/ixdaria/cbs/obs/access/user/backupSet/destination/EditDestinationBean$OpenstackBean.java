/*
 * Form bean for an OpenStack destination. It holds connection details (host, port, credentials,
 * SSL certificate, ssl and proxy flags), the chosen project, region and container, their display
 * names and option lists, and flags for showing those choices. reset clears the three
 * checkbox-backed flags before a request fills the bean. The clone overloads copy each field into
 * another bean of this type: project and region options are merged with the target's, while the
 * container list is handed over as the same instance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.OptionUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$OpenstackBean extends CloudDestinationBean
{
	private String host;
	private String port;
	private String username;
	private String password;
	private boolean ssl;
	private boolean proxy;
	private String project;
	private String region;
	private String container;

	/**
	 * Plain flags that clone copies across; reset does not clear them.
	 */
	private boolean showProject;
	private boolean showRegion;

	private String projectName;
	private String regionName;

	private List<SelectOption> projectList;
	private List<SelectOption> regionList;

	private String sslCertificate;

	/**
	 * Container options, shown when showContainerList is true; reset hides the list but keeps its
	 * entries.
	 */
	private List<SelectOption> containerList;
	private boolean showContainerList;

	public EditDestinationBean$OpenstackBean()
	{
		// Defaults: not immutable, port "5000", project and region null, empty strings elsewhere
		// and two new empty option lists.
		this(false, "", "5000", "", "", false, false, null, null, "", false, false, "", "", new ArrayList<>(), new ArrayList<>(), "", "");
	}

	public EditDestinationBean$OpenstackBean(boolean cloudImmutable, String host, String port, String username, String password, boolean ssl, boolean proxy, String project, String region, String container, boolean showProject, boolean showRegion, String projectName, String regionName, List<SelectOption> projectList, List<SelectOption> regionList, String sslCertificate, String containerList)
	{
		super(cloudImmutable);
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.ssl = ssl;
		this.proxy = proxy;
		this.project = project;
		this.region = region;
		this.container = container;
		this.showProject = showProject;
		this.showRegion = showRegion;
		this.projectName = projectName;
		this.regionName = regionName;
		this.projectList = projectList;
		this.regionList = regionList;
		this.sslCertificate = sslCertificate;
		// The container list always starts as a new empty list and hidden, whatever the
		// constructor is given.
		this.containerList = new ArrayList<>();
		this.showContainerList = false;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public boolean isSsl()
	{
		return ssl;
	}

	public void setSsl(boolean ssl)
	{
		this.ssl = ssl;
	}

	public boolean isProxy()
	{
		return proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}

	public String getProject()
	{
		return project;
	}

	public void setProject(String project)
	{
		this.project = project;
	}

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public String getContainer()
	{
		return container;
	}

	public void setContainer(String container)
	{
		this.container = container;
	}

	public boolean isShowProject()
	{
		return showProject;
	}

	public void setShowProject(boolean showProject)
	{
		this.showProject = showProject;
	}

	public boolean isShowRegion()
	{
		return showRegion;
	}

	public void setShowRegion(boolean showRegion)
	{
		this.showRegion = showRegion;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public String getRegionName()
	{
		return regionName;
	}

	public void setRegionName(String regionName)
	{
		this.regionName = regionName;
	}

	public List<SelectOption> getProjectList()
	{
		return projectList;
	}

	public void setProjectList(List<SelectOption> projectList)
	{
		this.projectList = projectList;
	}

	public List<SelectOption> getRegionList()
	{
		return regionList;
	}

	public void setRegionList(List<SelectOption> regionList)
	{
		this.regionList = regionList;
	}

	public String getSslCertificate()
	{
		return sslCertificate;
	}

	public void setSslCertificate(String value)
	{
		sslCertificate = value;
	}	
	
	public List<SelectOption> getContainerList()
	{
		return containerList;
	}

	public void setContainerList(List<SelectOption> containerList)
	{
		this.containerList = containerList;
	}

	public boolean isShowContainerList()
	{
		return showContainerList;
	}

	public void setShowContainerList(boolean showContainerList)
	{
		this.showContainerList = showContainerList;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before populating the bean, and unticked checkboxes send nothing, so
		// these flags start false; showProject and showRegion keep their values.
		setSsl(false);
		setProxy(false);
		setShowContainerList(false);
	}

	@Override
	public EditDestinationBean$OpenstackBean clone()
	{
		return clone(new EditDestinationBean$OpenstackBean());
	}

	@Override
	public EditDestinationBean$OpenstackBean clone(CloudDestinationBean action)
	{
		// A null target yields a copy into a fresh default bean.
		if (action == null)
		{
			return clone();
		}
		
		// Only another OpenStack bean is accepted; other subtypes raise IllegalArgumentException.
		if (!(action instanceof EditDestinationBean$OpenstackBean))
		{
			throw new IllegalArgumentException("[OpenstackBean.clone] Incompatible type, OpenstackBean object is required.");
		}

		return clone((EditDestinationBean$OpenstackBean) action);
		
	}
	
	public EditDestinationBean$OpenstackBean clone(EditDestinationBean$OpenstackBean action)
	{
		if (action == null)
		{
			return clone();
		}

		// The base class's clone gets the target before the fields below are written.
		super.clone(action);

		action.setHost(this.getHost());
		action.setPort(this.getPort());
		action.setUsername(this.getUsername());
		action.setPassword(this.getPassword());
		action.setSsl(this.isSsl());
		action.setProxy(this.isProxy());
		action.setProject(this.getProject());
		action.setRegion(this.getRegion());
		action.setContainer(this.getContainer());
		action.setShowProject(this.isShowProject());
		action.setShowRegion(this.isShowRegion());
		action.setProjectName(this.getProjectName());
		action.setRegionName(this.getRegionName());
		// Project and region options are combined through OptionUtil with the target's existing
		// lists rather than overwritten.
		action.setProjectList(OptionUtil.mergeSelectOptions(this.getProjectList(), action.getProjectList()));
		action.setRegionList(OptionUtil.mergeSelectOptions(this.getRegionList(), action.getRegionList()));
		action.setSslCertificate(this.getSslCertificate());
		// The setter stores the reference it is given, so after cloning both beans hold the same
		// container list and a change through either one shows in both.
		action.setContainerList(this.getContainerList());
		action.setShowContainerList(this.isShowContainerList());

		return action;
	}
}

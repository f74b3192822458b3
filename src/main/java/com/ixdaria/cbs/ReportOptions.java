package com.ixdaria.cbs;

/**
 * Plain mutable holder of report settings.
 */
public class ReportOptions
{
	private boolean enabled = false;
	/**
	 * No validation: setMode stores any string.
	 */
	private String mode = "NONE";
	private FilterConfig2 sourceOptions = new FilterConfig2();
	private FilterConfig2 targetOptions = new FilterConfig2();
	private FilterConfig2 filterOptions = new FilterConfig2();

	public ReportOptions()
	{
		// Same defaults as the field initializers, with fresh option objects so instances share
		// none.
		this(false, "NONE", new FilterConfig2(), new FilterConfig2(), new FilterConfig2());
	}//public ReportOptions()

	/**
	 * Arguments are stored as given, null included, without copying.
	 */
	public ReportOptions(boolean enabled, String mode, FilterConfig2 sourceOptions, FilterConfig2 targetOptions, FilterConfig2 filterOptions)
	{
		this.enabled = enabled;
		this.mode = mode;
		this.sourceOptions = sourceOptions;
		this.targetOptions = targetOptions;
		this.filterOptions = filterOptions;
	}//public ReportOptions(boolean enabled, String mode, FilterConfig2 sourceOptions, FilterConfig2 targetOptions, FilterConfig2 filterOptions)

	public boolean isEnabled()
	{
		return enabled;
	}//public boolean isEnabled()

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}//public void setEnabled(boolean enabled)

	public String getMode()
	{
		return mode;
	}//public String getMode()

	public void setMode(String mode)
	{
		this.mode = mode;
	}//public void setMode(String mode)

	public FilterConfig2 getSourceOptions()
	{
		return sourceOptions;
	}//public FilterConfig2 getSourceOptions()

	public void setSourceOptions(FilterConfig2 sourceOptions)
	{
		this.sourceOptions = sourceOptions;
	}//public void setSourceOptions(FilterConfig2 sourceOptions)

	public FilterConfig2 getTargetOptions()
	{
		return targetOptions;
	}//public FilterConfig2 getTargetOptions()

	public void setTargetOptions(FilterConfig2 targetOptions)
	{
		this.targetOptions = targetOptions;
	}//public void setTargetOptions(FilterConfig2 targetOptions)

	public FilterConfig2 getFilterOptions()
	{
		return filterOptions;
	}//public FilterConfig2 getFilterOptions()

	public void setFilterOptions(FilterConfig2 filterOptions)
	{
		this.filterOptions = filterOptions;
	}//public void setFilterOptions(FilterConfig2 filterOptions)

}//public class ReportOptions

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
	private SourceOptions sourceOptions = new SourceOptions();
	private TargetOptions targetOptions = new TargetOptions();
	private FilterOptions filterOptions = new FilterOptions();

	public ReportOptions()
	{
		// Same defaults as the field initializers, with fresh option objects so instances share
		// none.
		this(false, "NONE", new SourceOptions(), new TargetOptions(), new FilterOptions());
	}//public ReportOptions()

	/**
	 * Arguments are stored as given, null included, without copying.
	 */
	public ReportOptions(boolean enabled, String mode, SourceOptions sourceOptions, TargetOptions targetOptions, FilterOptions filterOptions)
	{
		this.enabled = enabled;
		this.mode = mode;
		this.sourceOptions = sourceOptions;
		this.targetOptions = targetOptions;
		this.filterOptions = filterOptions;
	}//public ReportOptions(boolean enabled, String mode, SourceOptions sourceOptions, TargetOptions targetOptions, FilterOptions filterOptions)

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

	public SourceOptions getSourceOptions()
	{
		return sourceOptions;
	}//public SourceOptions getSourceOptions()

	public void setSourceOptions(SourceOptions sourceOptions)
	{
		this.sourceOptions = sourceOptions;
	}//public void setSourceOptions(SourceOptions sourceOptions)

	public TargetOptions getTargetOptions()
	{
		return targetOptions;
	}//public TargetOptions getTargetOptions()

	public void setTargetOptions(TargetOptions targetOptions)
	{
		this.targetOptions = targetOptions;
	}//public void setTargetOptions(TargetOptions targetOptions)

	public FilterOptions getFilterOptions()
	{
		return filterOptions;
	}//public FilterOptions getFilterOptions()

	public void setFilterOptions(FilterOptions filterOptions)
	{
		this.filterOptions = filterOptions;
	}//public void setFilterOptions(FilterOptions filterOptions)

}//public class ReportOptions

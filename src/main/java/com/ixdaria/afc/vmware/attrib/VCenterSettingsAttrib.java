/*
 * Captures vCenter-wide settings, the OptionManager's advanced options and the
 * PerformanceManager's historical intervals, as a ManagedEntityConfig with no entity of its own.
 * loadCustomFields reads both and leaves out options the server marks read-only. serialize writes
 * a count and entries for each list; deserialize reads them in that order and rebuilds folderPath
 * from the full path. On restore, findEntity returns the root folder and buildEntity does nothing.
 * configure then sends only writable options that differ from the server's values, and updates
 * each stored interval.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.OptionDef;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PerfInterval;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;
import com.vmware.vim25.mo.PerformanceManager;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class VCenterSettingsAttrib extends ManagedEntityConfig {
	private static final IConfigUtils.ClassType type = IConfigUtils.ClassType.VCenterServerSettings;

	/**
	 * Holds only writable options, or null when there are none or no OptionManager.
	 */
	private OptionValue[] options = null;
	private PerfInterval[] perfIntervals = null;
	/**
	 * Parent part of the path; computePath appends the name to it.
	 */
	private String folderPath;

	private VCenterSettingsAttrib(ServiceContext context, AttribOptions attribOptions, String folderPath) {
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.folderPath = folderPath;
		this.initFromContext(attribOptions);
	}

	VCenterSettingsAttrib(ServiceContext context, short shortValue, int intValue, int intValue2, String stringValue, byte[] bytes) {
		super(context, shortValue, intValue, intValue2, stringValue, bytes);
	}

	public static VCenterSettingsAttrib create(ServiceContext context, AttribOptions attribOptions, String folderPath) {
		if (context == null || attribOptions == null)
			return null;
		return new VCenterSettingsAttrib(context, attribOptions, folderPath);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper() {
		return type;
	}

	@Override
	public String getResourceName() {
		return com.ixdaria.afc.vmware.IConstants.Type.VCenterServerSettings.toString();
	}

	@Override
	public String getLookupName() {
		return "";
	}

	public ManagedEntity ensureLoaded() {
		// No managed entity stands behind these settings, so getEntity2 and getManagedObject also
		// return null.
		return null;
	}

	@Override
	public ManagedEntity getEntity2() {
		return ensureLoaded();
	}

	@Override
	public ManagedEntity findEntity() {
		return context.getServiceInstance().getRootFolder();
	}

	@Override
	public boolean isLinkedTo(ManagedEntity rootFolder) {
		// Linkage is decided by comparing checksums with a fresh instance built from the saved
		// options and the same folderPath.
		AttribOptions attribOptions = AttribOptions.create();
		saveToContext(attribOptions);
		VCenterSettingsAttrib futureAttrib = VCenterSettingsAttrib.create(context, attribOptions, folderPath);
		return equals(futureAttrib);
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean containers) {
		return null;
	}

	@Override
	protected void buildEntity() {
		// nothing to create; settings are applied in configure()
	}

	@SneakyThrows
	@Override
	protected void configure(ManagedEntity rootFolder, boolean applyConfig, boolean overwrite) {
		if (applyConfig) {
			OptionManager optionManager = context.getServiceInstance().getOptionManager();
			if (optionManager != null) {
				if (options != null && options.length > 0) {
					// Read-only keys are collected from the target server, so an option that was
					// captured as writable but is read-only here is dropped.
					ArrayList<String> keys = new ArrayList<>();
					for (OptionDef optionDef : optionManager.getSupportedOption()) {
						if (optionDef.getOptionType().getValueIsReadonly())
							keys.add(optionDef.getKey());
					}

					ArrayList<OptionValue> options = new ArrayList<>();
					for (OptionValue option : this.options) {
						if (!keys.contains(option.getKey()) && isSettingChanged(optionManager, option))
							options.add(option);
					}

					if (options.size() > 0) {
						// All changed options go to the server in one updateOptions call; when
						// none changed, no call is made.
						optionManager.updateOptions(options.toArray(new OptionValue[options.size()]));
						options.clear();
					}

					keys.clear();
				}
			}

			PerformanceManager perfmgr = context.getServiceInstance().getPerformanceManager();
			if (perfmgr != null) {
				if (perfIntervals != null && perfIntervals.length > 0)
					for (PerfInterval interval : perfIntervals)
						perfmgr.updatePerfInterval(interval);
			}
		}

		super.reapply(overwrite);
	}

	/**
	 * Queries the current values for the key and counts those equal to the wanted value, with null
	 * matching null. The option counts as unchanged only when every returned value matches.
	 * Wanting "5" with a reply of ["5"] gives 1 >= 1, so the result is false. An empty reply gives
	 * true. An exception gives false, so that option is not sent.
	 */
	private boolean isSettingChanged(OptionManager mgr, OptionValue option) {
		try {
			boolean rtn = true;
			OptionValue[] values = mgr.queryOptions(option.getKey());
			if (values != null && values.length > 0) {
				Object valObj = option.getValue();
				int matched = 0;
				for (OptionValue value : values) {
					Object val = value.getValue();
					if (valObj == null && val == null)
						matched++;
					else if (valObj != null && val != null && valObj.equals(val))
						matched++;
				}

				if (matched >= values.length)
					rtn = false;
			}

			return rtn;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected boolean isConfigured() {
		return true;
	}

	@Override
	public void loadCustomFields() {
		super.loadCustomFields();

		// Both fields are reset first, so a missing manager leaves null rather than data from an
		// earlier load.
		options = null;
		OptionManager optionManager = context.getServiceInstance().getOptionManager();
		if (optionManager != null) {
			OptionValue[] optionValues = optionManager.getSetting();
			if (optionValues != null) {
				ArrayList<String> keys = new ArrayList<>();
				for (OptionDef optionDef : optionManager.getSupportedOption()) {
					if (optionDef.getOptionType().getValueIsReadonly())
						keys.add(optionDef.getKey());
				}

				ArrayList<OptionValue> options = new ArrayList<>();
				for (OptionValue option : optionValues) {
					if (!keys.contains(option.getKey()))
						options.add(option);
				}

				if (options.size() > 0)
					this.options = options.toArray(new OptionValue[options.size()]);
				else
					this.options = null;
			}
		}

		perfIntervals = null;
		PerformanceManager perfmgr = context.getServiceInstance().getPerformanceManager();
		if (perfmgr != null)
			this.perfIntervals = perfmgr.getHistoricalInterval();
	}

	@Override
	public void serialize(DataOutput output) {
		super.serialize(output);

		// A null list is written as count 0 and reads back as absent.
		if (options == null)
			writeCount(output, 0);
		else {
			writeCount(output, options.length);
			for (OptionValue option : options)
				writeOption(output, option);
		}

		if (perfIntervals == null)
			writeCount(output, 0);
		else {
			writeCount(output, perfIntervals.length);
			for (PerfInterval interval : perfIntervals)
				writeInterval(output, interval);
		}
	}

	@Override
	public void deserialize(DataInput input) {
		super.deserialize(input);

		// readKind supplies the count as a short. With 0 no array is allocated, and the field
		// keeps its current value.
		short count = readKind(input);
		if (count > 0) {
			options = new OptionValue[count];
			for (int item = 0; item < count; item++)
				options[item] = readOption(input, null);
		}

		count = readKind(input);
		if (count > 0) {
			perfIntervals = new PerfInterval[count];
			for (int item = 0; item < count; item++)
				perfIntervals[item] = readInterval(input, null);
		}

		// Drops the last path segment, so "a/b/settings" gives "a/b". A path without '/' makes
		// lastIndexOf return -1 and substring throw, and a null path also throws; both end with
		// folderPath null.
		String path = getFullPath();
		try {
			folderPath = path.substring(0, path.lastIndexOf("/"));
		} catch (Exception ignore) {
			folderPath = null;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;

		if (!(other instanceof VCenterSettingsAttrib))
			return false;

		VCenterSettingsAttrib attrib = (VCenterSettingsAttrib) other;
		return getChecksum() == attrib.getChecksum();
	}

	@Override
	protected String computePath() {
		// With folderPath "a/b" and name "vc" the path is "a/b/vc"; without a folder it is just
		// the name.
		if (folderPath != null)
			return folderPath + '/' + getName2();
		else
			return getName2();
	}

	// - Helper -------------------------------------------------------------------------------------------------------------------

	private void writeOption(DataOutput output, OptionValue option) {
		// After the presence marker the layout is value, then key; readOption reads them in the
		// same order.
		if (!writeIfPresent(output, option))
			return;

		writeObject(output, option.getValue());
		writeString(output, option.getKey());
	}

	private OptionValue readOption(DataInput input, OptionValue dummy) {
		if (!readIfPresent(input))
			return null;

		OptionValue option = new OptionValue();
		option.setValue(readObject(input, null));
		option.setKey(readString(input, null));
		return option;
	}

	private void writeInterval(DataOutput output, PerfInterval interval) {
		// After the presence marker the layout is sampling period, length, name, key, enabled
		// flag, then level. readInterval must keep this order.
		if (!writeIfPresent(output, interval))
			return;

		writeInt(output, interval.getSamplingPeriod());
		writeInt(output, interval.getLength());
		writeString(output, interval.getName());
		writeInt(output, interval.getKey());
		writeBoolean(output, interval.isEnabled());
		writeIntObject(output, interval.getLevel());
	}

	private PerfInterval readInterval(DataInput input, PerfInterval dummy) {
		if (!readIfPresent(input))
			return null;

		PerfInterval interval = new PerfInterval();
		interval.setSamplingPeriod(readInt(input, 0));
		interval.setLength(readInt(input, 0));
		interval.setName(readString(input, null));
		interval.setKey(readInt(input, 0));
		interval.setEnabled(readBoolean(input, false));
		interval.setLevel(readIntObject(input, null));
		return interval;
	}

	// - Overriding ---------------------------------------------------------------------------------------------------------------

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return ensureLoaded();
	}
}

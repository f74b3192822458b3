/*
 * Adapts cloud events for a backup command. Percent events go to the command's statistics, and
 * every other kind is forwarded to the matching method of its backup reporter.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.ani.event.EventModel;

class BackupFileCmd$1 extends com.ixdaria.afc.cloud.CloudEventAdapter {
    final BackupFileCmd cmd;

	BackupFileCmd$1(final BackupFileCmd outerCmd) {
                this.cmd = outerCmd;
            }

        // For percent event
        @Override
        public void onPercentEvent(final EventModel.ModelObject p_object)
        {
            // The event payload must be an Integer, and the value is stored as the backup's
            // percent.
            int value = ((Integer) p_object.getObject()).intValue();
            cmd.backupStats.setPercent(value);
        }
        @Override
        public void doDebug(final EventModel.ModelObject p_object)
        {
            // Each forwarder checks the reporter for null, so events arriving while no reporter is
            // set are dropped.
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireEvent(p_object);
            }
        }
        @Override
        public void doHideInfo(final EventModel.ModelObject p_object)
        {
            // Hidden info is sent as a raw event, and plain info goes out only if it differs from
            // the last info line.
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireRawEvent(p_object);
            }
        }
        @Override
        public void doInfo(final EventModel.ModelObject p_object)
        {
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireLogInfoIfChanged(p_object);
            }
        }
        @Override
        public void doWarn(final EventModel.ModelObject p_object)
        {
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireLogWarn(p_object);
            }
        }
        @Override
        public void doError(final EventModel.ModelObject p_object)
        {
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireLogError(p_object);
            }
        }
        @Override
        public void doSystemInfo(final EventModel.ModelObject p_object)
        {
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireSystemInfoEvent(p_object);
            }
        }
        @Override
        public void doSystemError(final EventModel.ModelObject p_object)
        {
            if (cmd.backupReporter != null)
            {
                cmd.backupReporter.fireSystemErrorEvent(p_object);
            }
        }
    }

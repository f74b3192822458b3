// A step that writes one record (or runs one job step) on a payload, run by an ActionLogger /
// FileCopyJobUtils owner under its own lock: written for this build, in no copy (member from its
// one implementer's use, OpenDirectFileRestorer.writeSynchronized: rec.handle(payload) throws Exception;
// ActionLogger/FileCopyJobUtils named the same role JobStep: one class for both names).
package com.ixdaria.backup.cmd;

public interface RecordHandler
{
    /**
     * Handles the payload; failures come back as exceptions to the owner that runs the step.
     */
    void handle(Object payload) throws Exception;
}

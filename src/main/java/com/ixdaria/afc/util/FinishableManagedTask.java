/*
 * A managed task whose onFinish the task runner calls after run ends.
 */
package com.ixdaria.afc.util;

public interface FinishableManagedTask extends ManagedTask {
	void onFinish();

}

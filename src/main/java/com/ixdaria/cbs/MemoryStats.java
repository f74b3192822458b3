package com.ixdaria.cbs;

/**
 * Static wrappers over the current JVM Runtime; values are in bytes.
 */
public class MemoryStats {

	/**
	 * Obtain the Runtime object for the virtual machine. 
	 */
	 private static Runtime runtime() {
		 return Runtime.getRuntime();
	 }

	/**
	 * Obtain the total amount of memory allocated by the
	 * virtual machine.
	 */
	 public static long getTotalMemory() {
		 return runtime().totalMemory();
	 }

	/**
	 * The maximum amount of memory available to the JVM.
	 */
	 public static long getMaxMemory() {
		 return runtime().maxMemory();
	 }
}

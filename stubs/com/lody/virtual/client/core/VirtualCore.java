/* Stand-in for the virtualisation engine: launched once waited for. */
package com.lody.virtual.client.core;

public class VirtualCore {
	private static final VirtualCore CORE = new VirtualCore();
	private volatile boolean launched;

	public static VirtualCore get() { return CORE; }

	public boolean isEngineLaunched() { return launched; }

	public void waitForEngine() { launched = true; }
}

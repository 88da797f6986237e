/*
 * Shares one jdeferred DeferredManager among all callers and offers a sleep that does not throw on
 * interruption.
 */
package io.virtualapp.abs.ui;

import org.jdeferred.DeferredManager;
import org.jdeferred.impl.DefaultDeferredManager;

public class VUiKit {
	private static final DeferredManager MANAGER = new DefaultDeferredManager();

	public static DeferredManager defer() { return MANAGER; }

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag, so callers can still see the interruption after sleep
			// returns early.
			Thread.currentThread().interrupt();
		}
	}
}

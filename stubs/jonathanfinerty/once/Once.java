/* Stand-in for the Once library: remembers in memory the tags marked done. */
package jonathanfinerty.once;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Once {
	private static final Set<String> DONE = ConcurrentHashMap.newKeySet();

	public static boolean beenDone(int scope, String tag) { return beenDone(tag); }

	public static boolean beenDone(String tag) { return DONE.contains(tag); }

	public static void markDone(String tag) { DONE.add(tag); }
}

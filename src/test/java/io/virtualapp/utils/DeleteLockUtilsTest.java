/*
 * Checks DeleteLockUtils.deleteLock with four apps and four records for the space work. The
 * expected result is the userId 1 copy followed by the plain 微信 app. The userId 2 copy, QQ
 * (recorded only under home) and the record for an app not in the list all leave no entry.
 */
package io.virtualapp.utils;

import io.virtualapp.DBAppBean;
import io.virtualapp.home.models.AppData;
import io.virtualapp.home.models.MultiplePackageAppData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DeleteLockUtilsTest {
	@Test
	public void keepsTheAppsAndCopiesRecordedForTheSpace() {
		// A lambda is enough for an AppData that has only a name.
		AppData wechat = () -> "微信";
		AppData copy = new MultiplePackageAppData(wechat, 1);
		List<AppData> apps = Arrays.asList(wechat, copy, new MultiplePackageAppData(wechat, 2), () -> "QQ");
		assertEquals(Arrays.asList(copy, wechat), DeleteLockUtils.getInstance().deleteLock(apps,
				Arrays.asList(new DBAppBean("work", "微信", "2"), new DBAppBean("home", "QQ", "1"),
						new DBAppBean("work", "微信", "1"), new DBAppBean("work", "微博", "1")), "work"));
	}
}

/*
 * Robolectric tests of SetPwdActivity's form. Each submit builds a fresh activity, types into the
 * password, confirmation and reset fields, then clicks OK. The first test checks that a valid
 * entry stores both passwords through SpUtils and starts LockActivity with pwd set. The second
 * checks the toasts for an empty password, a mismatch and a missing reset password. With a
 * password and reset password already stored, it then checks that 1234 is refused and that a new
 * password is appended.
 */
package io.virtualapp.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import io.virtualapp.R;
import io.virtualapp.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {
	@Test
	public void savesTheSpaceAndOpensIt() {
		// The reset password 9999 is the third argument, so it reaches RESETPWD while 1234 becomes
		// both the pwd extra and PWD.
		Intent lock = shadowOf(submit("1234", "1234", "9999")).getNextStartedActivity();
		assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("1234", lock.getStringExtra("pwd"));
		assertEquals("1234", SpUtils.getInstance().getPWD());
		assertEquals("9999", SpUtils.getInstance().getRESETPWD());
	}

	@Test
	public void refusesBadInputAndTakenPasswords() {
		submit("", "", "9999");
		assertEquals("密码不能为空！", getTextOfLatestToast());
		submit("1234", "4321", "9999");
		assertEquals("两次密码输入不一致，请重新输入！", getTextOfLatestToast());
		// The reset password is empty and none is stored, so no screen starts and nothing is
		// saved. PWD therefore stays empty below.
		assertNull(shadowOf(submit("1234", "1234", "")).getNextStartedActivity());
		assertEquals("密码不能为空！", getTextOfLatestToast());
		assertEquals("", SpUtils.getInstance().getPWD());

		SpUtils.getInstance().setPWD("1234");
		SpUtils.getInstance().setRESETPWD("9999");
		// Once a reset password is stored, the reset field's layout is hidden and the already
		// saved 1234 is refused.
		assertEquals(View.GONE, submit("1234", "1234", "").findViewById(R.id.et_resetPsd_layout).getVisibility());
		assertEquals("该空间已存在！", getTextOfLatestToast());
		// A new password now needs no reset entry and is appended after the &&zzn&& separator.
		submit("5678", "5678", "");
		assertEquals("1234&&zzn&&5678", SpUtils.getInstance().getPWD());
	}

	private static SetPwdActivity submit(String pwd, String again, String reset) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the fields are filled.
		SetPwdActivity activity = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_psd)).setText(pwd);
		((EditText) activity.findViewById(R.id.et_psd2)).setText(again);
		((EditText) activity.findViewById(R.id.et_resetPsd)).setText(reset);
		activity.findViewById(R.id.btn_ok).performClick();
		return activity;
	}
}

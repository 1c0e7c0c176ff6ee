/*
 * Checks the helpers that login, register and the SMS dialogs depend on: the password length and
 * character rules, MD5 hashing, nested JSON parsing, the SMS countdown timer and the friend sort
 * order. Each test calls the helper directly under a plain Application, with no server.
 */
package com.neusoft.brillianceauto.renault.core.common;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.util.UserInfoComparator;

/** The rules that login, register and the SMS dialogs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {

	@Test
	public void passwordRulesNeedSixCharactersWithLettersAndDigits() {
		assertTrue(CommonUtils.checkPasswordLeng("abc123"));
		// Nine characters in all but only five that are not spaces, and it is refused.
		assertFalse(CommonUtils.checkPasswordLeng("  abc12  "));
		assertFalse(CommonUtils.checkPasswordLeng(""));
		assertTrue(CommonUtils.checkDigitLetter("abc123"));
		assertFalse(CommonUtils.checkDigitLetter("abcdef"));
		assertFalse(CommonUtils.checkDigitLetter("123456"));
	}

	@Test
	public void passwordsTravelAsLowerCaseMd5() throws Exception {
		// A 32-character lower-case hex digest.
		assertEquals("e99a18c428cb38d5f260853678922e03", Md5Utils.encode2String("abc123"));
	}

	@Test
	public void nestedJsonIsReadAsText() {
		// The nested object comes back as its JSON text, which can be parsed again; here it holds
		// one entry.
		Map<String, String> map = JsonParams.parseMapData("{\"status\":\"success\",\"message\":{\"a\":1}}");
		assertEquals("success", map.get("status"));
		assertEquals(1, JsonParams.parseMapData(map.get("message")).size());
	}

	@Test
	public void smsCountdownCountsFrom120ToOneThenFinishes() {
		final List<Integer> counts = new ArrayList<Integer>();
		// A one-element array, so the anonymous listener can set the flag.
		final boolean[] finished = { false };
		CountdownTimer timer = CountdownTimer.getInstance();
		timer.setAttention(new CountdownListener() {
			public void onUpdateCount(int count) {
				counts.add(count);
			}

			public void onUpdateFinish() {
				finished[0] = true;
			}
		});
		timer.start();
		// Runs 130 seconds of main-looper time, enough for all 120 counts and the finish call.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
		assertEquals(120, counts.size());
		assertEquals(Integer.valueOf(1), counts.get(119));
		assertTrue(finished[0]);
		assertFalse(timer.isRun());
	}

	@Test
	public void friendsSortByLetterWithHashFirstAndHashesEqual() {
		List<UserInfoModule> users = new ArrayList<UserInfoModule>();
		for (String nick : Arrays.asList("Chen", "1abc", "Anna", "9x")) {
			UserInfoModule user = new UserInfoModule();
			user.setNick(nick);
			users.add(user);
		}
		UserInfoComparator comparator = new UserInfoComparator();
		// Nicks that start with digits compare equal.
		assertEquals(0, comparator.compare(users.get(1), users.get(3)));
		Collections.sort(users, comparator);
		// Both digit nicks get "#" and sort before the letters A and C.
		assertEquals("##AC", users.get(0).getLetter() + users.get(1).getLetter() + users.get(2).getLetter() + users.get(3).getLetter());
	}
}

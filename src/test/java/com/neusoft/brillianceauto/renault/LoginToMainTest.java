package com.neusoft.brillianceauto.renault;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginToMainTest {

	@Test
	public void aSeededAccountLogsInToTheMainScreen() {
		Backend.reset();
		MainActivity main = Backend.login("13800000001", "abc123");
		assertEquals("1001", String.valueOf(CustomApplication.getUserInfo().getId()));
		assertFalse(main.isFinishing());
	}
}

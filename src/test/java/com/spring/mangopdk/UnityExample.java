// Does Unity's part, as the engine that hosts this app would: opens UnityTestActivity with the link -Dlink,
// calls its public methods by name from the file -Dcalls (a method, then its string arguments, tab-separated),
// opens the screens the app starts and prints what each call returns, the log (the game's messages under
// "Unity") and each toast. Run by the README's start command.
package com.spring.mangopdk;

import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String link = System.getProperty("link", "");
		Intent start = new Intent(Intent.ACTION_MAIN, link.isEmpty() ? null : Uri.parse(link));
		UnityTestActivity unity = Robolectric.buildActivity(UnityTestActivity.class, start).setup().get();
		int toasts = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			String[] words = line.split("\t", -1);
			Class<?>[] types = new Class<?>[words.length - 1];
			Arrays.fill(types, String.class);
			System.out.println("> " + line.replace('\t', ' '));
			try {
				Method method = UnityTestActivity.class.getMethod(words[0], types);
				System.out.println("returned " + method.invoke(unity, (Object[]) Arrays.copyOfRange(words, 1, words.length)));
			} catch (InvocationTargetException e) {
				System.out.println("threw " + e.getCause());
			}
			Intent next;
			while ((next = UnityTestActivityTest.started()) != null) UnityTestActivityTest.open(next);
			if (ShadowToast.shownToastCount() > toasts)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			toasts = ShadowToast.shownToastCount();
		}
	}
}

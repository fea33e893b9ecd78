/*
 * Uses ServedTest's launch, which returns once the title is filled or a toast has appeared, then
 * prints the title bar, the article fields and any toast text.
 */
package com.renledex.meiriyiwen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/*
 * The start, not a test (mvn test skips it): serves the stand-in, launches the
 * app as the manifest starts it and prints what the screen shows.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends ServedTest {

	@Test
	public void start() throws InterruptedException {
		ArticleActivity activity = launch();
		System.out.println("\n" + activity.getTitle());
		for (int id : new int[] { R.id.titleBackBtn, R.id.titleRandomBtn, R.id.titleAboutBtn, R.id.title,
				R.id.author, R.id.content })
			System.out.println(text(activity, id));
		// getLatestToast is null when no toast was shown.
		if (ShadowToast.getLatestToast() != null)
			System.out.println(ShadowToast.getTextOfLatestToast());
	}
}

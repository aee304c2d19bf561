package com.lorrovan.photofix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

public class MainActivityTest extends TestSupport {

	@Test
	public void startShowsImageAreaButtonsBannerAndSendsScreenHit() {
		MainActivity activity = startMain(null);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.EditImageView).getVisibility());
		assertTrue(activity.findViewById(R.id.CameraBtn).isShown());
		assertTrue(MainActivity.adContainer.getChildAt(0) instanceof AdView);
		assertTrue(ShadowLog.getLogsForTag("GAv4").stream()
				.anyMatch(log -> log.msg.contains("screen=MainActivity")));
	}

	@Test
	public void pictureHandedInShowsFittedToTheScreen() throws Exception {
		File picture = writePicture("handed.png", 40, 20);
		MainActivity activity = startMain(picture);

		assertEquals(40, ApplicationManager.getChoosedBitmap().getSourceimage().getWidth());
		assertTrue(((TouchImageView) activity.findViewById(R.id.EditImageView)).getDrawable() != null);
	}
}

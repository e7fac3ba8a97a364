/*
 * Starts the app and checks two points of the first painted screen against the centre colours of
 * drawables m_1 and m_2, then taps the middle and waits for state 1.
 */
package com.dranoto.yxol.core.cGame;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranoto.yxol.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from XYOL_Activity: the title screen, the main menu and the keys. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Decodes the drawable with the test application's resources and returns its centre pixel,
	 * which is the colour the screen must show inside that image.
	 */
	private static int pixel(int drawable) {
		Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	@Test
	public void titleIsPaintedAndATapOpensTheMainMenu() {
		Play play = Play.start();
		Bitmap screen = play.screen();
		assertEquals(pixel(R.drawable.m_1), screen.getPixel(60, 60));
		assertEquals(pixel(R.drawable.m_2), screen.getPixel(180, 60));

		play.tap(120, 160);
		play.waitState(1, 3000);
	}
}

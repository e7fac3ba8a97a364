/*
 * Reads a steps file and plays it on one run. Lines are trimmed, blank lines and # lines are
 * skipped, and the first word picks a Play method. An unknown word throws and ends the run there.
 * The state and sub state are printed after each step. finish is called only after a steps file
 * has run fully, not on the single-shot branch.
 */
package com.dranoto.yxol.core.cGame;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (outside the default test run): plays a steps file on the app, one step a
 * line, and prints each step with the game state after it.
 *
 * <pre>
 * tap X Y | drag X1 Y1 X2 Y2 | key CODE | text WORDS | cancel | wait MS | shot NAME | # comment
 * </pre>
 *
 * -Dsteps=FILE names the steps file, -Dout=FOLDER the folder for the shots (both relative to the
 * project). Without a steps file it waits for the title screen and writes one shot.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRun {

	private static File fromProject(String path) {
		File file = new File(path);
		// Absolute paths stand as given. Relative ones resolve under project.dir, or under the
		// working directory when it is unset.
		return file.isAbsolute() ? file : new File(System.getProperty("project.dir", "."), path);
	}

	@Test
	public void play() throws Exception {
		File out = fromProject(System.getProperty("out", "shots"));
		String steps = System.getProperty("steps");
		Play play = Play.start();
		if (steps == null || steps.isEmpty()) {
			System.out.println("shot title -> " + play.shot(out, "title"));
			return;
		}
		for (String line : Files.readAllLines(fromProject(steps).toPath(), StandardCharsets.UTF_8)) {
			String step = line.trim();
			if (step.isEmpty() || step.startsWith("#")) {
				continue;
			}
			// Splits on runs of whitespace. Numbers go through parseInt, so a bad number or a
			// missing word throws.
			String[] w = step.split("\\s+");
			switch (w[0]) {
			case "tap":
				play.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "drag":
				play.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
				break;
			case "key":
				play.key(Integer.parseInt(w[1]));
				break;
			case "text":
				// Takes the rest of the line with its inner spaces: "text hello world" types
				// "hello world".
				play.text(step.substring(4).trim());
				break;
			case "cancel":
				play.cancel();
				break;
			case "wait":
				play.run(Long.parseLong(w[1]));
				break;
			case "shot":
				play.shot(out, w[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// Printed only after a step succeeds.
			System.out.println(step + "  -> state " + Play.state() + " sub " + Play.subState());
		}
		play.finish();
	}
}

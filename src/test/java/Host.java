import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless mode once per run, then stops the MIDlet's loop so
 * that each test drives a GameCore of its own through its frame step.
 */
final class Host {
	static GameMIDlet midlet;
	static Object shownAtStart;
	static Graphics screen;

	static synchronized void start() {
		if (midlet != null)
			return;
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "GameMIDlet" });
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		// setCurrent takes effect on the emulator's event thread.
		Display display = Display.getDisplay(midlet);
		for (int i = 0; i < 100 && display.getCurrent() == null; i++)
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		shownAtStart = display.getCurrent();
		midlet.destroyApp(true);
		screen = Image.createImage(GameCore.screenWidth, GameCore.screenHeight).getGraphics();
	}

	/** A new game on the level; Enemy, Game and Rocket now belong to it. */
	static GameCore game(int level) {
		start();
		GameCore core = new GameCore();
		if (level != 0)
			core.startLevel(level);
		return core;
	}

	/** How many enemies of the formation are alive. */
	static int alive(GameCore core) {
		int n = 0;
		for (int i = 0; i < core.enemies.length; i++)
			if (core.enemies[i].alive)
				n++;
		return n;
	}

	static void step(GameCore core, int keys, int frames) {
		for (int i = 0; i < frames; i++)
			core.step(keys, screen);
	}
}

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: opens the game canvas once and runs its loop in a thread until the MIDlet is
 * destroyed.
 */
public final class GameMIDlet extends MIDlet {
	private GameCore core;
	private Thread loop;

	protected void startApp() {
		if (core == null) {
			core = new GameCore();
			Display.getDisplay(this).setCurrent(core);
			loop = new Thread(core);
			loop.start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		core.running = false;
		try {
			loop.join();
		} catch (InterruptedException e) {
		}
	}
}

/*
 * Checks that the MIDlet shows a GameCore at level 0 with all twelve enemies, and that one LEFT
 * frame moves the centred player left.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class StartTest {
	@Test
	public void midletOpensTheGameAndLeftMovesThePlayer() {
		Host.start();
		assertTrue(Host.shownAtStart instanceof GameCore);
		GameCore core = (GameCore) Host.shownAtStart;
		assertEquals(176, GameCore.screenWidth);
		assertEquals(12, Host.alive(core));
		assertEquals(0, core.level);
		int x = core.playerX;
		core.step(GameCanvas.LEFT_PRESSED, Host.screen);
		assertTrue(core.playerX < x);
	}
}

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
		int alive = 0;
		for (int i = 0; i < core.enemies.length; i++)
			if (core.enemies[i].alive)
				alive++;
		assertEquals(12, alive);
		assertEquals(0, core.level);
		int x = core.playerX;
		core.step(GameCanvas.LEFT_PRESSED, Host.screen);
		assertTrue(core.playerX < x);
	}
}

/*
 * Drives the rocket through GameCore's frame step: a DOWN press launches it, its flight ends in
 * the blast state that destroys the formation, and then it goes inactive. A launch from either
 * side picks its direction, and no second rocket starts while one flies.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class RocketTest {
	private static final int DOWN = GameCanvas.DOWN_PRESSED;

	/** Steps until the rocket's flight ends in its blast. */
	private static Rocket flyToBlast(GameCore core) {
		Host.step(core, DOWN, 1);
		Rocket rocket = core.rocket;
		for (int i = 0; i < 60 && rocket.state == 0; i++)
			Host.step(core, 0, 1);
		assertEquals(1, rocket.state);
		return rocket;
	}

	@Test
	public void downLaunchesTheRocketWhoseBlastDestroysEveryEnemy() {
		GameCore core = Host.game(0);
		assertFalse(core.rocket.active);
		Rocket rocket = flyToBlast(core);
		for (int i = 0; i < core.enemies.length; i++)
			assertFalse(core.enemies[i].alive);
		for (int i = 0; i < core.explosions.length; i++)
			assertTrue(core.explosions[i].m_IsActive);
		for (int i = 0; i < 20 && rocket.active; i++)
			Host.step(core, 0, 1);
		assertFalse(rocket.active);
		assertEquals(2, rocket.state);
	}

	@Test
	public void oneRocketAtATimeAndItsFlightEndsAtTheCentre() {
		GameCore core = Host.game(0);
		core.playerX = 0;
		Rocket rocket = flyToBlast(core);
		// With playerX 0 the rocket starts left of the centre, so launchRocket picks direction 3.
		assertEquals(3, rocket.direction);
		// A second DOWN while one is active launches nothing.
		Host.step(core, 0, 1);
		// The step with no keys clears lastKeys, so this DOWN counts as a press.
		Host.step(core, DOWN, 1);
		assertSame(rocket, core.rocket);
		// Its arrival tolerance is three steps of at most 12 px.
		assertTrue(Math.abs(rocket.posX - GameCore.screenWidth / 2) <= 36);
		assertTrue(Math.abs(rocket.posY - GameCore.screenHeight / 2) <= 36);

		core = Host.game(0);
		core.playerX = GameCore.screenWidth - core.playerImage.getWidth();
		rocket = flyToBlast(core);
		assertEquals(1, rocket.direction);
		assertTrue(Math.abs(rocket.posX - GameCore.screenWidth / 2) <= 36);
		assertTrue(Math.abs(rocket.posY - GameCore.screenHeight / 2) <= 36);
	}
}

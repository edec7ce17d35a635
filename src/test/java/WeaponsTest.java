import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class WeaponsTest {
	private static final int FIRE = GameCanvas.FIRE_PRESSED;

	/** Presses a key once: down for a frame, then up. */
	private static void press(GameCore core, int key) {
		Host.step(core, key, 1);
		Host.step(core, 0, 1);
	}

	private static int activeExplosions(GameCore core) {
		int n = 0;
		for (int i = 0; i < core.explosions.length; i++)
			if (core.explosions[i] != null && core.explosions[i].m_IsActive)
				n++;
		return n;
	}

	/** Kills column 0 without a hit, so that nothing stands above a player at its left. */
	private static void clearColumn0(GameCore core) {
		for (int i = 0; i < core.enemies.length; i += 4)
			core.enemies[i].alive = false;
		core.playerX = core.enemies[0].posX;
	}

	@Test
	public void gunVolleyDestroysTheEnemyAboveAndLeavesAnExplosion() {
		GameCore core = Host.game(0);
		core.playerX = core.enemies[8].posX;
		Host.step(core, FIRE, 1);
		for (int i = 0; i < 20 && core.enemies[8].alive; i++)
			Host.step(core, 0, 1);
		assertFalse(core.enemies[8].alive);
		assertTrue(core.enemies[4].alive);
		assertEquals(1, activeExplosions(core));
	}

	@Test
	public void heldBeamIsAnchoredAtTheEnemyAboveAndReleaseEndsIt() {
		GameCore core = Host.game(0);
		press(core, GameCanvas.GAME_A_PRESSED);
		press(core, GameCanvas.GAME_A_PRESSED);
		assertEquals(2, core.weapon);
		core.playerX = core.enemies[8].posX;
		Host.step(core, FIRE, 1);
		assertTrue(core.laserActive);
		Enemy beam = core.beam;
		assertTrue(beam.alive);
		assertTrue(beam.anchored);
		assertFalse(core.enemies[8].alive);
		assertTrue(core.enemies[4].alive);
		Game lowest = core.enemies[8];
		assertEquals(core.playerY - lowest.posY - Game.getFrameHeight((short) lowest.type, lowest.size), beam.moveIndex);
		// A kind-2 beam lasts three renders; held FIRE keeps one alive and it goes up the column.
		Host.step(core, FIRE, 4);
		assertTrue(core.beam.alive);
		assertFalse(core.enemies[0].alive);
		Host.step(core, 0, 1);
		assertFalse(core.laserActive);
		assertFalse(beam.alive);
	}

	@Test
	public void explosionShowsForNineFramesThenEnds() {
		GameCore core = Host.game(0);
		core.playerX = core.enemies[8].posX;
		Host.step(core, FIRE, 1);
		while (core.enemies[8].alive)
			Host.step(core, 0, 1);
		Host.step(core, 0, 8);
		assertEquals(1, activeExplosions(core));
		Host.step(core, 0, 1);
		assertEquals(0, activeExplosions(core));
	}

	@Test
	public void shotsBeamsAndVolleysFollowTheirPaths() {
		GameCore core = Host.game(0);
		clearColumn0(core);
		// A shot with nothing above leaves the top edge and is freed.
		Host.step(core, FIRE, 1);
		Enemy shot = core.shots[0];
		assertTrue(shot.alive);
		for (int i = 0; i < 40 && shot.alive; i++)
			Host.step(core, 0, 1);
		assertFalse(shot.alive);
		assertTrue(shot.posY < 0);
		// Kind 1 at variant 2 shoots five shots, one on each path.
		press(core, GameCanvas.GAME_A_PRESSED);
		press(core, GameCanvas.GAME_B_PRESSED);
		press(core, GameCanvas.GAME_B_PRESSED);
		Host.step(core, FIRE, 1);
		boolean paths[] = new boolean[5];
		for (int i = 0; i < core.shots.length; i++)
			if (core.shots[i] != null && core.shots[i].alive && core.shots[i].category == 0) {
				assertEquals(1, core.shots[i].kind);
				assertEquals(2, core.shots[i].variant);
				paths[core.shots[i].moveIndex] = true;
			}
		assertArrayEquals(new boolean[] { true, true, true, true, true }, paths);
		// A beam with nothing above is not anchored and runs from the top to the player.
		press(core, GameCanvas.GAME_A_PRESSED);
		Host.step(core, FIRE, 1);
		assertFalse(core.beam.anchored);
		assertEquals(0, core.beam.posY);
		assertEquals(core.playerY, core.beam.moveIndex);
	}
}

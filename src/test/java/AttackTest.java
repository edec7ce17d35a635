import static org.junit.Assert.*;

import org.junit.Test;

public class AttackTest {
	/** The first live attack, once the formation has fired. */
	private static Enemy firstAttack(GameCore core) {
		for (int frame = 0; frame < 16; frame++) {
			Host.step(core, 0, 1);
			for (int i = 0; i < core.shots.length; i++)
				if (core.shots[i] != null && core.shots[i].alive && core.shots[i].category == 1)
					return core.shots[i];
		}
		return null;
	}

	@Test
	public void eachLevelGroupFiresItsAttack() {
		int levels[] = { 0, 15, 20, 23, 50 };
		int kinds[] = { 7, 8, 9, 10, 11 };
		for (int i = 0; i < levels.length; i++) {
			GameCore core = Host.game(levels[i]);
			Enemy attack = firstAttack(core);
			assertEquals(kinds[i], attack.kind);
			Host.step(core, 0, 40);
		}
	}

	@Test
	public void eggFallsAndCracksNearTheBottom() {
		GameCore core = Host.game(0);
		Enemy egg = core.attack((short) 7, 5, core.enemies[8]);
		int x = egg.posX;
		for (int i = 0; i < 60 && egg.state == 0; i++)
			Host.step(core, 0, 1);
		assertEquals(1, egg.state);
		assertEquals(x, egg.posX);
		assertTrue(egg.posY > GameCore.screenHeight - 3 * core.playerImage.getHeight() / 2);
		// The crack shows its columns 1 to 4, one a frame, the first in the landing frame.
		Host.step(core, 0, 3);
		assertTrue(egg.alive);
		Host.step(core, 0, 1);
		assertFalse(egg.alive);
	}

	@Test
	public void attacksKeepTheirSpeedLeaveTheScreenAndSitByLevel() {
		GameCore core = Host.game(0);
		// An egg's sideways speed is picked once per flight, also when the egg is reused.
		Enemy egg = core.attack((short) 7, 1, core.enemies[0]);
		Host.step(core, 0, 1);
		assertEquals(1, egg.moveIndex);
		int x = egg.posX;
		Host.step(core, 0, 1);
		int speed = egg.posX - x;
		Host.step(core, 0, 1);
		assertEquals(speed, egg.posX - x - speed);
		egg.alive = false;
		assertSame(egg, core.attack((short) 7, 1, core.enemies[0]));
		assertEquals(0, egg.moveIndex);

		// A kind-10 bullet leaving the screen is freed.
		core = Host.game(23);
		Enemy bullet = core.attack((short) 10, 6, core.enemies[3]);
		for (int i = 0; i < 30 && bullet.alive; i++)
			Host.step(core, 0, 1);
		assertFalse(bullet.alive);
		assertTrue(bullet.posX > GameCore.screenWidth);

		// Level 25 draws the laser 6 px lower than level 15.
		int y[] = new int[2];
		for (int i = 0; i < 2; i++) {
			core = Host.game(i == 0 ? 15 : 25);
			Enemy laser = core.attack((short) 8, 0, core.enemies[0]);
			Host.step(core, 0, 1);
			y[i] = laser.posY;
		}
		assertEquals(6, y[1] - y[0]);
	}
}

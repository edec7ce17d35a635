import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class LevelTest {
	@Test
	public void clearedFormationStartsTheNextLevelWithItsImages() {
		GameCore core = Host.game(14);
		core.onHit();
		for (int i = 0; i < 15 && core.level == 14; i++)
			Host.step(core, 0, 1);
		assertEquals(15, core.level);
		assertEquals(12, Host.alive(core));
		assertEquals(1, Enemy.effectImages.length);// greenlaser, not the two egg images
	}

	@Test
	public void destroyedEnemysPieceFallsAndEndsHidden() {
		GameCore core = Host.game(30);
		assertEquals(12, core.cloths.length);
		core.playerX = core.enemies[8].posX;
		Host.step(core, GameCanvas.FIRE_PRESSED, 1);
		while (core.enemies[8].alive)
			Host.step(core, 0, 1);
		Rocket piece = core.cloths[8];
		assertEquals(1, piece.state);
		int x = piece.posX;
		// A piece already falling is not launched again.
		piece.launch(x + 50);
		assertEquals(x, piece.posX);
		for (int i = 0; i < 40 && piece.state != 3; i++)
			Host.step(core, 0, 1);
		assertEquals(3, piece.state);
		for (int i = 0; i < core.cloths.length; i++)
			if (i != 8)
				assertEquals(0, core.cloths[i].state);
	}

	@Test
	public void piecesAndAttacksFollowTheLevel() {
		assertNull(Host.game(29).cloths);
		GameCore core = Host.game(31);
		assertNull(core.cloths);
		// A bullet still flying when the next level brings the egg images is freed, not drawn.
		core = Host.game(23);
		Enemy bullet = core.attack((short) 10, 4, core.enemies[8]);
		Host.step(core, 0, 1);
		core.startLevel(24);
		assertFalse(bullet.alive);
		Host.step(core, 0, 20);
	}
}

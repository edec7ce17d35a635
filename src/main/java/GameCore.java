import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;

/**
 * The game canvas and its loop. Each frame the keys act, attacks spawn and hits are checked, then
 * the formation, the cloth pieces, the pooled shots and attacks, the explosions, the rocket and
 * the player are drawn.
 */
public final class GameCore extends GameCanvas implements Runnable {
	/** Variants of each Enemy kind 0 to 11, for the player's weapons and the enemies' attacks. */
	static final int VARIANTS[] = { 2, 3, 4, 3, 3, 0, 0, 8, 2, 1, 8, 2 };

	public static int screenWidth, screenHeight;
	public int level;
	public boolean laserActive;
	public Image playerImage;
	public Rocket rocket;
	public int playerX, playerY;
	/** The player's Enemy kind, 0 to 4, and its variant. */
	public int weapon, power;
	public volatile boolean running = true;

	final Game enemies[] = new Game[12];
	/** One piece per enemy on levels whose Rocket.images[2] is loaded, else null. */
	Rocket cloths[];
	/**
	 * Shots, beams and attacks. A volley every second frame and the attacks stay under this, so a
	 * spawn always finds a slot.
	 */
	final Enemy shots[] = new Enemy[80];
	final ExplosionEffect explosions[] = new ExplosionEffect[12];
	/** The live beam while laserActive, else null. */
	Enemy beam;
	private int frame, lastKeys;
	private final Random generator = new Random();

	public GameCore() {
		super(false);
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		Game.core = this;
		try {
			playerImage = Image.createImage("/player.png");
		} catch (Exception e) {
			System.out.println("GameCore initResources : " + e.toString());
			e.printStackTrace();
		}
		Game.loadImages();
		playerX = (screenWidth - playerImage.getWidth()) / 2;
		playerY = screenHeight - playerImage.getHeight();
		// ExplosionEffect reads the rocket's state, so there is always one, inactive until DOWN.
		rocket = new Rocket(0, 0, (byte) 11, (byte) 0, this);
		rocket.active = false;
		startLevel(0);
	}

	public void run() {
		Graphics g = getGraphics();
		while (running) {
			step(getKeyStates(), g);
			flushGraphics();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	/** One frame, with the key states of getKeyStates. A press is a key down now and up before. */
	public void step(int keys, Graphics g) {
		int pressed = keys & ~lastKeys;
		lastKeys = keys;
		frame++;
		if ((keys & LEFT_PRESSED) != 0)
			playerX = Math.max(0, playerX - 4);
		if ((keys & RIGHT_PRESSED) != 0)
			playerX = Math.min(screenWidth - playerImage.getWidth(), playerX + 4);
		if ((pressed & GAME_A_PRESSED) != 0) {
			weapon = (weapon + 1) % 5;
			power = 0;
		}
		if ((pressed & GAME_B_PRESSED) != 0)
			power = (power + 1) % VARIANTS[weapon];
		laserActive = (weapon == 2 || weapon == 4) && (keys & FIRE_PRESSED) != 0;
		if (laserActive)
			fireBeam();
		else {
			beam = null;
			if ((pressed & FIRE_PRESSED) != 0)
				fireGun();
		}
		if ((pressed & DOWN_PRESSED) != 0 && !rocket.active)
			launchRocket();
		if (frame % 8 == 0) {
			Game from = enemies[random(enemies.length)];
			short kind = attackKind();
			if (from.alive)
				attack(kind, random(VARIANTS[kind]), from);
		}
		checkHits();
		if (cleared())
			startLevel(level + 1);
		draw(g);
	}

	/** Kinds 0 and 1 fly along paths 0 to 2 x power, one shot each; kind 3 shoots one. */
	private void fireGun() {
		short kind = (short) weapon;
		int x = playerX + (playerImage.getWidth() - Enemy.getFrameWidth(kind, power)) / 2;
		int y = playerY - Enemy.getFrameHeight(kind, power);
		int paths = kind == 3 ? 1 : 2 * power + 1;
		for (int i = 0; i < paths; i++)
			spawn((short) 0, kind, power, x, y).moveIndex = i;
	}

	/** Keeps a beam of the weapon and power alive; a kind-2 beam ends after three renders. */
	private void fireBeam() {
		if (beam != null && beam.alive && beam.kind == weapon && beam.variant == power)
			return;
		if (beam != null)
			beam.alive = false;
		int xOffset = (playerImage.getWidth() - Enemy.getFrameWidth((short) weapon, power)) / 2;
		beam = spawn((short) 0, (short) weapon, power, playerX + xOffset, playerY);
		beam.xOffset = xOffset;
	}

	private void launchRocket() {
		int x = playerX + playerImage.getWidth() / 2;
		rocket = new Rocket(x, playerY, (byte) 11, (byte) 0, this);
		rocket.direction = x == screenWidth / 2 ? 2 : x > screenWidth / 2 ? 1 : 3;
	}

	/** The attack that goes with the image set Enemy.loadImages gives the level. */
	private short attackKind() {
		switch (level) {
		case 15:
		case 25:
		case 72:
			return 8;// greenlaser
		case 20:
			return 9;// purple bolt
		case 23:
		case 78:
		case 112:
			return 10;// FS_weapon
		case 50:
			return 11;// twisted laser
		}
		return 7;// eggs
	}

	/** Fires an attack from the bottom centre of an enemy. */
	Enemy attack(short kind, int variant, Game from) {
		Enemy shot = spawn((short) 1, kind, variant, from.posX + Game.getFrameWidth((short) from.type, from.size) / 2,
				from.posY + Game.getFrameHeight((short) from.type, from.size));
		// A laser's moveIndex is its length, to the right edge for variant 0 and from the left
		// edge to the player for variant 1.
		if (kind == 8)
			shot.moveIndex = variant == 0 ? screenWidth - playerX - Game.getFrameWidth((short) 6, 0) : playerX;
		return shot;
	}

	/** Reuses a dead Enemy of the category, else makes one in a free slot. */
	Enemy spawn(short category, short kind, int variant, int x, int y) {
		int free = -1;
		for (int i = 0; i < shots.length; i++) {
			if (shots[i] == null) {
				if (free < 0)
					free = i;
			} else if (!shots[i].alive && shots[i].category == category) {
				shots[i].reset(kind, variant, x, y);
				return shots[i];
			}
		}
		return shots[free] = new Enemy(this, category, kind, variant, x, y);
	}

	private void checkHits() {
		for (int i = 0; i < shots.length; i++) {
			Enemy shot = shots[i];
			if (shot == null || !shot.alive || shot.category != 0 || shot.state != 0 || shot.kind == 2
					|| shot.kind == 4)
				continue;
			for (int j = 0; j < enemies.length; j++)
				if (overlaps(enemies[j], shot.posX, shot.posY, Enemy.getFrameWidth(shot.kind, shot.variant),
						Enemy.getFrameHeight(shot.kind, shot.variant))) {
					shot.state = 1;
					destroy(j);
					break;
				}
		}
		if (beam == null)
			return;
		// The beam stops at the lowest enemy in its column above the player.
		int target = -1;
		for (int j = 0; j < enemies.length; j++)
			if (overlaps(enemies[j], beam.posX, 0, Enemy.getFrameWidth(beam.kind, beam.variant), playerY)
					&& (target < 0 || bottom(enemies[j]) > bottom(enemies[target])))
				target = j;
		beam.anchored = target >= 0;
		if (target >= 0) {
			beam.moveIndex = playerY - bottom(enemies[target]);
			destroy(target);
		}
	}

	private static boolean overlaps(Game e, int x, int y, int width, int height) {
		return e.alive && x < e.posX + Game.getFrameWidth((short) e.type, e.size) && e.posX < x + width
				&& y < bottom(e) && e.posY < y + height;
	}

	private static int bottom(Game e) {
		return e.posY + Game.getFrameHeight((short) e.type, e.size);
	}

	/** Kills the enemy, starts its explosion and drops its cloth piece. */
	private void destroy(int i) {
		Game e = enemies[i];
		e.alive = false;
		for (int j = 0; j < explosions.length; j++)
			if (explosions[j] == null || !explosions[j].m_IsActive) {
				explosions[j] = new ExplosionEffect(e, e.posX, e.posY);
				break;
			}
		if (cloths != null)
			cloths[i].launch(e.posX);
	}

	/** The rocket's blast destroys every live enemy. */
	public void onHit() {
		for (int i = 0; i < enemies.length; i++)
			if (enemies[i].alive)
				destroy(i);
	}

	private boolean cleared() {
		for (int i = 0; i < enemies.length; i++)
			if (enemies[i].alive)
				return false;
		for (int i = 0; i < explosions.length; i++)
			if (explosions[i] != null && explosions[i].m_IsActive)
				return false;
		return true;
	}

	/**
	 * Loads the level's images and lines up 3 rows of 4 enemies, row r of type and size r. The
	 * live attacks are freed and the old cloth pieces dropped, since their images change.
	 */
	void startLevel(int n) {
		level = n;
		Enemy.loadImages(n);
		Rocket.loadImages(n);
		for (int i = 0; i < shots.length; i++)
			if (shots[i] != null && shots[i].category == 1)
				shots[i].alive = false;
		cloths = Rocket.images[2] == null ? null : new Rocket[enemies.length];
		int cellWidth = screenWidth / 4;
		for (int i = 0; i < enemies.length; i++) {
			int row = i / 4;
			int x = (i % 4) * cellWidth + (cellWidth - Game.getFrameWidth((short) row, row)) / 2;
			int y = 20 + row * 32;
			enemies[i] = new Game(row, row, x, y);
			if (cloths != null)
				cloths[i] = new Rocket(x, y, (byte) 10, (byte) (i % 9), this);
		}
	}

	private void draw(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		for (int i = 0; i < enemies.length; i++)
			enemies[i].draw(g);
		if (cloths != null)
			for (int i = 0; i < cloths.length; i++)
				cloths[i].drawAt(g, enemies[i].posX, enemies[i].posY, frame % 14);
		for (int i = 0; i < shots.length; i++)
			if (shots[i] != null && shots[i].alive)
				shots[i].render(g, playerX, playerY);
		for (int i = 0; i < explosions.length; i++)
			if (explosions[i] != null && explosions[i].m_IsActive)
				explosions[i].draw(g);
		if (rocket.active)
			rocket.updateAndDraw(g);
		g.drawImage(playerImage, playerX, playerY, 0);
	}

	/** 0 to n - 1; 0 when n is 0 or less. */
	public int random(int n) {
		return n > 0 ? generator.nextInt(n) : 0;
	}

	/** a to b, both included. */
	public int randomBetween(int a, int b) {
		return a + random(b - a + 1);
	}

	/** A short tone for the sound id; a machine with no sound line prints why and goes on. */
	public void playSound(int id) {
		try {
			Manager.playTone(60 + id, 100, 80);
		} catch (Exception e) {
			System.out.println("GameCore playSound : " + e.toString());
		}
	}
}

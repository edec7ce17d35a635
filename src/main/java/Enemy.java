/*
 * Pooled projectiles and beams for a MIDP game: each instance is advanced and drawn once per call
 * to render, which first runs update to move it and possibly end it, then draws it according to
 * kind, variant and state. Setting alive to false marks an instance as finished, and reset
 * reinitializes one for reuse. Images are static: loadImages must have filled sharedImages and
 * effectImages before any frame-size query or render, and effectImages is replaced on each call
 * according to the level. The frame-size helpers feed the off-screen tests in update and the
 * tiling and centering math in render.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One pooled type covers the player's shots and the beams drawn from the player's position, and
 * the enemies' attacks. kind, variant and state select the behavior in render and update.
 */
public final class Enemy implements Renderable {
	/**
	 * moveIndex has a per-kind meaning: the path selector for kinds 0 and 1, the beam length above
	 * the player for anchored kinds 2 and 4, a flag that the random speed is already chosen for
	 * kind 7, and the strip length for kind 8.
	 */
	public int posX, posY, moveIndex = 0;
	public int variant;
	public short kind, category = 0; // 0 - the player's shots and beams, 1 - the enemies' attacks
	/**
	 * For beam kinds 2 and 4, anchored keeps the beam at moveIndex pixels above the player and
	 * adds a spark at its top end; otherwise the beam runs from the screen top down to the player.
	 */
	public boolean alive = false, anchored = false;
	/**
	 * state 0 is the normal moving state; state 1 is the dying or blast state for kinds 0, 1, 3
	 * and 7. frame counts render calls for animation and for lifetimes.
	 */
	public short state = 0, frame = 0;
	/**
	 * timer counts renders for the kind-2 lifetime and indexes the kind-7 blast strip.
	 */
	public byte timer = 0;
	/**
	 * Horizontal offset from the player's x, used only by kind-2 beams.
	 */
	public int xOffset = 0;
	/**
	 * Scratch values. For kind 7 they hold the per-tick velocity and must persist between update
	 * calls; for kinds 8 and 11 they are drawing cursors.
	 */
	private int tempX, tempY;

	public static Image sharedImages[], effectImages[];
	/**
	 * Static and overwritten by every constructor, so all instances share the GameCore passed most
	 * recently.
	 */
	public static GameCore game;

	public Enemy(GameCore gamecore, short category, short enemykind, int variant, int initialX, int initialY) {
		super();
		game = gamecore;
		this.category = category;
		this.kind = enemykind;
		reset(this.kind, variant, initialX, initialY);
	}

	/**
	 * Reinitializes a pooled object. moveIndex is not touched for kinds 2 and 4 or for category-1
	 * kinds other than 7, so it keeps its previous value there. For kinds 0, 1 and 3, setting it to
	 * 0 selects the straight-up path in update; for kind 7 it lets the egg pick a new speed.
	 */
	public final void reset(short kind, int variant, int initialX, int initialY) {
		alive = true;
		this.kind = kind;
		this.variant = variant;
		state = 0;
		timer = 0;
		frame = 0;
		tempX = 0;
		tempY = 0;
		// category picks the reset branch, so the same kind number is set up differently for the
		// two groups.
		switch (category) {
		case 0:
			switch (this.kind) {
			case 0:
			case 1:
			case 3:
				moveIndex = 0;
				posX = initialX;
				posY = initialY;
				break;
			case 2:// lightning
				posX = initialX;
				// render overwrites posY for beams each frame, so this offset only holds until the
				// first render.
				posY = initialY - sharedImages[13].getHeight();
				break;
			case 4:// lightning
				posX = initialX;
				posY = initialY - sharedImages[4].getHeight();
				break;
			}
			break;
		case 1:
			switch (this.kind) {
			case 7:
				timer = 0;
				moveIndex = 0;
				break;
			}
			posX = initialX;
			posY = initialY;
			break;
		}
	}

	/**
	 * sharedImages is built only while it is null, so it is loaded once per run; effectImages is
	 * rebuilt on every call. Any load failure is caught and printed, leaving later slots null.
	 */
	public static void loadImages(int level) {
		try {
			if (sharedImages == null) {
				sharedImages = new Image[18];
				sharedImages[0] = Image.createImage("/green-neutron-1.png");// green neutron
																			// Gun
				sharedImages[1] = Image.createImage("/green-neutron-2.png");// green neutron
																			// Gun
				sharedImages[2] = Image.createImage("/green-neutron-3.png");// green neutron
																			// Gun
				sharedImages[3] = Image.createImage("/single-red-bullet.png");// bullets
				sharedImages[4] = Image.createImage("/lightning_left.png");// lightning : left
				sharedImages[6] = Image.createImage("/shoot_lightning_effect.png");// effects
				sharedImages[7] = Image.createImage("/Gatling_big.png");
				sharedImages[8] = Image.createImage("/Gatling_medium.png");
				sharedImages[9] = Image.createImage("/Gatling_small.png");
				sharedImages[10] = Image.createImage("/redBullet_blast.png");// bullets
				sharedImages[11] = Image.createImage("/greenBullet_blast.png");// bullets
				sharedImages[12] = Image.createImage("/blueBullet_blast.png");// bullets
				sharedImages[13] = Image.createImage("/laser0.png");
				sharedImages[14] = Image.createImage("/laser1.png");
				sharedImages[15] = Image.createImage("/laser2.png");
				sharedImages[16] = Image.createImage("/laser3.png");
				sharedImages[17] = Image.createImage("/shoot_lightning_effect2.png");
			}

			// Kinds 7 to 11 read effectImages[0], and the kind-7 blast also reads effectImages[1],
			// which only the level-0 and default arrays provide.
			switch (level) {
			case 0:
				effectImages = null;
				// Recreates slot 4 only if it is null at this point.
				if (sharedImages[4] == null)
					sharedImages[4] = Image.createImage("/lightning_left.png");// lightning : left
				effectImages = new Image[2];
				effectImages[0] = Image.createImage("/SmallEgg.png");// eggs (shoots)
				effectImages[1] = Image.createImage("/eggAniSmall.png");// eggs (laser)
				break;
			case 15:// spline
			case 25:// spline
			case 72:// spline
				effectImages = null;
				effectImages = new Image[1];
				effectImages[0] = Image.createImage("/15/greenlaser.png");
				break;
			case 20:
				effectImages = null;
				effectImages = new Image[1];
				effectImages[0] = Image.createImage("/20/purple-bolt-strip.png");
				break;
			case 23:// bullet style4
			case 78:// bullet style4
			case 112:
				effectImages = null;
				effectImages = new Image[1];
				effectImages[0] = Image.createImage("/23/FS_weapon.png");
				break;
			case 50:// level 50
				effectImages = null;
				effectImages = new Image[1];
				effectImages[0] = Image.createImage("/50/greenlaser_twisted.png");
				break;
			default:// every other level uses the egg images
				effectImages = null;
				effectImages = new Image[2];
				effectImages[0] = Image.createImage("/SmallEgg.png");// eggs (shoots)
				effectImages[1] = Image.createImage("/eggAniSmall.png");// eggs (laser)
				break;
			}
		} catch (Exception e) {
			System.out.println("Enemy initResources : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 for any kind and variant pair that is not listed. In update, a width of 0 makes
	 * the left-edge test end the object as soon as posX goes below 0.
	 */
	public static int getFrameWidth(short kind, int variant) {
		switch (kind) {
		case 0:
			return sharedImages[3].getWidth();// enemy kind 0 : green neurtron gun
		case 1:
			switch (variant) {
			case 0:
				return sharedImages[0].getWidth();// enemy kind 1
			case 1:
				return sharedImages[1].getWidth();// enemy kind 1
			case 2:
				return sharedImages[2].getWidth();// enemy kind 1
			}
			break;
		case 2:// Lightning left
			switch (variant) {
			case 0:
				return sharedImages[13].getWidth();// single
			case 1:
				return sharedImages[14].getWidth();// single
			case 2:
				return sharedImages[15].getWidth();// single
			case 3:
				return sharedImages[16].getWidth();// single
			}
			break;
		case 3:// Gatling
			switch (variant) {
			case 0:
				// The 2 extra pixels widen the Gatling frame beyond the image itself.
				return sharedImages[7].getWidth() + 2;// big
			case 1:
				return sharedImages[8].getWidth() + 2;// medium
			case 2:
				return sharedImages[9].getWidth() + 2;// small
			}
			break;
		case 4:// Lightning left
			return sharedImages[4].getWidth();
		case 7:// laser
			return effectImages[0].getWidth();
		case 8:// octo laser
			return effectImages[0].getWidth();
		case 9:// boss shoots
			return effectImages[0].getWidth();
		case 10:// bullet blast
			switch (variant) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Matches render, which draws these variants from source x 40 onward: a
				// 100-pixel-wide image gives an 60-pixel frame.
				return effectImages[0].getWidth() - 40;// big bullet
			case 4:
			case 5:
				// Variants 4 and 5 are drawn with TRANS_ROT90 from a 40 by 26 region, so width and
				// height are swapped relative to variants 6 and 7.
				return 26;// minigun small bullet
			case 6:
			case 7:
				return 40;// medium bullet strip (shoots/blast)
			}
			break;
		case 11:// split laser
			switch (variant) {
			case 0:
				return GameCore.screenWidth;// attack laser
			case 1:
				// The warning laser is drawn rotated 90 degrees, so its on-screen width is the
				// image height.
				return effectImages[0].getHeight();// warn laser
			}
			break;
		}
		return 0;
	}

	/**
	 * Like getFrameWidth, returns 0 for unlisted pairs, which makes the top-edge test in update
	 * end the object once posY goes below 0.
	 */
	public static int getFrameHeight(short kind, int variant) {
		switch (kind) {
		case 0:
			return sharedImages[3].getHeight();// enemy kind 0 : green neurtron gun
		case 1:
			switch (variant) {
			case 0:
				return sharedImages[0].getHeight();// enemy kind 1
			case 1:
				return sharedImages[1].getHeight();// enemy kind 1
			case 2:
				return sharedImages[2].getHeight();// enemy kind 1
			}
			break;
		case 2:// lightning left
			// Beams can stretch to the full screen height, so the screen height serves as their
			// frame height.
			return GameCore.screenHeight;
		case 3:// gatling
			switch (variant) {
			case 0:
				return sharedImages[7].getHeight();// big
			case 1:
				return sharedImages[8].getHeight();// medium
			case 2:
				return sharedImages[9].getHeight();// small
			}
			break;
		case 4:// lightning left
			return GameCore.screenHeight;
		case 7:// laser
			// The egg frame is 6 pixels shorter than its image, which lowers the point where
			// update treats the egg as off the top and shifts the blast centering in render.
			return effectImages[0].getHeight() - 6;
		case 8:// octo lasers
			return effectImages[0].getHeight();
		case 9:// boss shoot
			return effectImages[0].getHeight();
		case 10:// bullet blast
			switch (variant) {
			case 0:
			case 2:
				return effectImages[0].getHeight();// big bullet : left/right
			case 1:
			case 3:
				return effectImages[0].getHeight();// big bullet : left
			case 4:
			case 5:
				return 40;// minigun small bullet
			case 6:
			case 7:
				return 26;// minigun small bullet
			}
			break;
		case 11:// split laser
			switch (variant) {
			case 0:
				return effectImages[0].getHeight();// attack laser
			case 1:
				return GameCore.screenHeight;// warn laser
			}
			break;
		}
		return 0;
	}

	/**
	 * update runs before drawing, so an object ended by update is not drawn in that call. PlayerX
	 * and PlayerY let beams and lasers follow the player each frame.
	 */
	public final void render(Graphics g, int PlayerX, int PlayerY) {
		update();
		if (alive) {
			switch (kind) {
			case 0:// green neutron
				switch (state) {
				case 0:// alive
					switch (variant) {
					case 0:
						g.drawImage(sharedImages[3], posX, posY, 0);// red
						break;
					case 1:
						g.drawImage(sharedImages[3], posX, posY, 0);// red
						// Variant 1 is a double shot: a second bullet half a frame width to the
						// right.
						g.drawImage(sharedImages[3], posX + getFrameWidth(kind, variant) / 2, posY, 0);// red
						break;
					}
					break;
				case 1:// dead
					// The dead state draws a single blast frame centered on the position with a
					// random transform and ends the object at once, so the blast appears for
					// exactly one render.
					g.drawRegion(sharedImages[10], 0, 0, sharedImages[10].getWidth(), sharedImages[10].getHeight(),
							game.random(7), posX, posY, Graphics.VCENTER | Graphics.HCENTER);
					alive = false;
					break;
				}
				break;
			case 1:// green neutron
				switch (state) {
				case 0:// alive
					switch (variant) {
					case 0:
						g.drawImage(sharedImages[0], posX, posY, 0);// green
						break;
					case 1:
						g.drawImage(sharedImages[1], posX, posY, 0);// yellow
						break;
					case 2:
						g.drawImage(sharedImages[2], posX, posY, 0);// red
						break;
					}
					break;
				case 1:// dead
					g.drawRegion(sharedImages[11], 0, 0, sharedImages[11].getWidth(), sharedImages[11].getHeight(),
							game.random(7), posX, posY, Graphics.VCENTER | Graphics.HCENTER);
					alive = false;
					break;
				}
				break;
			case 2:// lightning left
				// frame toggles between 0 and 1 to alternate normal and mirrored tiles, while
				// timer limits the beam's life.
				frame++;
				timer++;
				posX = PlayerX + xOffset;
				// Anchored beams end moveIndex pixels above the player; unanchored beams start at
				// y 0 and take the player's y as their length.
				if (anchored)
					posY = PlayerY - moveIndex;
				else {
					posY = 0;
					moveIndex = PlayerY;
				}
				switch (variant) {
				case 0:
					// Draws full tiles downward and crops the last one so the drawn height equals
					// moveIndex. Example: tile height 20 and moveIndex 50 give full tiles at 0 and
					// 20, then a 10-pixel tile at 40.
					for (int i = 0; i < moveIndex; i += sharedImages[13].getHeight()) {
						if (i < moveIndex - sharedImages[13].getHeight())
							g.drawRegion(sharedImages[13], 0, 0, sharedImages[13].getWidth(),
									sharedImages[13].getHeight(), (frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX,
									posY + i, 0);
						else
							g.drawRegion(sharedImages[13], 0, 0, sharedImages[13].getWidth(), moveIndex - i,
									(frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX, posY + i,
									0);
					}
					break;
				case 1:
					for (int i = 0; i < moveIndex; i += sharedImages[14].getHeight()) {
						if (i < moveIndex - sharedImages[14].getHeight())
							g.drawRegion(sharedImages[14], 0, 0, sharedImages[14].getWidth(),
									sharedImages[14].getHeight(), (frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX,
									posY + i, 0);
						else
							g.drawRegion(sharedImages[14], 0, 0, sharedImages[14].getWidth(), moveIndex - i,
									(frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX, posY + i,
									0);
					}
					break;
				case 2:
					for (int i = 0; i < moveIndex; i += sharedImages[15].getHeight()) {
						if (i < moveIndex - sharedImages[15].getHeight())
							g.drawRegion(sharedImages[15], 0, 0, sharedImages[15].getWidth(),
									sharedImages[15].getHeight(), (frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX,
									posY + i, 0);
						else
							g.drawRegion(sharedImages[15], 0, 0, sharedImages[15].getWidth(), moveIndex - i,
									(frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX, posY + i,
									0);
					}
					break;
				case 3:
					for (int i = 0; i < moveIndex; i += sharedImages[16].getHeight()) {
						if (i < moveIndex - sharedImages[16].getHeight())
							g.drawRegion(sharedImages[16], 0, 0, sharedImages[16].getWidth(),
									sharedImages[16].getHeight(), (frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX,
									posY + i, 0);
						else
							g.drawRegion(sharedImages[16], 0, 0, sharedImages[16].getWidth(), moveIndex - i,
									(frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX, posY + i,
									0);
					}
					break;
				}
				// The spark is centered horizontally on the beam and vertically on its top end.
				if (anchored) {
					g.drawRegion(sharedImages[17], 0, 0, sharedImages[17].getWidth(), sharedImages[17].getHeight(),
							game.randomBetween(0, 7),
							posX + (getFrameWidth(kind, variant) / 2 - sharedImages[17].getWidth() / 2),
							posY - sharedImages[17].getHeight() / 2, 0);
				}
				// Two muzzle effects at fixed offsets from the player are drawn every frame the
				// beam is alive.
				g.drawImage(sharedImages[17], PlayerX - 19, PlayerY - 19, 0);// green
				g.drawImage(sharedImages[17], PlayerX - 6, PlayerY - 19, 0);// green

				if (frame > 1)
					frame = 0;
				// timer goes 1, 2, 3 over three renders, so the beam ends after its third drawing
				// unless reset is called again.
				if (timer > 2) {
					timer = 0;
					alive = false;
				}
				break;
			// Dead Gatling shots draw the blue blast once and end, like kinds 0 and 1.
			case 3:// gatling
				switch (state) {
				case 0:// alive
					switch (variant) {
					case 0:
						g.drawImage(sharedImages[7], posX, posY, 0);// green
						break;
					case 1:
						g.drawImage(sharedImages[8], posX, posY, 0);// yellow
						break;
					case 2:
						g.drawImage(sharedImages[9], posX, posY, 0);// red
						break;
					}
					break;
				case 1:// dead
					g.drawRegion(sharedImages[12], 0, 0, sharedImages[12].getWidth(), sharedImages[12].getHeight(),
							game.random(7), posX, posY, Graphics.VCENTER | Graphics.HCENTER);
					alive = false;
					break;
				}
				break;
			case 4:// lightning left
				// Unlike kind 2, this beam has no timer; it lives until update sees the laser
				// switched off. A variant outside 0 to 2 keeps its previous posX.
				frame++;
				switch (variant) {
				case 0:
					posX = PlayerX - 8;
					break;
				case 1:
					posX = PlayerX + 2;
					break;
				case 2:
					posX = PlayerX - 5;
					break;
				}
				if (anchored)
					posY = PlayerY - moveIndex;
				else {
					posY = 0;
					moveIndex = PlayerY;
				}
				for (int i = 0; i < moveIndex; i += sharedImages[4].getHeight()) {
					if (i < moveIndex - sharedImages[4].getHeight())
						g.drawRegion(sharedImages[4], 0, 0, sharedImages[4].getWidth(), sharedImages[4].getHeight(),
								(frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX, posY + i,
								0);
					else
						g.drawRegion(sharedImages[4], 0, 0, sharedImages[4].getWidth(), moveIndex - i,
								(frame % 2 == 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR), posX, posY + i,
								0);
				}
				if (anchored) {
					// The spark is centered 20 pixels right of the beam's left edge at its top
					// end.
					g.drawRegion(sharedImages[6], 0, 0, sharedImages[6].getWidth(), sharedImages[6].getHeight(),
							game.randomBetween(0, 7), posX + 20, posY, Graphics.HCENTER | Graphics.VCENTER);
				}
				g.drawImage(sharedImages[6], PlayerX - 19, PlayerY - 19, 0);// green
				g.drawImage(sharedImages[6], PlayerX - 6, PlayerY - 19, 0);// green

				if (frame > 1)
					frame = 0;
				break;
			case 7:// enemy eggs (lasers)
				switch (state) {
				case 0:// flying
					g.drawImage(effectImages[0], posX, posY, 0);
					break;
				case 1:// blast
					// timer is incremented before drawing, so the first blast frame shown is
					// column 1 of the 5-column strip; update ends the egg once timer reaches 4, so
					// columns 1 to 4 are shown.
					timer++;
					g.drawRegion(effectImages[1], timer * effectImages[1].getWidth() / 5, 0,
							effectImages[1].getWidth() / 5, effectImages[1].getHeight(), Sprite.TRANS_NONE,
							posX - Math.abs(effectImages[1].getWidth() / 5 - getFrameWidth(kind, variant)) / 2,
							posY - Math.abs(effectImages[1].getHeight() - getFrameHeight(kind, variant)) / 2,
							0);
					break;
				}
				break;
			case 8:// eggs (laser)
				// The laser follows the player vertically, 15 pixels below on level 25 and 9
				// pixels below elsewhere.
				if (game.level == 25)
					posY = PlayerY + 15;
				else
					posY = PlayerY + 9;
				switch (variant) {
				case 0:
					posX = PlayerX;
					// Variant 0 starts past the frame width Game reports for kind 6 and draws one
					// tile more than moveIndex / width, so it can overshoot moveIndex by up to one
					// tile.
					tempX = posX + Game.getFrameWidth((short) 6, 0);
					for (int i = 0; i < moveIndex / getFrameWidth(kind, variant) + 1; i++) {
						g.drawImage(effectImages[0], tempX, posY, 0);
						tempX += getFrameWidth(kind, variant);
					}
					break;
				case 1:
					posX = 0;
					tempX = posX;
					// Variant 1 tiles from x 0 and crops a final partial tile so the drawn width
					// equals moveIndex. Example: width 30 and moveIndex 70 give tiles at 0 and 30,
					// then 10 pixels at 60.
					for (int i = 0; i < moveIndex / getFrameWidth(kind, variant); i++) {
						g.drawImage(effectImages[0], tempX, posY, 0);
						tempX += getFrameWidth(kind, variant);
					}
					g.drawRegion(effectImages[0], 0, 0, moveIndex % getFrameWidth(kind, variant),
							effectImages[0].getHeight(), Sprite.TRANS_NONE, tempX, posY, 0);
					break;
				}
				// frame starts at 0 and ends the laser once it passes 5, so it is drawn six times;
				// state 1 ends it after the current drawing.
				frame++;
				if (frame > 5) {
					frame = 0;
					alive = false;
				}
				if (state == 1)
					alive = false;
				break;
			case 9:// egg
				switch (state) {
				case 0:
					g.drawImage(effectImages[0], posX, posY, 0);
					break;
				// Nothing in this class moves, draws or ends an egg in state 1.
				case 1:
					break;
				}
				break;
			case 10:// enemy bullets
				switch (variant) {
				case 0:
				case 2:
					// Variants 0 to 3 skip the first 40 source columns, matching getFrameWidth;
					// odd variants are mirrored.
					g.drawRegion(effectImages[0], 40, 0, effectImages[0].getWidth() - 40, effectImages[0].getHeight(),
							Sprite.TRANS_NONE, posX, posY, 0);
					break;
				case 1:
				case 3:
					g.drawRegion(effectImages[0], 40, 0, effectImages[0].getWidth() - 40, effectImages[0].getHeight(),
							Sprite.TRANS_MIRROR, posX, posY, 0);
					break;
				case 4:
				case 5:
					g.drawRegion(effectImages[0], 0, 0, 40, 26, Sprite.TRANS_ROT90, posX, posY, 0);
					break;
				case 6:
				case 7:
					g.drawRegion(effectImages[0], 0, 0, 40, 26, Sprite.TRANS_NONE, posX, posY, 0);
					break;
				}
				break;
			case 11:// split laser
				switch (state) {
				case 0:
					switch (variant) {
					case 0:// attacking
						// The attacking laser is a horizontal band across the screen, offset up
						// from the player by a quarter of the height Game reports for kind 9, with
						// one extra tile to cover any remainder.
						posX = 0;
						posY = PlayerY - Game.getFrameHeight((short) 9, 0) / 4;
						tempX = posX;
						for (int i = 0; i < GameCore.screenWidth / effectImages[0].getWidth() + 1; i++) {
							g.drawImage(effectImages[0], tempX, posY, 0);
							tempX += effectImages[0].getWidth();
						}
						break;
					case 1:// warning
						// The warning laser is a vertical column at the player's x. Each rotated
						// tile is as tall as the image is wide, so the cursor advances by the
						// width.
						posX = PlayerX - Game.getFrameWidth((short) 9, 0) / 4;
						posY = 0;
						tempY = 0;
						for (int i = 0; i < GameCore.screenHeight / effectImages[0].getWidth() + 1; i++) {
							g.drawRegion(effectImages[0], 0, 0, effectImages[0].getWidth(), effectImages[0].getHeight(),
									Sprite.TRANS_ROT90, posX, tempY, 0);
							tempY += effectImages[0].getWidth();
						}
						break;
					}
					// Both split lasers end after five renders, when frame passes 4.
					frame++;
					if (frame > 4) {
						frame = 0;
						alive = false;
					}
					break;
				}
				break;
			}
		}
	}

	/**
	 * Advances position and decides when an object ends. Called only from render, so objects move
	 * one step per drawn frame.
	 */
	private void update() {
		switch (kind) {
		case 0:// green neutron
		case 1:// green neutron
			// Only state 0 moves. Each path rises 10 pixels per tick: moveIndex 0 goes straight
			// up, 1 and 2 drift 1 pixel left or right, and 3 and 4 drift 3 pixels; any other value
			// leaves the shot in place.
			if (state == 0)
				switch (moveIndex) {
				case 0:
					posY -= 10;
					break;
				case 1:
					posX--;
					posY -= 10;
					break;
				case 2:
					posX++;
					posY -= 10;
					break;
				case 3:
					posX -= 3;
					posY -= 10;
					break;
				case 4:
					posX += 3;
					posY -= 10;
					break;
				}
			// The shot ends once it is fully above the screen or past either side.
			if (posY < -getFrameHeight(kind, variant))
				alive = false;
			if (posX < -getFrameWidth(kind, variant) || posX >= GameCore.screenWidth)
				alive = false;
			break;
		case 2:// lightning left
			// Beams last exactly as long as the game's laser flag stays set.
			if (!game.laserActive)
				alive = false;
			break;
		case 3:// gatling
			if (state == 0)
				posY -= 25;
			if (posY < -getFrameHeight(kind, variant))
				alive = false;
			if (posX < -getFrameWidth(kind, variant) || posX >= GameCore.screenWidth)
				alive = false;
			break;
		case 4:// lightning right
			if (!game.laserActive)
				alive = false;
			break;
		case 7:// enemy eggs (lasers)
			switch (state) {
			case 0:// flying
				// tempY is the fixed vertical speed of 6 pixels per tick.
				tempY = 6;
				switch (variant) {
				case 0:
					switch (moveIndex) {
					case 0:
						// The horizontal speed is drawn once, when moveIndex is 0, then kept in
						// tempX across calls; reset clears moveIndex so a reused egg gets a new
						// speed.
						tempX = game.random(6);
						moveIndex = 1;
						break;
					}
					posX -= tempX;
					posY += tempY;
					if (posX < -getFrameWidth(kind, variant))
						state = 1;
					// The ground line is one and a half player heights above the screen bottom.
					// Example: screen height 320 and player height 40 give 320 - 60 = 260.
					if (posY > GameCore.screenHeight - 3 * game.playerImage.getHeight() / 2) {
						state = 1;
					}
					break;
				case 1:
					switch (moveIndex) {
					case 0:
						tempX = game.random(6);
						moveIndex = 1;
						break;
					}
					posX += tempX;
					posY += tempY;
					if (posX > GameCore.screenWidth)
						state = 1;
					if (posY > GameCore.screenHeight - 3 * game.playerImage.getHeight() / 2) {
						state = 1;
					}
					break;
				case 2:
					switch (moveIndex) {
					case 0:
						tempX = game.random(6);
						moveIndex = 1;
						break;
					}
					posX += tempX;
					posY -= tempY;
					if (posX > GameCore.screenWidth)
						state = 1;
					if (posY < -getFrameHeight(kind, variant)) {
						state = 1;
					}
					break;
				case 3:
					switch (moveIndex) {
					case 0:
						tempX = game.random(6);
						moveIndex = 1;
						break;
					}
					posX -= tempX;
					posY -= tempY;
					if (posX < -getFrameWidth(kind, variant))
						state = 1;
					if (posY < -getFrameHeight(kind, variant)) {
						state = 1;
					}
					break;
				// Variants 4 to 7 move straight up, down, right or left at 6 pixels per tick with
				// no random component.
				case 4:
					posY -= tempY;
					if (posY < -getFrameHeight(kind, variant)) {
						state = 1;
					}
					break;
				case 5:
					posY += tempY;
					if (posY > GameCore.screenHeight - 3 * game.playerImage.getHeight() / 2) {
						state = 1;
						// Only the downward variant plays a sound when it reaches the ground line.
						game.playSound(5);
					}
					break;
				case 6:
					posX += tempY;
					if (posX > GameCore.screenWidth)
						state = 1;
					break;
				case 7:
					posX -= tempY;
					if (posX < -getFrameWidth(kind, variant))
						state = 1;
					break;
				}
				break;
			case 1:// blast
				// Ends the egg after the fourth blast frame drawn by render.
				if (timer == 4)
					alive = false;
				break;
			}
			break;
		case 9:// egg
			switch (state) {
			case 0:
				// Falls 6 pixels per tick and ends once its top passes the bottom of the screen.
				posY += 6;
				if (posY > GameCore.screenHeight)
					alive = false;
				break;
			case 1:
				break;
			}
			break;
		case 10:// bullets
			// Every variant moves 10 pixels per axis per tick: 0 down-left, 1 down-right, 2
			// up-right, 3 up-left, 4 up, 5 down, 6 right, 7 left. Each bullet ends as soon as it
			// passes an edge in its direction of travel.
			switch (variant) {
			case 0:// enemy bullets
				posX -= 10;
				posY += 10;
				if (posX < -getFrameWidth(kind, variant))
					alive = false;
				if (posY > GameCore.screenHeight)
					alive = false;
				break;
			case 1:// enemy bullets
				posX += 10;
				posY += 10;
				if (posX > GameCore.screenWidth)
					alive = false;
				if (posY > GameCore.screenHeight)
					alive = false;
				break;
			case 2:// enemy bullets
				posX += 10;
				posY -= 10;
				if (posX > GameCore.screenWidth)
					alive = false;
				if (posY < -getFrameHeight(kind, variant))
					alive = false;
				break;
			case 3:// enemy bullets
				posX -= 10;
				posY -= 10;
				if (posX < -getFrameWidth(kind, variant))
					alive = false;
				if (posY < -getFrameHeight(kind, variant))
					alive = false;
				break;
			case 4:// enemy bullets
				posY -= 10;
				if (posY < -getFrameHeight(kind, variant))
					alive = false;
				break;
			case 5:// enemy bullets
				posY += 10;
				if (posY > GameCore.screenHeight)
					alive = false;
				break;
			case 6:// enemy bullets
				posX += 10;
				if (posX > GameCore.screenWidth)
					alive = false;
				break;
			case 7:// enemy bullets
				posX -= 10;
				if (posX < -getFrameWidth(kind, variant))
					alive = false;
				break;
			}
			break;
		}
	}
}

/*
 * Drives two kinds of object through one state field. A flying rocket, in updateAndDraw, steps
 * toward the screen centre using moveToward, calls core.onHit on arrival and then plays a
 * five-frame blast before going inactive. A cloth piece, in drawAt, stays pinned to its enemy's
 * cell until launch makes it fall nine pixels per call, and it stops drawing once below the
 * screen. loadImages must run first because every drawing call reads the shared static images.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Rocket implements Renderable
{
	public boolean active;
	private GameCore core;
	public byte kind;
	public int variant;
	public int posX;
	public int posY;
	/**
	 * 0 flying or pinned, 1 blast or falling, 2 blast finished, 3 fallen off screen.
	 */
	public byte state;
	private int timer;
	/**
	 * Per-call step set by moveToward; both start at 0, so the rocket stays still until the first
	 * recompute.
	 */
	private int dx;
	private int dy;
	private int heading;
	public int direction;
	private byte frame;
	public static Image images[];
	// Cloth pieces in image 2, a strip of eight 16 x 8 pieces. offsets holds each variant's x,y
	// pair within its enemy's cell (16 and 17 are unused), regions each variant's source x, y,
	// width and height, yOffsets the y of variants 1 and 2 for animation rows 0 to 6.
	private static final int offsets[] = {
		6, -4, 6, -4, 6, -4, 6, -4, 6, -4, 6, -4, 6, -4, 6, -4, 0, 0, 6, -4
	};
	private static final int regions[] = {
		0, 0, 16, 8, 16, 0, 16, 8, 32, 0, 16, 8, 48, 0, 16, 8,
		64, 0, 16, 8, 80, 0, 16, 8, 96, 0, 16, 8, 112, 0, 16, 8
	};
	private static final int yOffsets[] = {
		-4, -5, -6, -7, -6, -5, -4
	};
	// The rocket's blast in image 1, five 32 x 32 frames side by side, centred on the rocket.
	private static final int blastFrames[][] = {
		{0, 0, 32, 32, -16, -16}, {32, 0, 32, 32, -16, -16}, {64, 0, 32, 32, -16, -16},
		{96, 0, 32, 32, -16, -16}, {128, 0, 32, 32, -16, -16}
	};

	public Rocket(int x, int y, byte kind, byte variant, GameCore game)
	{
		active = false;
		state = 0;
		direction = 0;
		// setPosition already sets active, state 0 and timer 0, so the kind 10 case below changes
		// nothing.
		setPosition(x, y);
		this.kind = kind;
		this.variant = variant;
		core = game;
		switch(this.kind)
		{
		case 10:
			state = 0;
			break;

		default:
			break;
		}
	}

	private void setPosition(int x, int y)
	{
		posX = x;
		posY = y;
		active = true;
		state = 0;
		timer = 0;
	}

	public static void loadImages(int stageIndex)
	{
		try
		{
			// Images 0 and 1 are loaded once and kept; image 2 is replaced on every call, loaded
			// for stages 30, 80 and 110 and cleared otherwise.
			if(images == null)
				images = new Image[3];
			if(images[0] == null)
				images[0] = Image.createImage("/egg_rocket.png");
			if(images[1] == null)
				images[1] = Image.createImage("/chicken_blast.png");
			switch(stageIndex)
			{
			case 30:
			case 80:
			case 110:
				images[2] = Image.createImage("/0_30/chick_cloths.png");
				break;

			default:
				images[2] = null;
				break;
			}
		}
		catch(Exception e)
		{
			// A failed load is printed and swallowed, so its slot stays null and later drawRegion
			// calls on it throw NullPointerException.
			System.out.println("Object initResources : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Only kind 11 has a size, a third of image 0's width; any other kind gives 0, and the blast
	 * uses this as its random spread.
	 */
	private static int frameWidth(short type)
	{
		switch(type)
		{
		case 11:
			return images[0].getWidth() / 3;
		}
		return 0;
	}

	private static int frameHeight(short type)
	{
		switch(type)
		{
		case 11:
			return images[0].getHeight();
		}
		return 0;
	}

	public final void updateAndDraw(Graphics g)
	{
		switch(state)
		{
		case 0:
			// timer reaches 2 on every second call, so the step is recomputed every other call but
			// applied on every call.
			if(++timer > 1)
			{
				timer = 0;
				if(moveToward(posX, posY, GameCore.screenWidth / 2, GameCore.screenHeight / 2, 3))
				{
					state = 1;
					frame = 0;
					core.onHit();
					// timer -1 makes the first blast frame last three calls instead of two; the
					// step below still runs once more on this call.
					timer = -1;
				}
			}
			posX += dx;
			posY += dy;
			// The sprite follows direction, not the heading set by moveToward. Each case draws one
			// half of image 0, centred, turned by a Sprite transform. Values 0, 5 and unlisted ones
			// draw nothing.
			switch(direction)
			{
			case 2:
				g.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_NONE, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 3:
				g.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_NONE, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 7:
				g.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT180, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 8:
				g.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT180, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 4:
				g.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT270, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 1:
				g.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT270, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 6:
				g.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT90, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 9:
				g.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT90, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
				break;

			case 5:
			default:
				break;
			}
			break;

		case 1:
			timer++;
			if(timer > 1)
			{
				if(frame == 4)
				{
					state = 2;
					active = false;
				} else
				{
					frame++;
				}
				timer = 0;
			}
			// Five copies of the frame are drawn, centred by the -16 offsets and scattered at
			// random; frame 4 still draws on the call that ends the blast, and later state 2 calls
			// draw nothing.
			for(int i = 0; i < 5; i++)
				g.drawRegion(images[1], blastFrames[frame][0], blastFrames[frame][1], blastFrames[frame][2], blastFrames[frame][3], Sprite.TRANS_NONE, posX + blastFrames[frame][4] + core.random(frameWidth(kind)), posY + blastFrames[frame][5] + core.random(frameHeight(kind)), 0);

			break;
		}
	}

	public final void drawAt(Graphics g, int cellLeft, int rowTop, int index)
	{
		// State 0 pins the piece to the cell's left edge on each call; after launch, state 1 keeps
		// the launch x and drops 9 pixels per call.
		switch(state)
		{
		case 0:
			posX = cellLeft;
			posY = 0;
			break;

		case 1:
			posY += 9;
			break;

		case 3:
			return;

		default:
			break;
		}
		// Each variant switches to state 3 once its y passes the screen height. images[2] must be
		// loaded, which happens only for stages 30, 80 and 110. Variants above 8 draw nothing.
		switch(variant)
		{
		case 0:
			if(rowTop + offsets[15] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[28], regions[29], regions[30], regions[31], Sprite.TRANS_NONE, posX + offsets[14], rowTop + offsets[15] + posY, 0);
			break;

		case 7:
			if(rowTop + offsets[1] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[0], regions[1], regions[2], regions[3], Sprite.TRANS_NONE, posX + offsets[0], rowTop + offsets[1] + posY, 0);
			break;

		case 8:
			if(rowTop + offsets[5] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[8], regions[9], regions[10], regions[11], Sprite.TRANS_NONE, posX + offsets[4], rowTop + offsets[5] + posY, 0);
			break;

		case 4:
			if(rowTop + offsets[3] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[4], regions[5], regions[6], regions[7], Sprite.TRANS_NONE, posX + offsets[2], rowTop + offsets[3] + posY, 0);
			break;

		case 5:
			if(rowTop + offsets[9] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[16], regions[17], regions[18], regions[19], Sprite.TRANS_NONE, posX + offsets[8], rowTop + offsets[9] + posY, 0);
			break;

		case 6:
			if(rowTop + offsets[11] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[20], regions[21], regions[22], regions[23], Sprite.TRANS_NONE, posX + offsets[10], rowTop + offsets[11] + posY, 0);
			break;

		case 3:
			if(rowTop + offsets[13] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			g.drawRegion(images[2], regions[24], regions[25], regions[26], regions[27], Sprite.TRANS_NONE, posX + offsets[12], rowTop + offsets[13] + posY, 0);
			break;

		case 2:
			if(rowTop + offsets[7] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			// index must be 0 to 13. Values 7 to 13 fold back to 5, 4, 3, 2, 1, 2, 1, so the piece
			// bobs between -4 and -7; for example index 9 becomes 3, and yOffsets[3] is -7. The
			// bottom test above uses the fixed -4 instead.
			switch(index)
			{
			case 7:
				index = 5;
				break;

			case 8:
				index = 4;
				break;

			case 9:
				index = 3;
				break;

			case 10:
				index = 2;
				break;

			case 11:
				index = 1;
				break;

			case 12:
				index = 2;
				break;

			case 13:
				index = 1;
				break;
			}
			g.drawRegion(images[2], regions[12], regions[13], regions[14], regions[15], Sprite.TRANS_NONE, posX + offsets[6], rowTop + yOffsets[index] + posY, 0);
			break;

		case 1:
			if(rowTop + offsets[19] + posY > GameCore.screenHeight)
			{
				state = 3;
				return;
			}
			switch(index)
			{
			case 7:
				index = 5;
				break;

			case 8:
				index = 4;
				break;

			case 9:
				index = 3;
				break;

			case 10:
				index = 2;
				break;

			case 11:
				index = 1;
				break;

			case 12:
				index = 2;
				break;

			case 13:
				index = 1;
				break;
			}
			// Same region as variant 2, mirrored, with its own x offset.
			g.drawRegion(images[2], regions[12], regions[13], regions[14], regions[15], Sprite.TRANS_MIRROR, posX + offsets[18], rowTop + yOffsets[index] + posY, 0);
			break;
		}
	}

	public final void launch(int x)
	{
		// Only a pinned piece can be launched; later calls do nothing.
		if(state == 0)
		{
			posX = x;
			state = 1;
		}
	}

	// Returns true once the target is within one step; otherwise recomputes the step and heading toward it.
	private boolean moveToward(int x1, int y1, int x2, int y2, int speed)
	{
		// Arrival compares the distances with the previous step times speed, so the first call,
		// with dx and dy at 0, returns true only at the exact target.
		int dx1 = Math.abs(x1 - x2);
		int dy1 = Math.abs(y1 - y2);
		if(dx1 <= Math.abs(dx * speed) && dy1 <= Math.abs(dy * speed))
			return true;
		dx = 0;
		dy = 0;
		// A minor axis above a tenth of the major gives 3s and 2s, a smaller nonzero one 4s and
		// 1s, and zero gives 4s and 0. From (0,0) to (120,60) at speed 3, dy1 is 60 > 12, so dx is
		// 9 and dy is 6.
		if(dx1 == dy1)
			dy = dx = (byte)(3 * speed);
		else
		if(dx1 > dy1)
		{
			if(dy1 > dx1 / 10)
			{
				dx = (byte)(3 * speed);
				dy = (byte)(2 * speed);
			} else
			if(dy1 != 0)
			{
				dx = (byte)(4 * speed);
				dy = (byte)(1 * speed);
			} else
			{
				dx = (byte)(4 * speed);
				dy = (byte)(0 * speed);
			}
		} else
		if(dx1 > dy1 / 10)
		{
			dy = (byte)(3 * speed);
			dx = (byte)(2 * speed);
		} else
		if(dx1 != 0)
		{
			dy = (byte)(4 * speed);
			dx = (byte)(1 * speed);
		} else
		{
			dy = (byte)(4 * speed);
			dx = (byte)(0 * speed);
		}
		// Magnitudes are still positive here; the quadrant sets heading and signs, and ties go to
		// the first matching branch. In the example the target is right and below, so heading is 9
		// and the step stays (9, 6).
		if(x2 >= x1 && y2 <= y1)
		{
			if(dy > 1 && dx < 2)
				heading = 2;
			else
			if(dx > 1 && dy < 2)
				heading = 6;
			else
				heading = 3;
			dx *= 1;
			dy *= -1;
		} else
		if(x2 >= x1 && y2 >= y1)
		{
			if(dy > 1 && dx < 2)
				heading = 8;
			else
			if(dx > 1 && dy < 2)
				heading = 6;
			else
				heading = 9;
			dx *= 1;
			dy *= 1;
		} else
		if(x2 <= x1 && y2 >= y1)
		{
			if(dy > 1 && dx < 2)
				heading = 8;
			else
			if(dx > 1 && dy < 2)
				heading = 4;
			else
				heading = 7;
			dx *= -1;
			dy *= 1;
		} else
		if(x2 <= x1 && y2 <= y1)
		{
			if(dy > 1 && dx < 2)
				heading = 2;
			else
			if(dx > 1 && dy < 2)
				heading = 4;
			else
				heading = 1;
			dx *= -1;
			dy *= -1;
		}
		return false;
	}

}

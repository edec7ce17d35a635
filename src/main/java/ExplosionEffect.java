/*
 * Animates a short explosion puff. The constructor places it on an enemy and picks a random drift,
 * then each draw call advances a frame, moves the puff and draws one cell of image 3. After ten
 * frames m_IsActive turns false.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ExplosionEffect
{

	public ExplosionEffect(Game enemy, int x, int y)
	{
		posX = 0;
		posY = 0;
		frame = 0;
		direction = 0;
		m_IsActive = false;
		// Types other than 0, 1, 2 and 10 leave the position at 0,0.
		switch(enemy.type)
		{
		case 10:
		case 0:
			// The puff sits a fifth of the frame width in from the left or the right edge, chosen
			// by comparing rocket.state with the enemy's horizontal middle; for a 50-wide frame at
			// x=100 it lands at 110 or 140.
			if(Game.core.rocket.state < x + Game.getFrameWidth((short)enemy.type, enemy.size) / 2)
			{
				posX = x + Game.getFrameWidth((short)enemy.type, enemy.size) / 5;
				posY = y + Game.getFrameHeight((short)enemy.type, enemy.size) / 3;
			} else
			if(Game.core.rocket.state >= x + Game.getFrameWidth((short)enemy.type, enemy.size) / 2)
			{
				posX = x + (Game.getFrameWidth((short)enemy.type, enemy.size) - Game.getFrameWidth((short)enemy.type, enemy.size) / 5);
				posY = y + Game.getFrameHeight((short)enemy.type, enemy.size) / 3;
			}
			break;

		case 1:
		case 2:
			posX = x + (Game.getFrameWidth((short)enemy.type, enemy.size) >> 1);
			posY = y + (Game.getFrameHeight((short)enemy.type, enemy.size) >> 1);
			break;
		}
		m_IsActive = true;
		frame = 0;
		// advance moves the puff only for directions 0 to 4; any other value leaves it in place.
		direction = (byte)Game.core.random(5);
	}

	public final void draw(Graphics g)
	{
		// Advancing first means the first draw shows frame 1. Frames 1 to 9 use the first five of
		// eleven cells, two frames each except cell 0, and frame 10 draws nothing.
		advance();
		if(frame < 2)
			g.drawRegion(Game.images[3], 0, 0, Game.images[3].getWidth() / 11, Game.images[3].getHeight(), Sprite.TRANS_NONE, posX, posY, 0);
		else
		if(frame < 4)
			g.drawRegion(Game.images[3], Game.images[3].getWidth() / 11, 0, Game.images[3].getWidth() / 11, Game.images[3].getHeight(), Sprite.TRANS_NONE, posX, posY, 0);
		else
		if(frame < 6)
			g.drawRegion(Game.images[3], (2 * Game.images[3].getWidth()) / 11, 0, Game.images[3].getWidth() / 11, Game.images[3].getHeight(), Sprite.TRANS_NONE, posX, posY, 0);
		else
		if(frame < 8)
			g.drawRegion(Game.images[3], (3 * Game.images[3].getWidth()) / 11, 0, Game.images[3].getWidth() / 11, Game.images[3].getHeight(), Sprite.TRANS_NONE, posX, posY, 0);
		else
		if(frame < 10)
			g.drawRegion(Game.images[3], (4 * Game.images[3].getWidth()) / 11, 0, Game.images[3].getWidth() / 11, Game.images[3].getHeight(), Sprite.TRANS_NONE, posX, posY, 0);
	}

	// Steps the animation and moves the effect every second frame in its direction.
	private void advance()
	{
		frame++;
		if(frame % 2 == 0)
		{
			switch(direction)
			{
			case 3:
				posX -= 10;
				posY -= 10;
				break;

			case 4:
				posX += 10;
				posY -= 10;
				break;

			case 1:
				posX += 10;
				posY += 10;
				break;

			case 0:
				posX -= 10;
				posY += 10;
				break;

			case 2:
				posY += 15;
				break;
			}
		}
		if(frame >= 10)
			m_IsActive = false;
	}

	public int posX;
	public int posY;
	public byte frame;
	public byte direction;
	public boolean m_IsActive;
}

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One enemy of the formation. Its frame is the sprite of its size, images 0 to 2 (big, medium,
 * small), whatever its type; image 3 is the explosion strip that ExplosionEffect cuts.
 */
public final class Game {
	public int type, size, posX, posY;
	public boolean alive;

	public static GameCore core;
	public static Image images[];

	public Game(int type, int size, int posX, int posY) {
		this.type = type;
		this.size = size;
		this.posX = posX;
		this.posY = posY;
		alive = true;
	}

	public static void loadImages() {
		try {
			// Loaded once and kept across levels.
			if (images == null) {
				images = new Image[4];
				images[0] = Image.createImage("/enemy_big.png");
				images[1] = Image.createImage("/enemy_medium.png");
				images[2] = Image.createImage("/enemy_small.png");
				images[3] = Image.createImage("/explosion.png");// eleven equal cells
			}
		} catch (Exception e) {
			System.out.println("Game initResources : " + e.toString());
			e.printStackTrace();
		}
	}

	public static int getFrameWidth(short type, int size) {
		return images[size].getWidth();
	}

	public static int getFrameHeight(short type, int size) {
		return images[size].getHeight();
	}

	public final void draw(Graphics g) {
		if (alive)
			g.drawImage(images[size], posX, posY, 0);
	}
}

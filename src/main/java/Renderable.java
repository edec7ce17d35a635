/**
 * Marks the objects that the game draws each frame, Enemy and Rocket. Nothing calls through it.
 */
public interface Renderable {
}

package game.raiden.com;

/**
 * Handed to each Scene when it is made. The scenes load and play their audio through Media, so it
 * holds nothing.
 */
public class MediaManager
{
}

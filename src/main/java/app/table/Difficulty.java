/*
 * Three difficulty levels, each holding an integer 0 to 2 returned by getValue.
 */
package app.table;

public enum Difficulty
{
	EASY(0),
	MEDIUM(1),
	HARD(2);

	public int gameType;

	private Difficulty(int gameType)
	{
		this.gameType = gameType;
	}

	public int getValue()
	{
		return gameType;
	}
}

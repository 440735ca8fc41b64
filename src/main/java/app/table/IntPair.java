/*
 * Two public mutable ints; the constructor takes them in first, second order.
 */
package app.table;

public class IntPair
{
	public int first;
	public int second;

	public IntPair(int fst, int sec)
	{
		second = sec;
		first = fst;
	}

}

/*
 * Holds an id in index and three values, each starting at 1005.
 */
package app.table;

public class Slots{
	public int index = -1;

	final public int values[] = new int[3];
	public Slots(int id){
		for(int i = 0; i < 3; i++){
			values[i] = 1005;
		}
		index = id;
	}
}

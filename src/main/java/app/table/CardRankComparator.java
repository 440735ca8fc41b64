/*
 * Orders cards by ascending rank for sorting, casting both arguments to Card; equal ranks compare
 * as zero.
 */
package app.table;

import java.util.Comparator;

public class CardRankComparator implements Comparator
{
    public final CardRowView cardRowView;

	public CardRankComparator(CardRowView cardRowView)
	{
		this.cardRowView = cardRowView;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		int first = ((Card)lhs).getRank();
		int last = ((Card)rhs).getRank();
		return (first > last ? 1 : (first < last ? -1 : 0));
	}
}

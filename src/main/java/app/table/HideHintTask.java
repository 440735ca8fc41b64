/*
 * Runnable that asks the row's owning table strategy to refresh hints when run.
 */
package app.table;

public class HideHintTask implements Runnable
{
	public final CardRowView cardRowView;
	public HideHintTask(CardRowView cardRowView)
	{
		this.cardRowView = cardRowView;
	}

	@Override
	public void run()
	{
		cardRowView.owner.refreshHints();
	}
}

/*
 * Keeps one player's seat and display name and shows the name in that seat's label.
 */
package app.table;

import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import utility.MyPreferanceManager;

public class PlayerNameHolder
{
	public int seat;
	public String name;
	public PlayingActivity activity;

	public PlayerNameHolder(PlayingActivity gc)
	{
		this.activity = gc;
		name = "";
		seat = -1;
	}

	/**
	 * The fallback runs only for a null name: seat 0 reads the saved user name, other seats get a
	 * fixed placeholder. The constructor's empty string is returned as is.
	 */
	public String getName()
	{
		String nm = name;
		if (nm == null)
		{
			if (seat == 0)
				nm = MyPreferanceManager.getUserName();// from pref
			else
				nm = "ARYAN";
		}
		return nm;
	}

	/**
	 * Only seats 0, 1 and 2 update a label; with the starting seat of -1 the name is only stored.
	 */
	@SuppressWarnings("WeakerAccess")
	public void setName(String name)
	{
		this.name = name;
		if (seat == 0)
			((TextView) activity.findViewById(R.id.tvNameBottom)).setText(name);
		else if (seat == 1)
			((TextView) activity.findViewById(R.id.tvNameRight)).setText(name);
		else if (seat == 2)
			((TextView) activity.findViewById(R.id.tvNameLeft)).setText(name);
	}
}

package com.ixledex.banglaquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Scorelist as one row with its rank, name and score.
 */
public class Customarrayadapter extends ArrayAdapter<Scorelist> {

	public Customarrayadapter(Context context, List<Scorelist> list) {
		super(context, R.layout.scorerow, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.scorerow, parent, false);
		}
		Scorelist item = getItem(position);
		((TextView) row.findViewById(R.id.tvrank)).setText(item.rank);
		((TextView) row.findViewById(R.id.tvname)).setText(item.name);
		((TextView) row.findViewById(R.id.tvscore)).setText(item.score);
		return row;
	}
}

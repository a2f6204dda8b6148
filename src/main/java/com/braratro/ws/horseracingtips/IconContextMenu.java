/*
 * Builds an AlertDialog from three parallel lists that addItem fills: each row shows an item's
 * text with its icon on the left. A tap on row n passes the nth action tag to the listener from
 * setOnClickListener. Items must be added before createMenu is called.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing icon and text items in the order they are added; a tap on an item hands its
 * action tag to the click listener.
 */
public class IconContextMenu {

	public interface IconContextMenuOnClickListener {
		public abstract void onClick(int menuId);
	}

	private Activity RootAct;
	/**
	 * The three lists stay index-aligned because addItem appends one entry to each, so a dialog
	 * row position indexes all of them.
	 */
	private List<String> ItemText = new ArrayList<String>();
	private List<Drawable> ItemIcon = new ArrayList<Drawable>();
	private List<Integer> ItemAction = new ArrayList<Integer>();
	/**
	 * Stays null until setOnClickListener is called, and taps are then not passed on.
	 */
	private IconContextMenuOnClickListener clickHandler = null;

	public IconContextMenu(Activity act, int id) {
		RootAct = act;
	}

	/**
	 * Both resources are resolved right away, so both ids must exist. The third item added becomes
	 * row 2 and carries its own actionTag.
	 */
	public void addItem(Resources res, int textResourceId, int imageResourceId, int actionTag) {
		ItemText.add(res.getString(textResourceId));
		ItemIcon.add(res.getDrawable(imageResourceId));
		ItemAction.add(actionTag);
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		clickHandler = listener;
	}

	public Dialog createMenu(String menuTitle) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(RootAct, android.R.layout.select_dialog_item, android.R.id.text1, ItemText) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) super.getView(position, convertView, parent);
				// Takes the icon at the same position as the text the superclass bound and puts it
				// left of the label. The gap of 16 is in pixels.
				tv.setCompoundDrawablesWithIntrinsicBounds(ItemIcon.get(position), null, null, null);
				tv.setCompoundDrawablePadding(16);
				return tv;
			}
		};

		return new AlertDialog.Builder(RootAct)
				.setTitle(menuTitle)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's position, so it picks the tag added with that
						// row.
						if (clickHandler != null)
							clickHandler.onClick(ItemAction.get(which));
					}
				})
				.create();
	}
}

/*
 * Styles and wires the three-tab bar (tips, HKJC, news) inside whatever activity layout is
 * current. The constructor fixes which tab is drawn as selected, and showMenu then looks up the
 * tab views by id, so it must run after the activity's content view containing those ids has been
 * set, as TipsView does. Each tab click hands navigation to GlobalMenu with the matching menu
 * string id.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabMenu {
	
	/**
	 * Selected tab: 1 is tips, 2 is HKJC, 3 is news; any other value highlights no tab.
	 */
	int OverTabNo = 0;
	
	public TabMenu(int overTab) {
		this.OverTabNo = overTab;
	}
	
    public void showMenu(Activity act) {
        //Tab Menu
        LinearLayout tabTips, tabHKJC, tabNews;
        tabTips = (LinearLayout) act.findViewById(R.id.tabTips);
        tabHKJC = (LinearLayout) act.findViewById(R.id.tabHKJC);
        tabNews = (LinearLayout) act.findViewById(R.id.tabNews);

        TextView lblTips = (TextView) act.findViewById(R.id.lblTips);
        TextView lblHKJC = (TextView) act.findViewById(R.id.lblHKJC);
        TextView lblNews = (TextView) act.findViewById(R.id.lblNews);

        ImageView imgTips = (ImageView) act.findViewById(R.id.imgTips);
        ImageView imgHKJC = (ImageView) act.findViewById(R.id.imgHKJC);
        ImageView imgNews = (ImageView) act.findViewById(R.id.imgNews);

        // Every label is first reset to the light blue colour and its text, so the switch below
        // only has to recolour the one selected tab. Icons are not reset here and keep whatever
        // the layout gives them.
        lblTips.setTextColor(act.getResources().getColor(R.color.bg_blue_light));
        lblTips.setText(R.string.mainmenu_tips);
        lblHKJC.setTextColor(act.getResources().getColor(R.color.bg_blue_light));
        lblHKJC.setText(R.string.mainmenu_hkjc);
        lblNews.setTextColor(act.getResources().getColor(R.color.bg_blue_light));
        lblNews.setText(R.string.mainmenu_news);
        
        // Example: new TabMenu(2) leaves tips and news blue, turns the HKJC label green and swaps
        // in its highlighted horse icon.
        switch(this.OverTabNo) {
        case 1:
            lblTips.setTextColor(act.getResources().getColor(R.color.bg_green_light));
            imgTips.setImageResource(R.drawable.icon_hot_over);
        	break;
        case 2:
            lblHKJC.setTextColor(act.getResources().getColor(R.color.bg_green_light));
            imgHKJC.setImageResource(R.drawable.icon_horse_o);
        	break;
        case 3:
            lblNews.setTextColor(act.getResources().getColor(R.color.bg_green_light));
            imgNews.setImageResource(R.drawable.icon_news_o);
        	break;
        }

        tabTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The activity is taken from the clicked view's context, so this relies on the tab
            	// views having been inflated with the Activity itself as their context.
            	Activity rootAct = (Activity) v.getContext();
	            // No menu item is passed; the string resource id alone tells GlobalMenu which
	            // screen to open.
	            GlobalMenu.onOptionsItemSelected(null, rootAct, R.string.mainmenu_tips);
            }
        });

        tabHKJC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Activity rootAct = (Activity) v.getContext();
	            GlobalMenu.onOptionsItemSelected(null, rootAct, R.string.mainmenu_hkjc);            	
            }
        });

        tabNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Activity rootAct = (Activity) v.getContext();
	            GlobalMenu.onOptionsItemSelected(null, rootAct, R.string.mainmenu_news);            	
            }
        });
        
    }

}

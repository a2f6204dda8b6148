/*
 * Builds the horse tips screen: LoadView binds the layout's widgets, copies the race and horse IDs
 * from GlobalVar, fills the screen with AssignData and adds a banner ad. AssignData reads one
 * horse from RaceHandler and draws two charts into bitmaps: a five-point pentagon for the horse's
 * rates and a line chart of its ratings. LoadView must run first, because every other method uses
 * the widgets and RootAct it sets. A horizontal swipe calls loadNextHorse, which finds the
 * neighbouring "RR_HH" key in GlobalVar.TipHorse, writes it back to GlobalVar and asks GlobalMenu
 * to show the screen again.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braratro.ws.horseracingtips.api.HKJCHandler;
import com.braratro.ws.horseracingtips.api.HORSE;
import com.braratro.ws.horseracingtips.api.RACE;
import com.braratro.ws.horseracingtips.api.RaceHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Every widget field stays null until LoadView binds it, so no other method may run before
 * LoadView.
 */
public class TipsHorseView {

	LinearLayout lvHorseDetail;
	ScrollView svTop;
	
	TextView datName ;
	ImageView datHorseColor;
	ImageView datStarRate;
	ImageView datStatsImg;
	
	TableLayout tblInfoList ;
	TextView datNewsExpert ;
	
	LinearLayout StatsBox;
	TextView datStatsTitle;
	TextView datStatsHorse ;
	TextView datStatsDraw ;
	TextView datStatsJockey ;

	LinearLayout LastRunBox;
	TextView datLastRunDate ;
	TextView datLastRunWide ;
	TextView datLastRun ;

	TextView datCommentDate ;
	TextView datComment;
	TextView lblRemark;

	ImageView chartRating;
	
	/**
	 * Set by LoadView and used later for window size, resources, dialogs and screen changes from
	 * loadNextHorse.
	 */
	private Activity RootAct = null; 
	private String TAG = "HRT_NewsView";
	/**
	 * Copied from GlobalVar in LoadView. AssignData decrements it to index the race list, so after
	 * AssignData it holds one less than the race shown.
	 */
	private int RaceID = 0;
	private int HorseID = 0;
	/**
	 * A new dialog is created on each tap of the stats image, and the dismiss button closes
	 * whichever dialog was created last.
	 */
	Dialog settingsDialog;
	
	private AdView adView = null;

	/**
	 * Order matters here: the content view must be set before findViewById, RootAct before
	 * AssignData, and the IDs copied before AssignData reads them.
	 */
	public void LoadView(Activity act){		
		act.setContentView(R.layout.view_tips_horse); 
		RootAct = act;
		
		
		lvHorseDetail = (LinearLayout) act.findViewById(R.id.lvHorseDetail);
		svTop = (ScrollView) act.findViewById(R.id.svTop);
		
		datName  = (TextView) act.findViewById(R.id.datName );
		datHorseColor = (ImageView) act.findViewById(R.id.datHorseColor);
		datStarRate = (ImageView) act.findViewById(R.id.datStarRate);
		datStatsImg = (ImageView) act.findViewById(R.id.datStatsImg);
	
		tblInfoList  = (TableLayout) act.findViewById(R.id.tblInfoList );
		datNewsExpert  = (TextView) act.findViewById(R.id.datNewsExpert );

		StatsBox = (LinearLayout) act.findViewById(R.id.StatsBox );
		datStatsTitle = (TextView) act.findViewById(R.id.datStatsTitle);
		datStatsHorse = (TextView) act.findViewById(R.id.datStatsHorse);
		datStatsDraw  = (TextView) act.findViewById(R.id.datStatsDraw );
		datStatsJockey = (TextView) act.findViewById(R.id.datStatsJockey);
		
		LastRunBox = (LinearLayout) act.findViewById(R.id.LastRunBox );
		datLastRunDate = (TextView) act.findViewById(R.id.datLastRunDate);
		datLastRunWide = (TextView) act.findViewById(R.id.datLastRunWide);
		datLastRun = (TextView) act.findViewById(R.id.datLastRun);

		datCommentDate = (TextView) act.findViewById(R.id.datCommentDate);
		datComment = (TextView) act.findViewById(R.id.datComment);
		lblRemark  = (TextView) act.findViewById(R.id.lblRemark );
		
		chartRating = (ImageView) act.findViewById(R.id.chartRating);

		TabMenu tab = new TabMenu(0);
		tab.showMenu(act);
		
		// GlobalVar holds the selection made on the previous screen, or the one written by
		// loadNextHorse before the screen is shown again.
		RaceID = GlobalVar.RaceID;
		HorseID = GlobalVar.HorseID;
		
		// Uses the base context for resources and the database. RootAct is already set, which
		// AssignData needs for the window size.
		AssignData(act.getBaseContext());
		
		////// == Add Adview ==  ///////
		adView = new AdView(act.getApplicationContext());
		// The ad view is built with the application context and appended to the lvAdView container
		// below the content.
		adView.setAdUnitId(GlobalVar.AdmobIDBanner);
		adView.setAdSize(AdSize.BANNER);
		LinearLayout lvAdView = (LinearLayout) act.findViewById(R.id.lvAdView);
		lvAdView.addView(adView);
		  
		// Requests from the emulator and the listed devices are marked as test requests.
		AdRequest adRequest = new AdRequest.Builder()
		   	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		   	.addTestDevice("357841034223178")
		   	.addTestDevice("356489055246438")
		   	.addTestDevice("351522050842168")
		   	.build();
		adView.loadAd(adRequest);
		
		////// == Scroll View OnSwipe  ///////
		svTop.setOnTouchListener(new ScrollViewSwipeDetector(RootAct) {
		    // A right-to-left swipe passes true, which moves forward to the next key in the sorted
		    // tip list.
		    public void onRightToLeftSwipe() {
		    	// Disables scrolling so the swipe does not also scroll the page while the next
		    	// screen loads. loadNextHorse enables it again when no screen is loaded.
		    	svTop.setEnabled(false);
				loadNextHorse(true);
		    }  
		    // A left-to-right swipe passes false, which moves back to the previous key.
		    public void onLeftToRightSwipe() {
		    	svTop.setEnabled(false);
				loadNextHorse(false);
		    }         
		});
	}
	
	/**
	 * Fills every section only when the horse exists and has a non-empty name. The rating chart at
	 * the end is checked separately, so it can still be drawn for a horse whose name is empty.
	 */
	private void AssignData(Context context){			
		RaceHandler  raceDB =  new RaceHandler(context);
		HORSE Horse = raceDB.getHorse(RaceID, HorseID);
		
		if(Horse != null && !Horse.getHorseName().equals("")){
			
	        // The stats image is square, half the screen width, capped at 350 px. For example, a
	        // 1080 px screen gives 540, cut to 350, and a 480 px screen gives 240.
	        int StatsImg_Width = RootAct.getWindowManager().getDefaultDisplay().getWidth()/2;
	        if(StatsImg_Width > 350 ){
	        	StatsImg_Width = 350;
	        }
			
			HKJCHandler HKJC = new HKJCHandler();
			datHorseColor.setImageBitmap(HKJC.getHorseColor(context, Horse.getHorseCode()));
			
			//show Horse Info
			int[] lblTitleList = {R.string.lbl_draw,R.string.lbl_jockey,R.string.lbl_trainer,R.string.lbl_actweight,R.string.lbl_hrweight,R.string.lbl_lastsix};
			// A weight of zero or less shows as "-" rather than as a number.
			String datHrWeight = "-";
			if(Horse.getHorseWeight() > 0 ){
				datHrWeight = "" + Horse.getHorseWeight();
			}
			String[] datValueList = {"" + Horse.getDraw(),"" + Horse.getJockeyName(),"" + Horse.getTrainerName(),"" + Horse.getWeight(),"" + datHrWeight,"" + Horse.getLastSixRuns()};
			// Labels and values are matched by index, and the loop stops at the shorter array.
			// Each pair becomes one inflated tr_tips_horse row appended to the table.
			for(int j=0; j<lblTitleList.length && j<datValueList.length; j++) {
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				TableRow tr = (TableRow) layoutInflater.inflate(R.layout.tr_tips_horse, null);
				TextView lblTitle = (TextView) tr.findViewById(R.id.lblTitle);
				TextView datValue = (TextView) tr.findViewById(R.id.datValue);
				lblTitle.setText(lblTitleList[j] );
				datValue.setText(datValueList[j] );
				tblInfoList.addView(tr);
			}  
			
			int starImgID =  Utils.getStarRating(Horse.getStarRating());
			datStarRate.setBackgroundResource(starImgID);
			
			String title = String.format(RootAct.getResources().getString(R.string.lbl_horse_title) ,
					Horse.getRaceID() , Horse.getHorseID() , Horse.getHorseName() );
			datName.setText(title);

			// The race list is read by RaceID - 1, so race ID 3 reads element 2. The field keeps
			// the lowered value.
			RaceID--;
			RACE aRace = raceDB.getRaceList().get(RaceID);
			String track = "";
			// Only the AWT track value gets the AWT label; every other track value is labelled
			// turf.
			if(aRace.getRaceTrack().equals(GlobalVar.TrackAWT)){
				track = context.getResources().getString(R.string.lbl_awt);
			}else{
				track = context.getResources().getString(R.string.lbl_turf);
			}
			title = GlobalVar.RaceVenue + "  "+
			track + "  "+  
			aRace.getDistance() +
			context.getResources().getString(R.string.lbl_meter) + "  "+  
			context.getResources().getString(R.string.lbl_place_stats);
			datStatsTitle.setText(title);

			title = String.format(context.getResources().getString(R.string.lbl_stats_order)
					,Horse.getPlaceRateST(),Horse.getPlaceRateND(),Horse.getPlaceRateRD(),Horse.getPlaceRateTH(),Horse.getPlaceRateTTL()  ); 
			// With a total of zero, all five values show as "-". All counts are then 0, so each
			// span below uses the shorter offset.
			if(Horse.getPlaceRateTTL() == 0 ){
				title = String.format(context.getResources().getString(R.string.lbl_stats_order)
						,"-","-","-","-","-"  ); 
			}

			// The spans colour fixed-width slices of the formatted text: gold, silver, bronze,
			// blue, then teal. Their positions assume that each count has one or two digits.
			Spannable spannable = null;
			int x = 0;
			int y = 6;
			spannable = new SpannableString(title);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#C48003")),
					x , y, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // gold
			
			// A count of 10 or more prints one more digit, so the next span starts one
			// character later. For example, ST=12 puts the silver span at 9 to 15, and ST=3 puts
			// it at 8 to 14.
			x = (Horse.getPlaceRateST() >= 10)? 9 : 8;
			y = x + 6;
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B3BA")),
					x , y, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // silver
			
			// Each later span starts 2 characters after the previous span ends, or 3 when the
			// count before it is 10 or more.
			x = (Horse.getPlaceRateND() >= 10)? y + 3 : y + 2;
			y = x + 6;
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#794209")),
					x , y, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // bronze

			x = (Horse.getPlaceRateRD() >= 10)? y + 3 : y + 2;
			y = x + 6;
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0099CC")),
					x , y, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // blue
			
			x = (Horse.getPlaceRateTH() >= 10)? y + 3 : y + 2;
			y = x + 6;
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#669999")),
					x , title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); // teal, up to the end

			datStatsHorse.setText(spannable);
			
			// Integer percentage, truncated, and skipped when the total is zero to avoid division
			// by zero. For example, 3 of 7 gives 300 / 7 = 42, shown as " 3 / 7 =  42%".
			if(Horse.getPlaceRateDrawTTL() > 0 ){
				int p = (Horse.getPlaceRateDraw() * 100) / Horse.getPlaceRateDrawTTL();
				title = String.format(" %s / %s =  %d%s" , 
						Horse.getPlaceRateDraw() , Horse.getPlaceRateDrawTTL() ,p,"%");
				datStatsDraw.setText(Html.fromHtml(title));
			}else{
				datStatsDraw.setText("-");
			}

			if(Horse.getPlaceRateJockeyTTL() > 0 ){
				int p = ( Horse.getPlaceRateJockey() * 100) / Horse.getPlaceRateJockeyTTL();
				title = String.format(" %s / %s =  %d%s" , 
						Horse.getPlaceRateJockey() , Horse.getPlaceRateJockeyTTL() ,p,"%");
				datStatsJockey.setText(Html.fromHtml(title));
			}else{
				datStatsJockey.setText("-");
			}
			
			datNewsExpert.setText(Horse.getNewsExpert());
			
			// The last-run box is filled only when there is a last-run comment; otherwise it is
			// hidden.
			if(!Horse.getLastRunComment().equals("")){
				title = "" + context.getResources().getString(R.string.lbl_hr_lastrun) + " ("+Horse.getLastRunTS()+") ";
				datLastRunDate.setText(title);
				title = "";
				if(Horse.isLastRunHigh()){
					title = title + context.getResources().getString(R.string.lbl_high_recommand) + "<br/>";
				}
				title += context.getResources().getString(R.string.lbl_hr_runposition) + ": " + Horse.getLastRunPosition() +
						"<br>" + context.getResources().getString(R.string.lbl_hr_runwide) + ": " + Horse.getLastRunWides();
				// HTML rendering collapses runs of spaces, so each space becomes two non-breaking
				// spaces to keep the spacing visible.
				title = title.replace(" ", "&nbsp;&nbsp;");
				datLastRunWide.setText(Html.fromHtml(title));
				datLastRun.setText(Horse.getLastRunComment());
			}else{
				LastRunBox.setVisibility(View.GONE);
			}

			title = "" + context.getResources().getString(R.string.lbl_hr_comment) + " ("+Horse.getCommentTS()+") ";
			datCommentDate.setText(title);
			datComment.setText(Horse.getComment());


			String strRemark = "";
			// English remarks are shown only when the language equals strLangEN; any other
			// language value gets the Chinese text.
			if(GlobalVar.strLang.equals(GlobalVar.strLangEN) ){
				strRemark = "<br/>Remark :"; 
				strRemark = strRemark + "<br/>1) Last Run Reminder"; 
				strRemark = strRemark + "<br/> Horse  represents worthy of notice in the race day."; 
				strRemark = strRemark + "<br/>"; 
				strRemark = strRemark + "<br/>2)  Running Position"; 
				strRemark = strRemark + "<br/> list out horse' position in every section."; 
				strRemark = strRemark + "<br/>"; 
				strRemark = strRemark + "<br/>3)  Wide(s) while running"; 
				strRemark = strRemark + "<br/>1=1 wide (rail) 2=2 wides 3=3 wides 4=4 wides 5+=5 wides or above"; 
				strRemark = strRemark + "<br/>When gauging the 1000M straight races, the stand side rails will be used as a norm, i.e. closest to the stand side rail is 1-wide.";
				strRemark = strRemark + "<br/>";
				strRemark = strRemark + "<br/>4) Comments on Running"; 
				strRemark = strRemark + "<br/>comment horse of  last racing result"; 
				strRemark = strRemark + "<br/>";
				strRemark = strRemark + "<br/>5) Newspaper Tips"; 
				strRemark = strRemark + "<br/>collect tips from local newspaper (display in chinese name)."; 
				strRemark = strRemark + "<br/>";
				strRemark = strRemark + "<br/>6) Place Stats"; 
				strRemark = strRemark + "<br/>calculate the placing rates"; 
				strRemark = strRemark + "<br/>"; 
			}
			else{
				strRemark = "<br/>備註 :"; 
				strRemark = strRemark + "<br/>1) 上仗備忘<br/>節錄上次賽日精選馬匹，特別值得參考。"; 
				strRemark = strRemark + "<br/>"; 
				strRemark = strRemark + "<br/>2)  沿途走位<br/>馬匹每段距離之名次。"; 
				strRemark = strRemark + "<br/>"; 
				strRemark = strRemark + "<br/>3)  沿途疊數<br/>1=一疊(貼欄) 2=二疊 3=三疊 4=四疊 5+=五疊或以上<br/>當評估1000米直路賽時，近看台之外欄將被用作參考指標，即最貼近外欄為第一疊";
				strRemark = strRemark + "<br/>";
				strRemark = strRemark + "<br/>4) 走勢評述<br/>簡述馬匹上仗表現。"; 
				strRemark = strRemark + "<br/>"; 
				strRemark = strRemark + "<br/>5) 馬經貼士<br/>於賽事當日統計各大馬經之推介貼士。"; 
				strRemark = strRemark + "<br/>"; 
				strRemark = strRemark + "<br/>6) 入位統計<br/>入位指馬匹進入三甲，位置派彩"; 
				strRemark = strRemark + "<br/>"; 
			}

			lblRemark.setText(Html.fromHtml(strRemark));
	        
	        //calculate ratio
	        float PointA = calFloat(Horse.getRate_VTD()); 
	        float PointB = calFloat(Horse.getRate_Year());
	        float PointC = calFloat(Horse.getRate_Draw());
	        float PointD = calFloat(Horse.getRate_Trainer());
	        float PointE = calFloat(Horse.getRate_Jockey());
	        
			// Width is passed for both sides, so the pentagon is drawn on a square bitmap.
			drawStats(context,StatsImg_Width,StatsImg_Width,
					PointA,PointB,PointC,PointD,PointE);
			datStatsImg.setClickable(true);
			datStatsImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					settingsDialog = new Dialog(RootAct);
					settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					// The dialog content is inflated from R.drawable.full_image, and btnDismiss is
					// looked up inside it.
					settingsDialog.setContentView(RootAct.getLayoutInflater().inflate(R.drawable.full_image,null));
					Button btnDismiss = (Button) settingsDialog.findViewById(R.id.btnDismiss);
					if(settingsDialog != null && btnDismiss != null){
						btnDismiss.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								settingsDialog.dismiss();
							}
						});
					}
					settingsDialog.show();
				}
			});
			
		}
		
		//show Rating 
		if(Horse != null && Horse.getRatingList() != null ){
	        // The rating chart spans the full screen width and half its height, rounded. For
	        // example, a 1920 px tall screen gives 960.
	        int W = RootAct.getWindowManager().getDefaultDisplay().getWidth();
	        int H = (int) Math.round(RootAct.getWindowManager().getDefaultDisplay().getHeight()*0.5);
			drawRatingStats(context,W,H,Horse.getRatingList());
		}
	}
	
	/**
	 * Shows icon_desc_stats in a title-less dialog with a transparent background that fills the
	 * window. Its dismiss listener does nothing.
	 */
	public void showImage() {
		Dialog builder = new Dialog(RootAct);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
		    @Override
		    public void onDismiss(DialogInterface dialogInterface) {
		    }
		});	
		ImageView imageView = new ImageView(RootAct);
		imageView.setBackgroundResource(R.drawable.icon_desc_stats);
		builder.addContentView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		builder.show();
    }
  
	/**
	 * Null input throws at equals, and a non-numeric string throws NumberFormatException from
	 * Float.valueOf. Only the empty string is mapped to 0.
	 */
	private float calFloat(String rate){
		float res = 0;
		if(!rate.equals("")){
			res = Float.valueOf(rate) / (float) 100;
		}
		return res;
	}
	
	/**
	 * Draws onto a fresh bitmap that is already attached to datStatsImg. First comes a filled
	 * background, then a green cross through the middle, then a gray pentagon at full scale. Last
	 * comes a red filled pentagon whose vertices A (top), B (upper right), C (lower right), D
	 * (lower left) and E (upper left) are each pulled toward the centre by their fraction.
	 */
	private void drawStats(Context context,int Width, int Height,
			float PointA,float PointB,float PointC,float PointD,float PointE){
		
		int W = Width;
		int H = Height;
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);		
        Canvas canvas = new Canvas(bitmap);
        datStatsImg.setImageBitmap(bitmap);
        
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.bg_yellow_light));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(5);
        float leftx =  0;
        float topy =  0;
        float rightx =  (float) Width;
        float bottomy = (float) Height;
		canvas.drawRect(leftx, topy, rightx, bottomy, paint);
		
		Paint paint1 = new Paint();
		paint1.setColor(Color.GREEN);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(2);
		//x-line
		float startX = 0;
        float startY = Height / 2;
        float stopX = Width;
        float stopY = Height / 2;
		canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
		//y-line
		startX = Width / 2;
        startY = 0;
        stopX = Width / 2;
        stopY = Height ;
		canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
		
		// center_pt is used for both X and Y, so the shape is centred only when Height equals
		// Width, as AssignData passes. At 350 px, the top vertex sits at 175 - 128.45 = 46.55, and
		// the upper-right vertex at x = 175 + 135.3 = 310.3, y = 175 - 30.1 = 144.9.
		float center_pt = (float) (Width / 2);
		float up_line = (float) (Width * 0.773);
		float dn_line = (float) (Width * 0.476);
		float up_X = (float) (Width * 0.367);
		float up_Y = (float) (Height * 0.086);
		float dn_Y = (float) (Height * 0.367);
		
		Path PerfectPath = new Path();  
		float X_1 , Y_1 , X_2 , Y_2 , X_3 , Y_3 , X_4 , Y_4 , X_5 , Y_5 ;
					X_1 = center_pt; Y_1 = center_pt - up_X;
		X_2 = center_pt + (up_line/2); Y_2 = center_pt - up_Y;
		X_3 = center_pt + (dn_line/2); Y_3 = center_pt + dn_Y;
		X_4 = center_pt - (dn_line/2); Y_4 = center_pt + dn_Y;
		X_5 = center_pt - (up_line/2); Y_5 = center_pt - up_Y;
	
		PerfectPath.moveTo(X_1, Y_1);
		PerfectPath.lineTo(X_2, Y_2);
		PerfectPath.lineTo(X_3, Y_3);
		PerfectPath.lineTo(X_4, Y_4);
		PerfectPath.lineTo(X_5, Y_5);
		PerfectPath.lineTo(X_1, Y_1); 
		
		Paint paint2 = new Paint();  
		paint2.setColor(Color.GRAY);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(2);
		canvas.drawPath(PerfectPath, paint2); 
		
					// Each vertex is scaled along its line from the centre. For example, at 350 px
					// with PointA = 0.5, Y_1 = 175 - 128.45 * 0.5 ≈ 110.8. With a fraction of 0, a
					// vertex collapses onto the centre.
					X_1 = center_pt; Y_1 = center_pt - (up_X * PointA);
		X_2 = center_pt + (up_line/2) * PointB; Y_2 = center_pt - (up_Y * PointB);
		X_3 = center_pt + (dn_line/2) * PointC; Y_3 = center_pt + (dn_Y * PointC);
		X_4 = center_pt - (dn_line/2) * PointD; Y_4 = center_pt + (dn_Y *PointD);
		X_5 = center_pt - (up_line/2) * PointE; Y_5 = center_pt - (up_Y * PointE);
		
		Paint paint3 = new Paint();  
		paint3.setColor(Color.RED);
		paint3.setStyle(Paint.Style.FILL_AND_STROKE);
		paint3.setStrokeWidth(2);

		Path path = new Path();
		path.moveTo(X_1, Y_1);
		path.lineTo(X_2, Y_2);
		path.lineTo(X_3, Y_3);
		path.lineTo(X_4, Y_4);
		path.lineTo(X_5, Y_5);
		path.lineTo(X_1, Y_1); 
		
		canvas.drawPath(path, paint3);		
	}
	
	/**
	 * Same chart on fixed coordinates for a 256 px square, with a green background. Here only
	 * vertex A moves vertically; B to E keep fixed Y values and scale only in X.
	 */
	private void drawStatsORG(Context context,int Width, int Height,
			float PointA,float PointB,float PointC,float PointD,float PointE){
		
		int W = Width;
		int H = Height;
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);		
        Canvas canvas = new Canvas(bitmap);
        datStatsImg.setImageBitmap(bitmap);
        
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(5);
        float leftx =  0;
        float topy =  0;
        float rightx =  (float) Width;
        float bottomy = (float) Height;
		canvas.drawRect(leftx, topy, rightx, bottomy, paint);
		
		Paint paint1 = new Paint();
		paint1.setColor(Color.GRAY);
		paint1.setStyle(Paint.Style.FILL_AND_STROKE);
		paint1.setStrokeWidth(1);
		//x-line
		float startX = 0;
        float startY = Height / 2;
        float stopX = Width;
        float stopY = Height / 2;
		canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
		//y-line
		paint1.setColor(Color.GRAY);
		paint1.setStyle(Paint.Style.FILL_AND_STROKE);
		paint1.setStrokeWidth(1);
		startX = 128;
        startY = 0;
        stopX = 128;
        stopY = 256;
		canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
		
		float center_pt = 128;
		float up_line = 198 ;
		float dn_line = 122 ;
		float up_X = 94 ;
		float up_Y = 106 ;
		float dn_Y = 222 ;
		float X_1 , Y_1 , X_2 , Y_2 , X_3 , Y_3 , X_4 , Y_4 , X_5 , Y_5 ;
					X_1 = center_pt; Y_1 = center_pt - (up_X * PointA);
		X_2 = center_pt + (up_line/2) * PointB; Y_2 = up_Y;
		X_3 = center_pt + (dn_line/2) * PointC; Y_3 = dn_Y;
		X_4 = center_pt - (dn_line/2) * PointD; Y_4 = dn_Y;
		X_5 = center_pt - (up_line/2) * PointE; Y_5 = up_Y;
	
		
		Paint paint2 = new Paint();
		paint2.setColor(Color.RED);
		paint2.setStyle(Paint.Style.FILL_AND_STROKE);
		paint2.setStrokeWidth(2);

		Path path = new Path();
		path.moveTo(X_1, Y_1);
		path.lineTo(X_2, Y_2);
		path.lineTo(X_3, Y_3);
		path.lineTo(X_4, Y_4);
		path.lineTo(X_5, Y_5);
		path.lineTo(X_1, Y_1); 
		
		canvas.drawPath(path, paint2);		
	}
  
	/**
	 * Draws a line chart of the ratings. The axes sit xy = 30 px in from the left and bottom, and
	 * the points are spaced evenly from the y-axis. A blue line marks the rounded average, and red
	 * segments join consecutive ratings.
	 */
	private void drawRatingStats(Context context,int Width, int Height, float[] RatingList){

		int xy = 30;
		int W = Width;
		int H = Height;
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);		
        Canvas canvas = new Canvas(bitmap);
        chartRating.setImageBitmap(bitmap);
        
        Paint paint = new Paint();
        paint.setColor(Color.argb(80, 200, 200, 200));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(5);
        float leftx =  0;
        float topy =  0;
        float rightx =  (float) Width;
        float bottomy = (float) Height;
		canvas.drawRect(leftx, topy, rightx, bottomy, paint);

		Paint paint1 = new Paint();
		paint1.setColor(Color.GRAY);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(2);
		//x-line
		float startX = 0;
        float startY = Height - xy;
        float stopX = Width;
        float stopY = Height - xy;
		canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
		//y-line
		startX = xy;
        startY = 0;
        stopX = xy;
        stopY = Height;
		canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
		
		float ratingsum = 0;
		float ratingcnt = 0;
		float yMax = 0;
		// yMin starts at 200, so it drops to the lowest rating only when that rating is below 200.
		float yMin = 200;
		for(float r : RatingList){
			ratingsum += r;
			ratingcnt ++;
			if(yMax < r){
				yMax = r;
			}
			if(yMin > r){
				yMin = r;
			}
		}
		//pad max and min by 5
		yMax += 5;
		yMin -= 5;
		
		// An empty list leaves only the background and axes drawn.
		if(ratingcnt > 0){
			
			
			// Horizontal step per rating. For example, a 1080 px width with 10 ratings gives
			// round(1050 / 10) = 105.
			float xrang = Math.round( (Width - xy) / ratingcnt );
			float yrang = Math.round( (Height - xy) / ratingcnt);
			
			float avg = Math.round( ratingsum / ratingcnt);
			Paint fontpaint = new Paint();
	        fontpaint.setColor(Color.RED);
	        fontpaint.setTextSize(18);
	        //draw Average
			startX = 0;
	        // Maps a value v to (yMax - v) / (yMax - yMin) * (Height - 30), so yMax is drawn at
	        // the top and yMin on the x-axis. For example, ratings from 60 to 80 give yMax 85 and
	        // yMin 55, and an average of 70 lands halfway down the plot area.
	        startY =  (float) ( ( (yMax - avg) / (yMax - yMin) ) * (Height - xy));
	        stopX = Width;
	        stopY = (float) ( ( (yMax - avg) / (yMax - yMin) ) * (Height - xy)); 
	        paint1.setColor(Color.BLUE);
			canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
			
			// The max and min labels are each drawn once, at the first segment end where the value
			// matches. The end point is checked before the start point. A single rating draws no
			// segment, so it gets no label.
			boolean drawMax = false;
			boolean drawMin = false;
			for(int i = 1; i < RatingList.length;i++){
				int j = i - 1;
				float p = RatingList[j];
				float r = RatingList[i];
		        //draw rate
				startX = xy + (j * xrang);
		        startY =  (float) ( ( (yMax - p) / (yMax - yMin) ) * (Height - xy));
		        stopX = xy + (i * xrang);
		        stopY = (float) ( ( (yMax - r) / (yMax - yMin) ) * (Height - xy)); 
		        paint1.setColor(Color.RED);
		        paint1.setStrokeWidth(3);
				canvas.drawLine(startX, startY ,stopX, stopY  ,paint1);
				
				// yMax was built as the highest rating plus 5, so this exact float comparison
				// matches that rating. The max label sits 15 px above and to the left of the
				// point, and the min label 30 px to the left and 15 px below.
				if(yMax == (r + 5) && !drawMax){
					stopX = stopX - xy/2;
					stopY = stopY - xy/2;
					canvas.drawText("max="+toString("" + r),stopX,stopY, fontpaint);
					drawMax = true;
				}else if(yMin == (r - 5) && !drawMin){
					stopX = stopX - xy;
					stopY = stopY + xy/2;
					canvas.drawText("min="+toString("" + r),stopX,stopY, fontpaint);
					drawMin = true;
				}else if(yMax == (p + 5) && !drawMax){
					startX = startX - xy/2;
					startY = startY - xy/2;
					canvas.drawText("max="+toString("" + p),startX,startY, fontpaint);
					drawMax = true;
				}else if(yMin == (p - 5) && !drawMin){
					startX = startX - xy;
					startY = startY + xy/2;
					canvas.drawText("min="+toString("" + p),startX,startY, fontpaint);
					drawMin = true;
				}
			}
		}
	}
	
	/**
	 * Removes every ".0" and trims the result, so "85.0" becomes "85".
	 */
	private String toString(String s){
		return s.replace(".0", "").trim();
	}
	
	/**
	 * Sorts the shared GlobalVar.TipHorse array in place and finds the current "RR_HH" key in it,
	 * for example race 3, horse 7 gives "03_07". The zero padding makes string order match numeric
	 * order for IDs below 100. isLeft moves to the next key and otherwise to the previous key. At
	 * either end of the list, the screen for GlobalVar.TipSrc is shown instead.
	 */
	private void loadNextHorse(boolean isLeft) {
		try{
	        if(GlobalVar.TipHorse != null && GlobalVar.TipSrc > 0){
	        	Arrays.sort(GlobalVar.TipHorse); 
	    		String value = String.format("%02d_%02d",GlobalVar.RaceID, GlobalVar.HorseID);
	        	int p = Arrays.binarySearch(GlobalVar.TipHorse, value);
	        	if( p < GlobalVar.TipHorse.length - 1 && isLeft){
	        		p++;
	        		String[] th = GlobalVar.TipHorse[p].split("_");
	        		int r = Integer.parseInt(th[0]);
	        		int h = Integer.parseInt(th[1]);
	        		// GlobalVar is updated before the menu call, so a screen that reads these IDs,
	        		// as LoadView does, shows the new horse.
	        		GlobalVar.RaceID = r; 
	        		GlobalVar.HorseID = h; 
		    		GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.submenu_tips_horse);
	        	}else if(p > 0 && !isLeft){
	        		p--;
	        		String[] th = GlobalVar.TipHorse[p].split("_");
	        		int r = Integer.parseInt(th[0]);
	        		int h = Integer.parseInt(th[1]);
	        		GlobalVar.RaceID = r; 
	        		GlobalVar.HorseID = h; 
	        		GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.submenu_tips_horse);
	        	}else{
	        		GlobalMenu.onOptionsItemSelected(null, RootAct, GlobalVar.TipSrc);
	        	}
			}else{
				// No screen is loaded in this branch or on any exception, so scrolling that the
				// swipe disabled is enabled again here.
				svTop.setEnabled(true);
			}
		}catch(Exception npe){
			svTop.setEnabled(true);
		}
	}
	
}

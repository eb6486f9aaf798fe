/*
 * Shows the second page of the browser's "more" menu as a fragment, with find-in-page and download
 * items. One touch listener highlights the pressed item on DOWN and restores its icon on UP or
 * CANCEL. On UP it also hides the menu through the host Sap_BrowserActivity and then calls the
 * matching activity action. The host must be that activity, since getActivity() is cast to it.
 */
package com.welrilio.sap.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrilio.sap.R;

/**
 * 브라우저 더보기 2페이지
 */
public class Sap_BrowserMorePage2 extends Fragment {

	private TextView tvPageSearch;
	private ImageButton ibPageSearch;

	private TextView tvDownload;
	private ImageButton ibDownload;

	private Context mContext;
	private Sap_BrowserActivity browserActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lay_sap_browser_more2, container, false);
		mContext = container.getContext();
		browserActivity=(Sap_BrowserActivity)getActivity();

		tvPageSearch= (TextView) view.findViewById(R.id.tv_pagesearch);
		ibPageSearch= (ImageButton) view.findViewById(R.id.ib_pagesearch);

		tvDownload= (TextView) view.findViewById(R.id.tv_download);
		ibDownload= (ImageButton) view.findViewById(R.id.ib_download);

		view.findViewById(R.id.lay_pagesearch).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_download).setOnTouchListener(viewOnTouchListener);

		return view;
	}


	/**
	 * Items are told apart by view id. An id other than the two items changes no styling, but UP
	 * still hides the menu.
	 */
	private View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if(v.getId() == R.id.lay_pagesearch){
					ibPageSearch.setBackgroundResource(R.drawable.bottom_menu_over_icon09);
					tvPageSearch.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
				}else if(v.getId() == R.id.lay_download){
					ibDownload.setBackgroundResource(R.drawable.bottom_menu_over_icon10);
					tvDownload.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Runs for any release on a listened view, before the item's action.
				browserActivity.controllLayerMore(false);
				if(v.getId() == R.id.lay_pagesearch){
					ibPageSearch.setBackgroundResource(R.drawable.bottom_menu_default_icon09);
					// On release the label colour is set to black, while CANCEL sets the menu's
					// default text colour.
					tvPageSearch.setTextColor(mContext.getResources().getColor(R.color.black));
					findInPage();
				}else if(v.getId() == R.id.lay_download){
					ibDownload.setBackgroundResource(R.drawable.bottom_menu_default_icon10);
					tvDownload.setTextColor(mContext.getResources().getColor(R.color.black));
					openDownload();
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				// CANCEL only restores the look and runs no action.
				if(v.getId() == R.id.lay_pagesearch){
					ibPageSearch.setBackgroundResource(R.drawable.bottom_menu_default_icon09);
					tvPageSearch.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
				}else if(v.getId() == R.id.lay_download){
					ibDownload.setBackgroundResource(R.drawable.bottom_menu_default_icon10);
					tvDownload.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
				}
			}
			// Returns false so the event is not consumed here and the view's own touch handling
			// still runs.
			return false;
		}
	};

	private void findInPage() {
		browserActivity.findInPage();
	}

	private void openDownload() {
		browserActivity.openDownload();
	}
}

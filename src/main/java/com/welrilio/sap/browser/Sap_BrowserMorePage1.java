/*
 * Shows the first page of the browser's "more" menu as a fragment. Eight item layouts share one
 * touch listener. On press it switches the item's icon and label colour to a highlighted look. On
 * release or cancel it puts back the default look. A release also hides the menu through the host
 * activity and then calls the matching activity action, such as opening bookmarks or switching
 * between incognito and normal mode. The host must be a Sap_BrowserActivity, because getActivity()
 * is cast to it and its incognito flag and web view list are read while the view is built.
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
import com.welrilio.sap.browser.utils.Sap_WebView;

import java.util.List;

/**
 * 브라우저 더보기 1페이지 
 */
public class Sap_BrowserMorePage1 extends Fragment {

	/**
	 * Each item has a label and an icon button that the touch handlers restyle. They are bound in
	 * onCreateView and stay null before it runs.
	 */
	private TextView tvQr;
	private ImageButton ibQr;

	private TextView tvAddHome;
	private ImageButton ibAddHome;

	private TextView tvBookmark;
	private ImageButton ibBookmark;

	private TextView tvShare;
	private ImageButton ibShare;

	private TextView tvIncognito;
	private ImageButton ibIncognito;

	private TextView tvCopy;
	private ImageButton ibCopy;

	private TextView tvTab;
	/**
	 * Shows the number of open tabs. It is written by setTabCount.
	 */
	private TextView tvTabCount;
	private ImageButton ibTab;

	private TextView tvCapture;
	private ImageButton ibCapture;

	/**
	 * Taken from the container in onCreateView and used to look up text colours.
	 */
	private Context mContext;
	/**
	 * Host activity, cast from getActivity(). Every menu action and the incognito state come from
	 * it.
	 */
	private Sap_BrowserActivity browserActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it to the container, because the fragment
		// returns it and the fragment framework adds it.
		View view = inflater.inflate(R.layout.lay_sap_browser_more1, container, false);
		mContext = container.getContext();
		browserActivity=(Sap_BrowserActivity)getActivity();

		// All eight item layouts share one listener, which tells them apart by view id.
		view.findViewById(R.id.lay_qr).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_add_home).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_bookmark).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_share).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_Incognito).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_copy).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_tab).setOnTouchListener(viewOnTouchListener);
		view.findViewById(R.id.lay_capture).setOnTouchListener(viewOnTouchListener);

		tvQr= (TextView) view.findViewById(R.id.tv_qr);
		ibQr= (ImageButton) view.findViewById(R.id.ib_qr);

		tvAddHome= (TextView) view.findViewById(R.id.tv_addhome);
		ibAddHome= (ImageButton) view.findViewById(R.id.ib_addhome);

		tvBookmark= (TextView) view.findViewById(R.id.tv_bookmark);
		ibBookmark= (ImageButton) view.findViewById(R.id.ib_bookmark);

		tvShare= (TextView) view.findViewById(R.id.tv_share);
		ibShare= (ImageButton) view.findViewById(R.id.ib_share);

		tvIncognito= (TextView) view.findViewById(R.id.tv_incognito);
		ibIncognito= (ImageButton) view.findViewById(R.id.ib_incognito);

		tvCopy= (TextView) view.findViewById(R.id.tv_copy);
		ibCopy= (ImageButton) view.findViewById(R.id.ib_copy);

		tvTab= (TextView) view.findViewById(R.id.tv_tab);
		tvTabCount= (TextView) view.findViewById(R.id.tv_tab_count);
		ibTab= (ImageButton) view.findViewById(R.id.ib_tab);

		tvCapture= (TextView) view.findViewById(R.id.tv_capture);
		ibCapture= (ImageButton) view.findViewById(R.id.ib_capture);

		// The incognito item offers the opposite of the current mode. In incognito it shows the
		// normal-mode icon and label, otherwise the incognito ones.
		if(browserActivity.isIncognito()){
			ibIncognito.setBackgroundResource(R.drawable.bottom_menu_default_icon12);
			tvIncognito.setText(getResources().getString(R.string.normal_mode));
		}else{
			ibIncognito.setBackgroundResource(R.drawable.bottom_menu_default_icon05);
			tvIncognito.setText(getResources().getString(R.string.incognito));
		}

		// The tab item shows how many web views are open, so three views give the label "3". A
		// null list leaves the label as the layout set it.
		List<Sap_WebView>  mWebViewList=browserActivity.getWebViews();

		if(mWebViewList!=null){
			setTabCount(mWebViewList.size());
		}
		
		return view;
	}

	/**
	 * DOWN highlights the item, UP restores it and runs its action, and CANCEL only restores it
	 * (for example when a parent view takes over the gesture). Returning false leaves the event
	 * unconsumed, so the view's own touch handling still runs.
	 */
	private View.OnTouchListener viewOnTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setOverItem(v.getId());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setNormalItem(v.getId(), true);
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				setNormalItem(v.getId(), false);
			}
			return false;
		}
	};

	/**
	 * Restores the default icon and label colour for the item with the given id. When isClick is
	 * true it also runs the item's action.
	 */
	private void setNormalItem(int id, boolean isClick) {
		if(isClick){
			// This runs for every release before the id is checked, so the menu is hidden even for
			// an id that no branch matches.
			browserActivity.controllLayerMore(false);
		}
		
		if (id == R.id.lay_qr) {
			ibQr.setBackgroundResource(R.drawable.bottom_menu_default_icon01);
			tvQr.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			if (isClick) {
				openQrCode();
			}
		} else if (id == R.id.lay_add_home) {
			tvAddHome.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			ibAddHome.setBackgroundResource(R.drawable.bottom_menu_default_icon13);
			if (isClick) {
				openAddHome();
			}
		} else if (id == R.id.lay_bookmark) {
			ibBookmark.setBackgroundResource(R.drawable.bottom_menu_default_icon03);
			tvBookmark.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			if (isClick) {
				openBookmarks();
			}
		} else if (id == R.id.lay_share) {
			ibShare.setBackgroundResource(R.drawable.bottom_menu_default_icon04);
			tvShare.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			if (isClick) {
				shareContent();
			}
		} else if (id == R.id.lay_Incognito) {
			
			// The icon and label are chosen from the current mode rather than a fixed drawable,
			// since this item's look depends on whether the activity is incognito.
			if(browserActivity.isIncognito()){
				ibIncognito.setBackgroundResource(R.drawable.bottom_menu_default_icon12);
				tvIncognito.setText(getResources().getString(R.string.normal_mode));
			}else{
				ibIncognito.setBackgroundResource(R.drawable.bottom_menu_default_icon05);
				tvIncognito.setText(getResources().getString(R.string.incognito));
			}
			
			tvIncognito.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			if (isClick) {

				// Switches to the other mode: from incognito it goes to the normal activity, and
				// from normal to the incognito one.
				if(browserActivity.isIncognito()){
					landingNormalActivity();
				}else{
					landingIncognitoActivity();
				}
			}
		} else if (id == R.id.lay_copy) {
			ibCopy.setBackgroundResource(R.drawable.bottom_menu_default_icon06);
			tvCopy.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			if (isClick) {
				copyLink();
			}
		} else if (id == R.id.lay_tab) {
			ibTab.setBackgroundResource(R.drawable.bottom_menu_default_icon07);
			tvTab.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			tvTabCount.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));

			// A release on the tab item calls the activity's openPageInfo through newTab.
			if (isClick) {
				newTab();
			}

		} else if (id == R.id.lay_capture) {
			ibCapture.setBackgroundResource(R.drawable.bottom_menu_default_icon08);
			tvCapture.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_txt));
			if (isClick) {
				openCapture();
			}
		}
	}

	/**
	 * Applies the pressed look: the over_ variant of the item's icon and the selected text colour.
	 * Ids that match no item are ignored.
	 */
	private void setOverItem(int id) {
		if (id == R.id.lay_qr) {
			ibQr.setBackgroundResource(R.drawable.bottom_menu_over_icon01);
			tvQr.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		} else if (id == R.id.lay_add_home) {
			tvAddHome.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
			ibAddHome.setBackgroundResource(R.drawable.bottom_menu_over_icon13);
		} else if (id == R.id.lay_bookmark) {
			ibBookmark.setBackgroundResource(R.drawable.bottom_menu_over_icon03);
			tvBookmark.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		} else if (id == R.id.lay_share) {
			ibShare.setBackgroundResource(R.drawable.bottom_menu_over_icon04);
			tvShare.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		} else if (id == R.id.lay_Incognito) {
			
			// Picks the pressed icon for the current mode, mirroring the choice made in
			// onCreateView and setNormalItem.
			if(browserActivity.isIncognito()){
				ibIncognito.setBackgroundResource(R.drawable.bottom_menu_over_icon12);
				tvIncognito.setText(getResources().getString(R.string.normal_mode));
			}else{
				ibIncognito.setBackgroundResource(R.drawable.bottom_menu_over_icon05);
				tvIncognito.setText(getResources().getString(R.string.incognito));
			}
			
			tvIncognito.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		} else if (id == R.id.lay_copy) {
			ibCopy.setBackgroundResource(R.drawable.bottom_menu_over_icon06);
			tvCopy.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		} else if (id == R.id.lay_tab) {
			ibTab.setBackgroundResource(R.drawable.bottom_menu_over_icon07);
			tvTab.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
			tvTabCount.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		} else if (id == R.id.lay_capture) {
			ibCapture.setBackgroundResource(R.drawable.bottom_menu_over_icon08);
			tvCapture.setTextColor(mContext.getResources().getColor(R.color.sap_web_more_icon_sel_txt));
		}
	}

	/**
	 * tab 갯수 셋팅
	 * 
	 * @param size
	 */
	public void setTabCount(int size){
		// The label only exists after onCreateView, so a call made before the view is built is
		// ignored rather than failing.
		if(tvTabCount!=null){
			tvTabCount.setText(String.valueOf(size));
		}
	}
	
	
	/**
	 * Each of these private helpers forwards to one method of the host activity.
	 */
	private void openQrCode() {
		browserActivity.openQrCode();
	}

	/**
	 * Opens the activity's shared history/bookmarks screen with the "Bookmarks" argument.
	 */
	private void openBookmarks() {
		browserActivity.openHistoryBookmarks("Bookmarks");
	}
	
	private void shareContent() {
		browserActivity.shareContent();
	}

	private void landingIncognitoActivity() {
		browserActivity.landingIncognitoActivity();
	}

	private void landingNormalActivity() {
		browserActivity.landingNormalActivity();
	}

	private void copyLink() {
		browserActivity.copyLink();
	}

	private void newTab() {
		browserActivity.openPageInfo();
	}

	private void openCapture() {
		browserActivity.openCapture();
	}

	private void openAddHome() {
		browserActivity.addHomeScreen();
	}
}

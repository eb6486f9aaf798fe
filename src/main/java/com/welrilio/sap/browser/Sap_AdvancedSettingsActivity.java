/*
 * Activity that shows the browser's advanced settings, with each checkbox row mirroring one field
 * of a BrowserSettingObject obtained from Sap_Func. Clicking a row flips its checkbox, which fires
 * the shared checked-change listener, and that listener writes the whole object back after every
 * toggle. Clearing history or cookies asks for confirmation, runs on a worker thread, then posts
 * to MessageHandler so the toast appears on the main thread. Ten consecutive taps on the version
 * row reveal a sync row, and confirming it starts BaseRequestService under a progress dialog that
 * onResume dismisses once mStartPackageFlag is set.
 */
package com.welrilio.sap.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.utils.Sap_WebConfirm_Dialog;
import com.welrilio.sap.service.BaseRequestService;
import com.welrilio.sap.settings.BrowserSettingObject;
import com.welrilio.sap.utils.Sap_Func;
import com.welrilio.sap.utils.Sap_Progress_Dialog;
import com.welrilio.sap.utils.Sap_Toast;

public class Sap_AdvancedSettingsActivity extends Activity{

	private TextView mTitleTxt;
	private TextView mAppVersionTxt;
	/**
	 * Each checkbox is bound to exactly one setting field, both when it is loaded in
	 * initAdvancedSetting and when it is saved in mCheckBoxCheckedListener.
	 */
	private CheckBox mCBDelTempFile,mCBClearHistoryExit,mCBClearCookiesExit,mCBImageBlock,mCBCookiesPermission,mCBStartTab, mCBIncognitoCookiesPermission;
	private BrowserSettingObject mBrowSetObj;
	/**
	 * Created in onCreate, so the handler is bound to the main thread's Looper and can receive
	 * messages posted from the clearing threads.
	 */
	private Handler messageHandler;
	
	public Sap_WebConfirm_Dialog mConfirmDialog;
	protected RelativeLayout mAppVersionCheckLayout;
	
	private RelativeLayout mAppSyncLayout;
	/**
	 * Counts consecutive taps on the version row; a click on any other row handled by
	 * mAdvancedSettingClickListener resets it to zero.
	 */
	private int mClickCheckCount = 0;
	/**
	 * Set once the sync service is started, so the next onResume knows the progress dialog belongs
	 * to that sync and can close it.
	 */
	public boolean mStartPackageFlag = false;
	
	private Sap_Progress_Dialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.lay_sap_advanced_settings);
		setTitle();
		setLayout();
		// Must run before initAdvancedSetting, because the setChecked calls there can fire the
		// listener, which dereferences mBrowSetObj.
		initPreferences();
		initAdvancedSetting();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// All three conditions must hold, so returning to the screen without having started a sync
		// leaves any other progress dialog alone.
		if(mProgressDialog != null && mProgressDialog.isShowing() && mStartPackageFlag) {
			hideProgressDialog();
			mStartPackageFlag = false;
		}
	}
	
	private void setTitle() {
		findViewById(R.id.sap_title_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mTitleTxt = (TextView) findViewById(R.id.sap_title_txt);
		mTitleTxt.setText(R.string.advanced);
	}
	
	private void setLayout() {
		// Every row shares one listener, which branches on the clicked view's id.
		findViewById(R.id.advanced_del_temp_file_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_clear_history_exit_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_clear_cookies_exit_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_image_block_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_cookies_permission_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_clear_history_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_start_tab_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_clear_cookies_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_incognito_cookies_permission_layout).setOnClickListener(mAdvancedSettingClickListener);
		findViewById(R.id.advanced_clear_cache_layout).setOnClickListener(mAdvancedSettingClickListener);
		
		mCBDelTempFile = (CheckBox)findViewById(R.id.advanced_checkbox_de_temp_file);
		mCBClearHistoryExit = (CheckBox)findViewById(R.id.advanced_checkbox_clear_history_exit);
		mCBClearCookiesExit = (CheckBox)findViewById(R.id.advanced_checkbox_clear_cookies_exit);
		mCBImageBlock = (CheckBox)findViewById(R.id.advanced_checkbox_image_block);
		mCBCookiesPermission = (CheckBox)findViewById(R.id.advanced_checkbox_cookies_permission);
		mCBStartTab = (CheckBox)findViewById(R.id.advanced_checkbox_start_tab);
		mCBIncognitoCookiesPermission = (CheckBox)findViewById(R.id.advanced_checkbox_incognito_cookies_permission);
		
		mCBDelTempFile.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		mCBClearHistoryExit.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		mCBClearCookiesExit.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		mCBImageBlock.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		mCBCookiesPermission.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		mCBStartTab.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		mCBIncognitoCookiesPermission.setOnCheckedChangeListener(mCheckBoxCheckedListener);
		
		mAppVersionCheckLayout = (RelativeLayout) findViewById(R.id.advanced_lay_version);
		mAppVersionTxt = (TextView) findViewById(R.id.advanced_setting_version_txt);
		mAppSyncLayout = (RelativeLayout) findViewById(R.id.advanced_setting_sync_layout);
		mAppVersionCheckLayout.setOnClickListener(mAdvancedSettingClickListener);
		mAppSyncLayout.setOnClickListener(mAdvancedSettingClickListener);
	}
	
	private void initPreferences() {
		mBrowSetObj = Sap_Func.getBrowserSettingObject();
		messageHandler = new MessageHandler(this); 
	}
	
	private void initAdvancedSetting() {
		// setChecked fires mCheckBoxCheckedListener only when the state actually changes, and in
		// that case it writes back the value just read, so loading does not alter the stored
		// settings.
		mCBDelTempFile.setChecked(mBrowSetObj.isCache());
		mCBClearHistoryExit.setChecked(mBrowSetObj.isClearHistoryExit());
		mCBClearCookiesExit.setChecked(mBrowSetObj.isClearCookiesExit());
		mCBImageBlock.setChecked(mBrowSetObj.isBlockImages());
		mCBCookiesPermission.setChecked(mBrowSetObj.isCookies());
		mCBStartTab.setChecked(mBrowSetObj.isRestoreClosed());
		mCBIncognitoCookiesPermission.setChecked(mBrowSetObj.isIncognitoCookies());
		
		initSettingLayout();
	}
	
	private void initSettingLayout() {
		String appName;
		try {
			// Looks up the app's display label, and any failure, such as a missing package entry,
			// falls back to the raw package name.
			appName =  (String) getPackageManager().getApplicationLabel(
					getPackageManager().getApplicationInfo(getPackageName(),
							PackageManager.GET_UNINSTALLED_PACKAGES));
		} catch (Exception e) {
			appName = getPackageName();
		}
		// For example, version "1.2" with label "Sap" is shown as an underlined "1.2(Sap)".
		setHtmlUTag(mAppVersionTxt, Sap_Func.getVersionname() + "(" + appName + ")");
	}

	private View.OnClickListener mAdvancedSettingClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Any click other than the version row breaks the tap streak, so the ten taps must
			// come without a tap on another row in between.
			if(v.getId()!=R.id.advanced_lay_version) 
				mClickCheckCount = 0;
			
			// Only the checkbox is flipped here; the resulting change callback performs the save.
			if(v.getId() == R.id.advanced_del_temp_file_layout) {
				mCBDelTempFile.setChecked(!mCBDelTempFile.isChecked());
			} else if(v.getId() == R.id.advanced_clear_history_exit_layout) {
				mCBClearHistoryExit.setChecked(!mCBClearHistoryExit.isChecked());
			} else if(v.getId() == R.id.advanced_clear_cookies_exit_layout) {
				mCBClearCookiesExit.setChecked(!mCBClearCookiesExit.isChecked());
			} else if(v.getId() == R.id.advanced_image_block_layout) {
				mCBImageBlock.setChecked(!mCBImageBlock.isChecked());
			} else if(v.getId() == R.id.advanced_cookies_permission_layout) {
				mCBCookiesPermission.setChecked(!mCBCookiesPermission.isChecked());
			} else if(v.getId() == R.id.advanced_clear_history_layout) {
				confirmClearHistory();
			} else if(v.getId() == R.id.advanced_start_tab_layout) {
				mCBStartTab.setChecked(!mCBStartTab.isChecked());
			} else if(v.getId() == R.id.advanced_clear_cookies_layout) {
				confirmClearCookies();
			} else if(v.getId() == R.id.advanced_incognito_cookies_permission_layout) {
				mCBIncognitoCookiesPermission.setChecked(!mCBIncognitoCookiesPermission.isChecked());
			} else if(v.getId() == R.id.advanced_clear_cache_layout) {
				clearCache();
			} else if(v.getId() == R.id.advanced_lay_version) {
				// tapping the version row 10 times reveals the sync item
				mClickCheckCount++;
				// The check uses >=, so every tap after the tenth calls showSyncItem again, which
				// simply re-applies the same layout.
				if(mClickCheckCount >= 10) {
					showSyncItem();					
				}
			} else if(v.getId() == R.id.advanced_setting_sync_layout) {
				// show confirm dialog for sync item
				View.OnClickListener confirmListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showProgressDialog();
						// Runs when the dialog's positive button is pressed: it shows progress,
						// starts the service with its sync type extra, then hides the dialog and
						// collapses the sync row.
						Intent startIntent = new Intent(getApplicationContext(), BaseRequestService.class);
						startIntent.putExtra("extra_sync_type", 500);
						startService(startIntent);
						mStartPackageFlag = true;
						hideConfirmDialog();
						hideSyncItem();
					}};
			    // The string resource id takes the Integer branch of showSyncConfirmDialog, and
			    // the negative action is left null.
			    showSyncConfirmDialog(R.string.setting_sync_msg, confirmListener, null);
			}
			
		}
	};
	
	private void showSyncItem() {
		// Assumes the version row's parent is a LinearLayout; removing its bottom margin lets the
		// revealed sync row sit directly beneath it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAppVersionCheckLayout.getLayoutParams();
		params.bottomMargin = 0;
		mAppVersionCheckLayout.setLayoutParams(params);
		
		mAppSyncLayout.setVisibility(View.VISIBLE);
	}
	
	private void hideSyncItem() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAppVersionCheckLayout.getLayoutParams();
		// Restores a 40dp gap below the version row while the sync row is gone.
		params.bottomMargin = dipsToPixels(40);
		mAppVersionCheckLayout.setLayoutParams(params);
		
		mAppSyncLayout.setVisibility(View.GONE);
	}
	
	public void clearCache() {
        Sap_Func.webViewTempFileClear(this);
        Sap_Toast.showToast(this, R.string.message_cache_cleared);
	}
	
	private CompoundButton.OnCheckedChangeListener mCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Each checkbox id maps to one setter, and an unmatched id still falls through to the
			// save below.
			if(buttonView.getId() == R.id.advanced_checkbox_de_temp_file)
				mBrowSetObj.setCache(isChecked);
			else if(buttonView.getId() == R.id.advanced_checkbox_clear_history_exit)
				mBrowSetObj.setClearHistoryExit(isChecked);
			else if(buttonView.getId() == R.id.advanced_checkbox_clear_cookies_exit)
				mBrowSetObj.setClearCookiesExit(isChecked);
			else if(buttonView.getId() == R.id.advanced_checkbox_image_block)
				mBrowSetObj.setBlockImages(isChecked);
			else if(buttonView.getId() == R.id.advanced_checkbox_cookies_permission)
				mBrowSetObj.setCookies(isChecked);
			else if(buttonView.getId() == R.id.advanced_checkbox_start_tab)
				mBrowSetObj.setRestoreClosed(isChecked);
			else if(buttonView.getId() == R.id.advanced_checkbox_incognito_cookies_permission)
				mBrowSetObj.setIncognitoCookies(isChecked);		
			// The whole object is stored after every single toggle, so there is no separate save
			// step when leaving the screen.
			Sap_Func.setBrowserSettingObject(mBrowSetObj);
		}
	};

	private void confirmClearHistory() 
	{
		mConfirmDialog = new Sap_WebConfirm_Dialog(this,
				getResources().getString(R.string.dialog_history),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Clearing runs off the UI thread, and the dialog is dismissed right
							// away without waiting for it; completion is reported later through
							// messageHandler.
							new Thread(new Runnable()
							{
								@Override
								public void run()
								{
									clearHistory();
								}
							}).start();
						} catch (Exception ex) {
						}
						mConfirmDialog.dismiss();
					}
				}, null);
		mConfirmDialog.show();
	}
	
	public void clearHistory() {
		// Called on the worker thread, so the toast is passed to messageHandler to be shown on the
		// main thread.
		Sap_Func.clearHistory(this);
		messageHandler.sendEmptyMessage(MessageHandler.CLEAR_HISTORY);
	}
	
	/**
	 * Maps completion codes to toasts; it keeps the context given at construction, which here is
	 * the activity.
	 */
	private class MessageHandler extends Handler
	{
		private Context mHandlerContext;
		/**
		 * The two codes sent by clearHistory and clearCookies respectively.
		 */
		public static final int CLEAR_HISTORY = 1;
		public static final int CLEAR_COOKIES = 2;
		public MessageHandler(Context context)
		{
			mHandlerContext = context;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case CLEAR_HISTORY:
				{
					Sap_Toast.showToast(mHandlerContext, R.string.message_clear_history);
					break;
				}
				case CLEAR_COOKIES:
				{
					// Unlike CLEAR_HISTORY, this case resolves the string first and passes text
					// rather than a resource id.
					Sap_Toast.showToast(mHandlerContext, mHandlerContext.getResources().getString(R.string.message_cookies_cleared));
					break;
				}
			}	
			super.handleMessage(msg);
		}
	}
	
	private void confirmClearCookies() 
	{
		// Replaces any earlier dialog held in mConfirmDialog; the dismiss in the click handler and
		// hideConfirmDialog both act on whichever dialog was created last.
		mConfirmDialog = new Sap_WebConfirm_Dialog(this,
				getResources().getString(R.string.dialog_cookies),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							new Thread(new Runnable() {
								@Override
								public void run()
								{
									clearCookies();
								}
							}).start();
						} catch (Exception ex) {
						}
						mConfirmDialog.dismiss();
					}
				}, null);
		mConfirmDialog.show();
	}
	
	public void clearCookies() {
		Sap_Func.clearCookies(this);
		messageHandler.sendEmptyMessage(MessageHandler.CLEAR_COOKIES);
	}
	
	private void hideConfirmDialog() {
		// Guards against calling dismiss before any dialog exists or after it has already closed.
		if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
			mConfirmDialog.dismiss();
		}
	}
	
	private void setHtmlUTag(TextView textView, String text) {
		// On API 24 and above the flag-taking overload is used, while older versions use the
		// single-argument form; either way the whole text is wrapped in an underline tag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			textView.setText(Html.fromHtml("<u>" + text + "</u>",Html.FROM_HTML_MODE_COMPACT));
		} else {
			textView.setText(Html.fromHtml("<u>" + text + "</u>"));
		}
	}

	public void showSyncConfirmDialog(Object msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
	    // Accepts either literal text or an Integer string resource id; any other type leaves
	    // mConfirmDialog unchanged, and the null check below only covers the case where no dialog
	    // was ever built.
	    if(msg instanceof String) {
	    	mConfirmDialog = new Sap_WebConfirm_Dialog(this, (String) msg, positiveListener, negativeListener);
	    } else if(msg instanceof Integer) {
	    	mConfirmDialog = new Sap_WebConfirm_Dialog(this, ((Integer) msg).intValue(), positiveListener, negativeListener);
	    }
	    
	    if(mConfirmDialog != null)
	        mConfirmDialog.show();
	}
	
	public void showProgressDialog() {
		// Created lazily and reused, so repeated syncs show the same dialog instance.
		if (mProgressDialog == null)
			mProgressDialog = new Sap_Progress_Dialog(this);
		mProgressDialog.show();
	}
	
	public void hideProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}
	
	private int dipsToPixels(int dips) {
		// Scales by screen density and adds 0.5 so the int cast rounds to nearest; for example,
		// 40dp at density 1.5 gives 60.5, stored as 60.
		int value = (int)(dips * getResources().getDisplayMetrics().density + 0.5f);
		return value;
	}
}

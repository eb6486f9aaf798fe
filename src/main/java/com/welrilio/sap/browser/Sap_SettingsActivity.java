/*
 * Shows and edits the browser settings: notification bar, user agent, download folder, home page
 * and search engine. onCreate wires the title bar and rows, then initData loads one
 * BrowserSettingObject from Sap_Func and fills each summary text from it. Tapping a row opens a
 * radio list dialog. Its positive button changes the shared object, saves it back through Sap_Func
 * and refreshes that row. Some radio choices go further through setItemChangedListener: they open
 * a text edit dialog, or a separate activity for the download folder, whose result comes back in
 * onActivityResult.
 */
package com.welrilio.sap.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.utils.Sap_Constants;
import com.welrilio.sap.browser.utils.Sap_RadioList_Dialog;
import com.welrilio.sap.browser.utils.Sap_WebEdit_Dialog;
import com.welrilio.sap.settings.BrowserSettingObject;
import com.welrilio.sap.utils.Sap_Func;

import java.util.ArrayList;

/**
 * Receives radio selection changes from Sap_RadioList_Dialog through setItemChangedListener.
 */
public class Sap_SettingsActivity extends Activity implements Sap_RadioList_Dialog.SapRadioEvent {

    private CheckBox mCBNotibarState;
    private TextView mTitleTxt;
    private RelativeLayout mDeleteBtn, mNotibarLayout,
            mBrowserModeLayout, mDownloadLayout, mHomePageLayout, mSearchEngineLayout, mAdvancedLayout;
    private TextView mBrowserTxt, mDownLoadTxt, mHomePageTxt, mSearchTxt;

    /**
     * The single in-memory copy of the settings that every row and dialog reads and changes.
     * Changes persist only when a handler passes it to Sap_Func.setBrowserSettingObject.
     */
    private BrowserSettingObject mBrowSetObj;
    /**
     * Reused by every radio dialog, so it refers only to the most recently opened one.
     * Positive-button handlers and homePicker dismiss whatever it currently holds.
     */
    private Sap_RadioList_Dialog mDialog ;
    private Sap_WebEdit_Dialog mEditDialog;

    private int mAgentChoice;
    private String mHomepage, mDownloadLocation;

    /**
     * Request code that onActivityResult matches to recognise the download folder picker's result.
     */
    public static final int REQUEST_DOWN_PATH = 100;
    /**
     * Cleared by downPicker and set only when the picker returns a usable path, so
     * onActivityResult knows whether to reload the stored value.
     */
    private boolean mDownPathState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_sap_search_settings);

        // Order matters: setLayout must bind the views and listeners before initData writes into
        // them.
        setTitle();
        setLayout();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The stored path is updated only when the result is OK, has data and carries a non-null
        // location extra.
        if (requestCode == REQUEST_DOWN_PATH){
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String location = data.getStringExtra("extra_key_down_location");

                    if (location != null) {
                        // Dismisses the download radio dialog that launched the picker, since the
                        // choice is already settled.
                        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();

                        mBrowSetObj.setDownload(location);
                        Sap_Func.setBrowserSettingObject(mBrowSetObj);

                        initDownload();
                        mDownPathState = true;
                    }
                }
            }

            // No new path was chosen: reload the stored setting
            if (!mDownPathState){
                // Replaces the in-memory object with the saved copy, dropping any unsaved change
                // in it. This keeps the row showing the persisted folder after a cancelled pick.
                mBrowSetObj = Sap_Func.getBrowserSettingObject();
                initDownload();
            }
        }
    }

    private void setTitle() {
        findViewById(R.id.sap_title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitleTxt = (TextView) findViewById(R.id.sap_title_txt);
        mTitleTxt.setText(R.string.cmn_setting);

        mDeleteBtn = (RelativeLayout) findViewById(R.id.sap_title_delete_btn);
        // The shared title bar has a delete button that has no use on this screen.
        mDeleteBtn.setVisibility(View.GONE);
    }

    private void setLayout() {
        //Layout
        mBrowserModeLayout = (RelativeLayout) findViewById(R.id.lay_browser_mode);
        mDownloadLayout = (RelativeLayout) findViewById(R.id.lay_down_src);
        mHomePageLayout = (RelativeLayout) findViewById(R.id.lay_homepage);
        mSearchEngineLayout = (RelativeLayout) findViewById(R.id.lay_search_engine);
        mAdvancedLayout = (RelativeLayout) findViewById(R.id.lay_advanced);

        // Text
        mBrowserTxt = (TextView) findViewById(R.id.tv_browser_mode);
        mDownLoadTxt = (TextView) findViewById(R.id.tv_down_src);
        mHomePageTxt = (TextView) findViewById(R.id.tv_homepage);
        mSearchTxt = (TextView) findViewById(R.id.tv_search_engine);


        // Notibar
        mNotibarLayout = (RelativeLayout) findViewById(R.id.lay_setting_notibar);
        mCBNotibarState = (CheckBox) findViewById(R.id.setting_checkbox_notibar);
        // The listener is attached before initData calls setChecked. If the stored state differs
        // from the checkbox's current state, it fires at startup and calls notiUpdate or
        // notiCancel.
        mCBNotibarState.setOnCheckedChangeListener(mCheckBoxCheckedListener);

        // Every row shares one click listener, which picks the action by view id.
        mNotibarLayout.setOnClickListener(mSettingEventListener);
        mBrowserModeLayout.setOnClickListener(mSettingEventListener);
        mDownloadLayout.setOnClickListener(mSettingEventListener);
        mHomePageLayout.setOnClickListener(mSettingEventListener);
        mSearchEngineLayout.setOnClickListener(mSettingEventListener);
        mAdvancedLayout.setOnClickListener(mSettingEventListener);
    }




    private CompoundButton.OnCheckedChangeListener mCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking shows or refreshes the notification through Sap_Func, and unchecking
            // cancels it.
            if (buttonView.getId() == R.id.setting_checkbox_notibar) {
                if (isChecked) {
                    Sap_Func.notiUpdate(getApplicationContext());
                } else {
                    Sap_Func.notiCancel(getApplicationContext());
                }
            }
        }
    };

    private void initData() {
        // Each init method below reads from this freshly loaded object, so it must be assigned
        // first.
        mBrowSetObj = Sap_Func.getBrowserSettingObject();

        initNotibarMode();
        initBrowserMode();
        initDownload();
        initHomPage();
        initSearchEngine();
    }

    private void initNotibarMode() {
        boolean notiState = Sap_Func.isNotiBarState(this);
        mCBNotibarState.setChecked(notiState);
    }

    private void initBrowserMode() {

        // Stored values are 1-based: 1 is mobile and 2 is desktop.
        mAgentChoice = mBrowSetObj.getAgentchoose();

        // 2 = desktop; anything else falls back to mobile (1)
        if (mAgentChoice != 2) {
            setHtmlUTag(mBrowserTxt, getString(R.string.agent_mobile));
            // Normalises unknown values to 1 only in memory. It is saved when a later handler
            // persists the object.
            mBrowSetObj.setAgentchoose(1);
        } else {
            setHtmlUTag(mBrowserTxt, getString(R.string.agent_desktop));
        }
    }

    private void initDownload() {
        mDownloadLocation = mBrowSetObj.getDownload();
        // Shows the folder under the external storage root. For example, a stored value of
        // Environment.DIRECTORY_DOWNLOADS ("Download") displays as EXTERNAL_STORAGE followed by
        // "/Download".
        setHtmlUTag(mDownLoadTxt, Sap_Constants.EXTERNAL_STORAGE + "/" + mDownloadLocation);
    }

    private void initHomPage() {
        mHomepage = mBrowSetObj.getHome();

        // Matched by substring, in this order: the default portal URL, then about:blank, and
        // otherwise the raw URL is shown. showHomepageDialog uses the same test to preselect an
        // option.
        if (mHomepage.contains("http://www.homeportal.example/global_set.asp")) {
            setHtmlUTag(mHomePageTxt, getResources().getString(R.string.cmn_setting_default));
        } else if (mHomepage.contains("about:blank")) {
            setHtmlUTag(mHomePageTxt, getResources().getString(R.string.action_blank));
        } else {
            setHtmlUTag(mHomePageTxt, mHomepage);
        }
    }

    private void initSearchEngine() {

        // The stored index matches the order of getSearchArray: 0 is a custom URL and 1 to 6 are
        // the built-in engines. Any other value leaves the text unchanged.
        switch (mBrowSetObj.getSearch()) {
            case 0:
                // The custom entry is set as plain text, unlike the engine names, which are
                // underlined.
                mSearchTxt.setText(getResources().getString(R.string.custom_url));
                break;
            case 1:
                setHtmlUTag(mSearchTxt, getString(R.string.search_engine_google));
                break;
            case 2:
                setHtmlUTag(mSearchTxt, getString(R.string.search_huvle));

                break;
            case 3:
                setHtmlUTag(mSearchTxt, getString(R.string.search_naver));
                break;
            case 4:
                setHtmlUTag(mSearchTxt, getString(R.string.search_daum));
                break;
            case 5:
                setHtmlUTag(mSearchTxt, getString(R.string.search_nate));
                break;
            case 6:
                setHtmlUTag(mSearchTxt, getString(R.string.search_baidu));
                break;
        }
    }


    /**
     * Underlines the text by wrapping it in <u> tags and parsing it as HTML. Any markup already in
     * msg is parsed too.
     */
    private void setHtmlUTag(TextView textView, String msg) {
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N). Older
        // releases fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml("<u>" + msg + "</u>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml("<u>" + msg + "</u>"));
        }
    }


    //----------------------------------
    // Browser
    //----------------------------------
    private void showBrowserDialog() {

        mAgentChoice = mBrowSetObj.getAgentchoose();
        // The stored 1-based choice becomes the 0-based preselected row: 1 maps to row 0 (mobile)
        // and 2 to row 1 (desktop). The final 1 is the kind code that setItemChangedListener
        // checks.
        mDialog = new Sap_RadioList_Dialog(this, getResources().getString(R.string.sap_setting_web_view_type),
                getBrowserArray(), mAgentChoice - 1, 1);
        mDialog.setActivitys(this);
        mDialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the row back to the 1-based stored value, then saves and refreshes the
                // label.
                mBrowSetObj.setAgentchoose(mDialog.getSelectPosition() + 1);
                Sap_Func.setBrowserSettingObject(mBrowSetObj);
                initBrowserMode();
                mDialog.dismiss();
            }

        });

        mDialog.show();
    }

    private ArrayList<String> getBrowserArray() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(getResources().getString(R.string.agent_mobile));
        arrayList.add(getResources().getString(R.string.agent_desktop));
        return arrayList;
    }


    private void agentPicker() {
        // Opens with an empty field. On confirm, the text is saved as the custom user agent string
        // and the label shows the custom agent name. Only the edit dialog's listener is set here,
        // and it does not dismiss the dialog.
        mEditDialog = new Sap_WebEdit_Dialog(this, getResources().getString(R.string.title_user_agent), "", 100);
        mEditDialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEditDialog.getEdit1Msg().toString();
                mBrowSetObj.setUserAgentString(msg);
                Sap_Func.setBrowserSettingObject(mBrowSetObj);
                setHtmlUTag(mBrowserTxt, getResources().getString(R.string.agent_custom));
            }
        });

        mEditDialog.show();
    }

    //----------------------------------
    // Download
    //----------------------------------
    private void showDownDialog() {

        mDownloadLocation = mBrowSetObj.getDownload();

        int locationChoice;
        // Only an exact match with the standard downloads folder counts as the default. Any other
        // folder preselects the custom row.
        locationChoice = (mDownloadLocation.equals(Environment.DIRECTORY_DOWNLOADS)) ? 1 : 2;

        mDialog = new Sap_RadioList_Dialog(this, getResources().getString(R.string.sap_setting_download_path),
                getDownArray(), locationChoice - 1, 3);
        mDialog.setActivitys(this);
        mDialog.setPositiveBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the default row is saved here. The custom path is chosen through
                // downPicker, so confirming with the custom row selected just refreshes the text.
                if (mDialog.getSelectPosition() == 0) {
                    mBrowSetObj.setDownload(Environment.DIRECTORY_DOWNLOADS);
                    Sap_Func.setBrowserSettingObject(mBrowSetObj);
                }

                initDownload();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private ArrayList<String> getDownArray() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(getResources().getString(R.string.cmn_setting_default));
        arrayList.add(getResources().getString(R.string.cmn_setting_custom));
        return arrayList;
    }

    public void downPicker() {
        // Reset before launching so that onActivityResult reloads the stored path unless this pick
        // succeeds.
        mDownPathState = false;
        Intent intent = new Intent(this, Sap_SettingDownActivity.class);
        // Passes the current folder so the picker can start from it. The result comes back under
        // the same extra key.
        intent.putExtra("extra_key_down_location", mBrowSetObj.getDownload());
        startActivityForResult(intent, REQUEST_DOWN_PATH);
    }

    //----------------------------------
    // Homepage
    //----------------------------------

    private void showHomepageDialog() {
        mHomepage = mBrowSetObj.getHome();

        int homepageChoice;
        // Maps to 1-based choices 1 (default portal), 2 (blank) or 3 (any other URL), then to rows
        // 0 to 2. The kind code passed is 4.
        if (mHomepage.contains("http://www.homeportal.example/global_set.asp")) {
            homepageChoice = 1;
        } else if (mHomepage.contains("about:blank")) {
            homepageChoice = 2;
        } else {
            homepageChoice = 3;
        }

        mDialog = new Sap_RadioList_Dialog(this, getResources().getString(R.string.sap_setting_home),
                getHomepageArray(), homepageChoice - 1, 4);
        mDialog.setActivitys(this);
        mDialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 2 (custom web page) is not set here, because homePicker stores it.
                // Confirming row 2 keeps the current home, but still saves and refreshes the
                // notification.
                if (mDialog.getSelectPosition() == 0) {
                    mBrowSetObj.setHome("http://www.homeportal.example/global_set.asp");
                } else if (mDialog.getSelectPosition() == 1) {
                    mBrowSetObj.setHome("about:blank");
                }

                Sap_Func.setBrowserSettingObject(mBrowSetObj);

                // Refreshes the notification after the home page changes, as homePicker also does.
                Sap_Func.notiUpdate(getApplicationContext());

                initHomPage();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private ArrayList<String> getHomepageArray() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(getResources().getString(R.string.cmn_setting_default));
        arrayList.add(getResources().getString(R.string.action_blank));
        arrayList.add(getResources().getString(R.string.action_webpage));
        return arrayList;
    }

    public void homePicker() {
        // Prefills the edit field with the last custom home page kept apart from the active home.
        // Choosing the default or blank option therefore does not lose it.
        mHomepage = mBrowSetObj.getUserDefineHome();

        mEditDialog = new Sap_WebEdit_Dialog(this, getResources().getString(R.string.title_custom_homepage), mHomepage, 100);
        mEditDialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEditDialog.getEdit1Msg().toString();

                mBrowSetObj.setHome(msg);
                // Sets the text as the active home page and also remembers it as the custom one.
                mBrowSetObj.setUserDefineHome(msg);
                Sap_Func.setBrowserSettingObject(mBrowSetObj);

                Sap_Func.notiUpdate(getApplicationContext());

                initHomPage();
                mEditDialog.dismiss();
                // Also closes the home page radio dialog that led here, which is held in mDialog.
                mDialog.dismiss();
            }
        });

        mEditDialog.show();
    }

    //----------------------------------
    // Search
    //----------------------------------
    private void showSearchDialog() {
        // Passed unchanged because the stored index and the list rows share the same 0-based
        // order.
        int searchChoice = mBrowSetObj.getSearch();

        mDialog = new Sap_RadioList_Dialog(this, getResources().getString(R.string.sap_setting_search),
                getSearchArray(), searchChoice, 5);
        mDialog.setActivitys(this);
        mDialog.setPositiveBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the row index directly. Row 0 selects a custom URL, whose text is set
                // separately in searchUrlPicker.
                mBrowSetObj.setSearch(mDialog.getSelectPosition());
                Sap_Func.setBrowserSettingObject(mBrowSetObj);
                initSearchEngine();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private ArrayList<String> getSearchArray() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(getResources().getString(R.string.custom_url));
        arrayList.add(getResources().getString(R.string.search_google));
        arrayList.add(getResources().getString(R.string.search_huvle));
        arrayList.add(getResources().getString(R.string.search_naver));
        arrayList.add(getResources().getString(R.string.search_daum));
        arrayList.add(getResources().getString(R.string.search_nate));
        arrayList.add(getResources().getString(R.string.search_baidu));
        return arrayList;
    }

    private void searchUrlPicker() {
        String inputUrl = mBrowSetObj.getSearchurl();

        // Prefills the field with the saved custom search URL. On confirm it saves the new text.
        // The search selection itself is saved only when the radio dialog is confirmed.
        mEditDialog = new Sap_WebEdit_Dialog(this, getResources().getString(R.string.custom_url), inputUrl, 100);
        mEditDialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEditDialog.getEdit1Msg().toString();
                mBrowSetObj.setSearchurl(msg);
                Sap_Func.setBrowserSettingObject(mBrowSetObj);
                mEditDialog.dismiss();
            }
        });

        mEditDialog.show();
    }

    private View.OnClickListener mSettingEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.lay_browser_mode) {
                showBrowserDialog();
            } else if (view.getId() == R.id.lay_down_src) {
                showDownDialog();
            } else if (view.getId() == R.id.lay_homepage) {
                showHomepageDialog();
            } else if (view.getId() == R.id.lay_search_engine) {
                showSearchDialog();
            } else if (view.getId() == R.id.lay_advanced) {
                showAdvanced();
            } else if (view.getId() == R.id.lay_setting_notibar) {
                // Toggling the checkbox runs mCheckBoxCheckedListener, so tapping the row and
                // tapping the box behave the same.
                mCBNotibarState.setChecked(!mCBNotibarState.isChecked());
            }
        }
    };


    @Override
    public void setItemChangedListener(int position, int choiceKind) {

        if (choiceKind == 1 && (position + 1) == 4) {
            // Browser
            agentPicker();
        } else if (choiceKind == 3 && (position + 1) == 2) {
            // DownPath
            downPicker();
        } else if (choiceKind == 4 && (position + 1) == 3) {
            // Homepage
            homePicker();
        } else if (choiceKind == 5 && position == 0) {
            // Search
            searchUrlPicker();
        }

    }

    private void showAdvanced() {
        // Launched as a plain activity, so no result comes back here.
        Intent intent = new Intent(getApplicationContext(), Sap_AdvancedSettingsActivity.class);
        startActivity(intent);
    }

}

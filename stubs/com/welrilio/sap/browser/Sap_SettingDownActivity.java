// Stands in for the browser SDK's download-folder picker (com.welrilio.sap.browser.Sap_SettingDownActivity):
// browses the folders under external storage, starting at the folder in the extra
// "extra_key_down_location", and returns the chosen folder (relative to external storage) in the same
// extra with RESULT_OK.
package com.welrilio.sap.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.utils.Sap_Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Sap_SettingDownActivity extends Activity {

    public static final String EXTRA_KEY_DOWN_LOCATION = "extra_key_down_location";
    private static final String PARENT = "..";

    private File mRoot, mCurrent;
    private TextView mPathTxt;
    private ListView mFolderList;
    private ArrayList<String> mFolders = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_sap_setting_down);

        findViewById(R.id.sap_title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.sap_title_txt)).setText(R.string.sap_setting_download_path);

        mPathTxt = (TextView) findViewById(R.id.sap_down_path);
        mFolderList = (ListView) findViewById(R.id.sap_down_list);
        mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = mFolders.get(position);
                mCurrent = PARENT.equals(name) ? mCurrent.getParentFile() : new File(mCurrent, name);
                showFolder();
            }
        });
        findViewById(R.id.sap_down_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra(EXTRA_KEY_DOWN_LOCATION, getRelativePath());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        mRoot = new File(Sap_Constants.EXTERNAL_STORAGE);
        String location = getIntent().getStringExtra(EXTRA_KEY_DOWN_LOCATION);
        mCurrent = location != null ? new File(mRoot, location) : mRoot;
        if (!mCurrent.isDirectory()) {
            mCurrent = mRoot;
        }
        showFolder();
    }

    private String getRelativePath() {
        String path = mCurrent.getAbsolutePath().substring(mRoot.getAbsolutePath().length());
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void showFolder() {
        mPathTxt.setText(mCurrent.getAbsolutePath());

        mFolders.clear();
        File[] files = mCurrent.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    mFolders.add(file.getName());
                }
            }
        }
        Collections.sort(mFolders, String.CASE_INSENSITIVE_ORDER);
        if (!mCurrent.equals(mRoot)) {
            mFolders.add(0, PARENT);
        }
        mFolderList.setAdapter(new ArrayAdapter<String>(this, R.layout.lay_sap_folder_item, mFolders));
    }
}

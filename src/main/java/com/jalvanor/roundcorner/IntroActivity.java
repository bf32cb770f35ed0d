/*
 * Shows an information screen with an up button and a toolbar titled Information, and fills the
 * version label from the installed package's versionName.
 */
package com.jalvanor.roundcorner;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

public class IntroActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("Information");
        }

        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        try
        {
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Keeps the first five characters, so 1.2.3-beta shows as Version 1.2.3; versionName
            // must be at least five characters long for substring to succeed.
            String version = pkgInfo.versionName.substring(0, 5);
            String text = "Version " + version;
            tvVersion.setText(text);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A NameNotFoundException is only printed, leaving the label with whatever text the
            // layout gives it.
            e.printStackTrace();
        }
    }
}

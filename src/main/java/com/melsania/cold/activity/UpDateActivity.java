/*
 * Shows an update message whose title, text, state and url come from intent extras. The OK button
 * opens the url with ACTION_VIEW, and state 1 keeps outside touches from finishing the screen.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_up_date)
public class UpDateActivity extends Activity {
    @App
    AppContext appContext;

    @ViewById
    Button btn_ok;
    @ViewById
    TextView tv_text, tv_title;
    @Extra("text")
    String text;
    @Extra("title")
    String title;
    @Extra("state")
    int state;
    @Extra("url")
    String url;

    @AfterViews
    void init() {
        // Each '#' becomes a line break, so "a#b" is shown on two lines.
        String temp = text.replace("#", "\n");
        tv_title.setText(title);

        tv_text.setText(temp);
        if (state == 1) {
            // Any state other than 1 keeps the default outside-touch behaviour.
            setFinishOnTouchOutside(false);
        }
    }

    @org.androidannotations.annotations.Click({R.id.btn_ok})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The url extra is parsed unchanged, and the activity stays open after launching
                // the viewer.
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In both states the back key never reaches super.onKeyDown. State 1 reports the
                // key as unhandled (false), and every other state reports it as handled (true).
                if (state == 1)
                    return false;
                else
                    return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}

/*
 * Declares an empty activity whose only content is the activity_select_transport_time layout named
 * in its annotation.
 */
package com.melsania.cold.activity;

import android.support.v7.app.AppCompatActivity;

import com.melsania.cold.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_select_transport_time)
public class SelectTransportTimeActivity extends AppCompatActivity {
}

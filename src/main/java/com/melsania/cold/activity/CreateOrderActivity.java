/*
 * Declares an empty activity whose only setup is its layout binding through the annotation.
 */
package com.melsania.cold.activity;

import android.support.v7.app.AppCompatActivity;

import com.melsania.cold.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_create_order)
public class CreateOrderActivity extends AppCompatActivity {
}

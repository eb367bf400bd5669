/*
 * Shows a full-screen guide dialog that walks through three overlay images, advancing one image
 * per tap anywhere on its root layout. It closes when the skip button is pressed, on a tap after
 * the last image, or on back. The current step is tracked only through the images' visibility,
 * with no counter.
 */
package com.melsania.cold.Views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsania.cold.R;

public class MainGuidHelper{
    public static void openMainGuid(final Activity activity,final int flag){

        final Dialog main_dialog;
        main_dialog = new Dialog(activity,R.style.Dialog_Fullscreen);
        main_dialog.setContentView(R.layout.guid_main);

        Button btn_skip = main_dialog.findViewById(R.id.btn_skip);
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main_dialog.dismiss();
            }
        });

        final RelativeLayout relativeLayout = main_dialog.findViewById(R.id.rel_guid_main);
        final ImageView guid_1 = main_dialog.findViewById(R.id.guid_1);
        final ImageView guid_2 = main_dialog.findViewById(R.id.guid_2);
        final ImageView guid_3 = main_dialog.findViewById(R.id.guid_3);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the first image is visible, the second is revealed next; if the second is
                // visible, the third is revealed; any other state, including the third showing,
                // dismisses the dialog.
                if (guid_1.getVisibility() == View.VISIBLE){
                    guid_1.setVisibility(View.GONE);
                    guid_2.setVisibility(View.VISIBLE);
                }else if (guid_2.getVisibility() == View.VISIBLE){
                    guid_2.setVisibility(View.GONE);
                    guid_3.setVisibility(View.VISIBLE);
                }else {
                    main_dialog.dismiss();
                }

            }
        });


        main_dialog.show();

        // The listener returns true for every key, so all keys are consumed: back closes the
        // dialog only through the explicit dismiss, and other keys do nothing.
        main_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                }
                return true;
            }
        });

    }
}

/*
 * Builds and shows a rating prompt from rate_dialog_layout and routes each of its three controls
 * to a RateDialogListener. setRateDialogListener must be called before createRateDialog, because
 * the listener is used at once and a null one throws NullPointerException. Each control first
 * dismisses the dialog and then notifies the listener.
 */
package com.lorrovan;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

public class RateDialog {

    Activity activity;

    public AlertDialog alertDialog;
    RateDialogListener listener;

    public RateDialog(Activity activity) {
        this.activity = activity;
    }

    public void createRateDialog() {
        // onShow fires before anything is built, so it is reported even if the inflation or a
        // lookup below fails.
        listener.onShow();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View rateView = inflater.inflate(
                AppResourceIds.LayoutIds.rate_dialog_layout, null);
        builder.setView(rateView);

        RatingBar ratingBar = (RatingBar) rateView
                .findViewById(AppResourceIds.ViewIds.ratingBar);
        ratingBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the bar, before a star value is chosen, closes the dialog.
                // Returning false leaves the event unconsumed.
                alertDialog.dismiss();
                listener.onClicked();
                return false;
            }
        });

        Button notInterestedBt = (Button) rateView
                .findViewById(AppResourceIds.ViewIds.notInterestedBt);
        notInterestedBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                listener.onNotInterested();
            }
        });

        Button mayBeBt = (Button) rateView
                .findViewById(AppResourceIds.ViewIds.mayBeBt);
        mayBeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                listener.onLater();
            }
        });

        // The handlers read the alertDialog field only when a control is touched, and that can
        // happen only after show() below, by which point the field is set.
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        // The back key still cancels the dialog, but no listener method is called in that case.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void setRateDialogListener(RateDialogListener listener) {
        this.listener = listener;
    }

    public interface RateDialogListener {
        void onShow();

        void onClicked();

        void onNotInterested();

        void onLater();
    }
}

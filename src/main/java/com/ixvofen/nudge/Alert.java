/*
 * Builds an AlertDialog from public fields that the caller sets before the fragment shows it, and
 * forwards button clicks to optional listeners. The positive button is always added, while the
 * negative button is added only when its text is set. Each listener is cast to a handler type when
 * clicked, so it must implement that type.
 */
package com.ixvofen.nudge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.dialog.listeners.NegativeClickHandler;
import app.dialog.listeners.PositiveClickHandler;

public class Alert extends DialogFragment {
    public String title;
    public String message;
    public String positiveButtonText;
    public String negativeButtonText;
    public Context context;
    public Activity activity;

    public PositiveListener positiveListener;
    public NegativeListener negativeListener;

    public interface PositiveListener{};
    public interface NegativeListener{};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The hosting activity replaces any context assigned earlier, each time the dialog is
        // created.
        context = getActivity();
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (positiveListener!=null){
                            // The cast requires the listener to implement PositiveClickHandler,
                            // and the call always passes an empty string.
                            PositiveClickHandler listener= (PositiveClickHandler) positiveListener;
                            listener.onPositiveClick("");
                        }
                    }
                });

        // A null negativeButtonText leaves the dialog with only the positive button, so
        // negativeListener is never called.
        if (negativeButtonText!=null){
                    builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (negativeListener!=null){
                        NegativeClickHandler listener= (NegativeClickHandler) negativeListener;
                        listener.onNegativeClick();
                    }
                }
            });
                }

// Create the AlertDialog object and return it
        return builder.create();
    }
}

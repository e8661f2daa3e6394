/*
 * Shows a progress dialog fragment from a layout whose message view is kept for updates. The
 * layout id survives recreation through saved state. onStart reapplies cancelability and window
 * settings on each start, so values kept in fields persist even when the dialog object is
 * replaced. Cancellation is forwarded to an optional listener, and showOnTopActivity places the
 * dialog on the current top activity.
 */
package com.syvevio.safevault.foundation.widget;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.nav.ActivityNavigator;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

public class ProgressDialog extends DialogFragment {

  /**
   * Called from onCancel, so a plain dismiss does not invoke it.
   */
  public DialogInterface.OnCancelListener cancelListener;
  public TextView messageView;

  public boolean cancelable = true;
  /**
   * Replaced from saved state in onCreate when the stored id is non-zero.
   */
  public int layoutResId = R.layout.calorie_dialog_progress;

  public ProgressDialog() {
    setStyle(STYLE_NORMAL, R.style.BaseTheme_BaseDialog);
  }

  /**
   * Keeps its own copy because onStart sets cancelable again on each start and would otherwise lose
   * this value.
   */
  @Override public void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    super.setCancelable(cancelable);
    // Updates a dialog that already exists; before one exists, onStart applies the stored value.
    Dialog cDialog = getDialog();
    if (cDialog != null) {
      cDialog.setCancelable(cancelable);
    }
  }

  public void dismissIfShowing() {
    // Dismisses only while a fragment manager holds it and it is neither detached nor being
    // removed, so calling it twice is harmless.
    if (!isDetached() && !isRemoving() &&
        getFragmentManager() != null) {
      dismiss();
    }
  }

  /**
   * Whether the dialog's window is up, i.e. shown and not yet dismissed or cancelled.
   */
  public boolean isShowing() {
    Dialog dialog = getDialog();
    return dialog != null && dialog.isShowing();
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * A BaseActivity whose state is saved is refused, any other FragmentActivity is tried with
   * failure returned as false, and other activities return false; the tag is empty.
   */
  public boolean showOnTopActivity() {
    Activity topActivity = ActivityNavigator.getInstance().getTopActivity();
    if (topActivity instanceof BaseActivity) {
      FragmentManager manager = ((FragmentActivity) topActivity).getSupportFragmentManager();
      if (((BaseActivity) topActivity).instanceStateSaved) {
        return false;
      }
      show(manager, "");
      return true;
    } else if (topActivity instanceof FragmentActivity) {
      FragmentManager manager = ((FragmentActivity) topActivity).getSupportFragmentManager();
      try {
        show(manager, "");
        return true;
      } catch (Exception ignored) {
        return false;
      }
    }
    return false;
  }

  @Override public void onCancel(DialogInterface dialog) {
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      int layoutRes = savedInstanceState.getInt("LAYOUT_RES_ID");
      if (layoutRes != 0) {
        layoutResId = layoutRes;
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (container != null) {
      // Removes a root left in the container before a new one is inflated.
      View viewById = container.findViewById(R.id.progress_dialog_root);
      if (viewById != null) {
        container.removeView(viewById);
      }
    }
    View view = inflater.inflate(layoutResId, container, false);
    // Null if the chosen layout lacks the text id.
    messageView = view.findViewById(R.id.progress_dialog_text);
    return view;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putInt("LAYOUT_RES_ID", layoutResId);
    super.onSaveInstanceState(outState);
  }


  @Override public void onStart() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Outside touches never cancel, and the back key cancels only when cancelable is true.
      dialog.setCancelable(cancelable);
      dialog.setCanceledOnTouchOutside(false);
      Window window = dialog.getWindow();
      DisplayMetrics outMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics
          (outMetrics);
      WindowManager.LayoutParams params =
          window.getAttributes();
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.CENTER;
      // An empty ColorDrawable is transparent, and a dimAmount of 0 leaves the content behind
      // undimmed, so only the layout itself shows.
      window.setBackgroundDrawable(new ColorDrawable());
      params.dimAmount = 0;
      window.setAttributes(params);
      window.setWindowAnimations(R.style.BaseTheme_BaseDialogAnimation);
    }
    // These settings are made before super.onStart shows the dialog.
    super.onStart();
  }
}

package com.syvevio.safevault.foundation.widget;

import a.m.a.g_2;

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

/**
 * Small centered, undimmed progress dialog that cannot be cancelled by touching outside.
 */
public class ProgressDialog extends DialogFragment {

  public DialogInterface.OnCancelListener cancelListener;
  public TextView messageView;

  public boolean cancelable = true;
  public int layoutResId = R.layout.calorie_dialog_progress;

  public ProgressDialog() {
    setStyle(0, R.style.BaseTheme_BaseDialog);
  }

  /**
   * Keeps its own copy because t0 sets cancelable again on every start and would otherwise lose
   * this value.
   */
  @Override public void P0(boolean cancelable) {
    this.cancelable = cancelable;
    Z = cancelable;
    Dialog cDialog = c0;
    if (cDialog != null) {
      cDialog.setCancelable(cancelable);
    }
  }

  public void dismissIfShowing() {
    // Dismisses only when none of these state flags block it and s is set, so calling it twice is
    // harmless.
    if (!A && !m_2 &&
        s != null) {
      M0();
    }
  }

  @Override public void m0() {
    D = true;
  }

  public boolean showOnTopActivity() {
    Activity topActivity = ActivityNavigator.getInstance().getTopActivity();
    if (topActivity instanceof BaseActivity) {
      g_2 manager = ((FragmentActivity) topActivity).y();
      // Showing after state is saved would throw from the fragment manager, so this returns false.
      if (((BaseActivity) topActivity).stateSaved) {
        return false;
      }
      S0(manager, "");
      return true;
    } else if (topActivity instanceof FragmentActivity) {
      g_2 manager = ((FragmentActivity) topActivity).y();
      try {
        S0(manager, "");
        return true;
      } catch (Exception ignored) {
        return false;
      }
    }
    return false;
  }

  /**
   * Cancel is only passed to the listener; the dialog does not dismiss itself here.
   */
  @Override public void onCancel(DialogInterface dialog) {
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }

  @Override public void a0(Bundle savedInstanceState) {
    super.a0(savedInstanceState);
    if (savedInstanceState != null) {
      int layoutRes = savedInstanceState.getInt("LAYOUT_RES_ID");
      if (layoutRes != 0) {
        layoutResId = layoutRes;
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Removes a root left in a reused container so the same root is not present twice.
    if (container != null) {
      View viewById = container.findViewById(R.id.progress_dialog_root);
      if (viewById != null) {
        container.removeView(viewById);
      }
    }
    View view = inflater.inflate(layoutResId, container, false);
    messageView = (TextView) view.findViewById(R.id.progress_dialog_text);
    return view;
  }

  @Override public void s0(Bundle outState) {
    outState.putInt("LAYOUT_RES_ID", layoutResId);
    super.s0(outState);
  }


  @Override public void t0() {
    Dialog dialog = c0;
    if (dialog != null) {
      dialog.setCancelable(cancelable);
      dialog.setCanceledOnTouchOutside(false);
      Window window = dialog.getWindow();
      DisplayMetrics outMetrics = new DisplayMetrics();
      t().getWindowManager().getDefaultDisplay().getMetrics
          (outMetrics);
      WindowManager.LayoutParams params =
          window.getAttributes();
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.CENTER;
      // An empty ColorDrawable gives a transparent background, and with dimAmount 0 nothing behind
      // the dialog is dimmed.
      window.setBackgroundDrawable(new ColorDrawable());
      params.dimAmount = 0;
      window.setAttributes(params);
      window.setWindowAnimations(R.style.BaseTheme_BaseDialogAnimation);
    }
    super.t0();
  }
}

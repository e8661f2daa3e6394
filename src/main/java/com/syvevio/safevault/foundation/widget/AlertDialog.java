/*
 * Shows a message dialog built on BaseDialog. It picks a default content layout, then fills in the
 * title, the message and an optional custom view, and hides each part that has no source. Its
 * settings are public fields set before showing, and they are carried across recreation in the
 * saved-state bundle. The four standard button ids dismiss the dialog, while any other click goes
 * to BaseDialog's handling.
 */
package com.syvevio.safevault.foundation.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

public class AlertDialog extends BaseDialog {

  /**
   * Applied to the message view on each bind and saved with the other fields.
   */
  public int messageGravity = Gravity.CENTER;

  /**
   * For both title and message, a non-zero resource id wins over the text, and with neither the
   * view is hidden.
   */
  public int titleResId;
  public CharSequence titleText;
  public int messageResId;
  public CharSequence messageText;
  /**
   * Layout inflated into the custom content frame; 0 hides the frame.
   */
  public int customViewLayoutId;

  public TextView messageView;

  public AlertDialog() {
    // A zero layout and theme make BaseDialog use its default dialog layout and base dialog theme.
    super(0, 0);
  }

  @Override public void bindViews(ViewGroup root) {
    // Must be set before super.bindViews, which inflates contentLayoutId into the container; a
    // content layout set by the caller is kept.
    if (contentLayoutId == 0) {
      contentLayoutId = R.layout.calorie_dialog_alert_content;
    }
    super.bindViews(root);

    if (titleResId != 0) {
      ((TextView) root.findViewById(R.id.alert_dialog_content_title)).setText(titleResId);
    } else if (!TextUtils.isEmpty(titleText)) {
      ((TextView) root.findViewById(R.id.alert_dialog_content_title)).setText(titleText);
    } else {
      root.findViewById(R.id.alert_dialog_content_title).setVisibility(View.GONE);
    }
    messageView = root.findViewById(R.id.alert_dialog_content_message);
    messageView.setGravity(messageGravity);
    if (messageResId != 0) {
      messageView.setText(messageResId);
    } else if (!TextUtils.isEmpty(messageText)) {
      messageView.setText(messageText);
    } else {
      messageView.setVisibility(View.GONE);
    }
    FrameLayout customContent = root.findViewById(R.id.alert_dialog_custom_content);
    if (customViewLayoutId != 0) {
      ViewGroup.inflate(getContext(), customViewLayoutId, customContent);
    } else {
      root.findViewById(R.id.alert_dialog_custom_content).setVisibility(View.GONE);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keys must match those written in onSaveInstanceState; a missing key reads back as 0 or null, which hides that
    // part.
    if (savedInstanceState != null) {
      titleResId = savedInstanceState.getInt("titleResId");
      titleText = savedInstanceState.getCharSequence("titleText", null);
      messageResId = savedInstanceState.getInt("messageResId");
      messageText = savedInstanceState.getCharSequence("messageText", null);
      messageGravity = savedInstanceState.getInt("messageGravity");
      customViewLayoutId = savedInstanceState.getInt("customViewResId");
    }
  }


  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("titleResId", titleResId);
    outState.putCharSequence("titleText", titleText);
    outState.putInt("messageResId", messageResId);
    outState.putCharSequence("messageText", messageText);
    outState.putInt("messageGravity", messageGravity);
    outState.putInt("customViewResId", customViewLayoutId);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    int which;
    if (id == R.id.calorie_alert_dialog_button_ok) {
      which = -2;
    } else if (id == R.id.calorie_alert_dialog_button_yes) {
      which = -4;
    } else if (id == R.id.calorie_alert_dialog_button_no) {
      which = -3;
    } else if (id == R.id.calorie_alert_dialog_button_retry) {
      which = -5;
    } else {
      which = -1;
    }
    // Only ok, yes, no and retry map below -1 (no gives -3), so they dismiss here after the
    // fast-click check. Any other id keeps -1 and goes to BaseDialog.onClick, which handles
    // cancel, close and listed buttons.
    if (which < -1) {
      if (BaseActivity.isFastClick(v)) return;
      dismiss();
    } else {
      super.onClick(v);
    }
  }
}

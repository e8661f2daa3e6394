/*
 * Provides a configurable dialog fragment whose layout, content, close button and text buttons are
 * set through public fields before it is shown. onCreateView inflates the dialog layout and calls
 * bindViews. bindViews inflates the content, maps the requested button texts onto the Button
 * children of the buttons group, and re-reads the layout XML for extra button styles and
 * per-position backgrounds. onStart sizes and positions the window and reapplies the root's
 * declared layout size. Settings survive recreation through onSaveInstanceState and onCreate, and
 * contentInflated, cleared in onDestroyView, stops bindViews from running twice on one view.
 */
package com.syvevio.safevault.foundation.widget;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.nav.ActivityNavigator;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseDialog extends DialogFragment implements View.OnClickListener {

  /**
   * The layout must contain a view with the calorie_base_dialog_root id, which onCreateView binds
   * and onStart resizes.
   */
  public int dialogLayoutId;
  public int gravity = Gravity.CENTER;
  /**
   * Width and gravity are copied into the window attributes in onStart, while the height there is
   * always wrap content.
   */
  public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
  public boolean showCloseButton = false;
  /**
   * Backgrounds by button position; bindViews overwrites them from space tags in the dialog
   * layout, and 0 leaves a button's own background.
   */
  public int firstButtonBackgroundId = 0;
  public int lastButtonBackgroundId = 0;
  public int centerButtonBackgroundId = 0;
  public int oneButtonBackgroundId = 0;
  /**
   * Buttons in display order, filled by bindViews.
   */
  public List<Button> buttons;
  public int contentLayoutId;
  /**
   * A non-empty text list wins over the resource id list; ids are applied by position and may be
   * fewer than the buttons.
   */
  public ArrayList<Integer> buttonIds;
  public ArrayList<String> buttonTexts;
  public ArrayList<Integer> buttonTextResIds;
  /**
   * Set by bindViews and cleared in onDestroyView, so a fresh view after recreation is bound
   * again.
   */
  public boolean contentInflated;

  public BaseDialog() {
    this(0, 0);
  }

  /**
   * A zero layout id falls back to getDefaultLayoutResId and a zero theme to the base dialog
   * theme.
   */
  public BaseDialog(int dialogLayoutId, int themeId) {
    if (dialogLayoutId != 0) {
      this.dialogLayoutId = dialogLayoutId;
    } else {
      this.dialogLayoutId = getDefaultLayoutResId();
    }
    setCancelable(true);
    if (themeId == 0) {
      setStyle(STYLE_NORMAL, R.style.BaseTheme_BaseDialog);
    } else {
      setStyle(STYLE_NORMAL, themeId);
    }
  }

  public int getWindowAnimationStyle() {
    return R.style.BaseTheme_BaseDialogAnimation;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  public int getDefaultLayoutResId() {
    return R.layout.calorie_dialog_base_default;
  }

  public void bindViews(ViewGroup root) {
    // 避免重复drawContent
    if (contentInflated) {
      return;
    }
    contentInflated = true;

    Context context = root.getContext();
// 绑定内容
    if (contentLayoutId != 0) {
      ViewGroup.inflate(context, contentLayoutId,
          (ViewGroup) root.findViewById(R.id.calorie_base_dialog_container));
    }

// 绑定关闭按钮事件
    View closeButton = root.findViewById(R.id.calorie_base_dialog_button_close);
    if (closeButton != null) {
      if (showCloseButton) {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
      } else {
        closeButton.setVisibility(View.GONE);
      }
    }

// 绑定文字按钮事件
    ViewGroup buttonsGroup = root.findViewById(R.id.calorie_base_dialog_buttons);
    if (buttonsGroup == null) {
      return;
    }
    // Example: texts [A, B] with res ids [x] give two buttons; an empty text list falls back to
    // the res id count.
    int finalButtonCount = 0;
// 按钮数
    if (buttonTexts != null && buttonTexts.size() > 0) {
      finalButtonCount = buttonTexts.size();
    } else if (buttonTextResIds != null) {
      finalButtonCount = buttonTextResIds.size();
    }

    // With no requested buttons the whole group is emptied, including children that are not
    // buttons.
    if (finalButtonCount == 0) {
      buttonsGroup.removeAllViews();
      return;
    }

// 布局中已有的按钮List
    List<Button> originButtons = new LinkedList<>();
    int childNum = buttonsGroup.getChildCount();
    for (int i = 0; i < childNum; i++) {
      View v = buttonsGroup.getChildAt(i);
      if (v instanceof Button) {
        originButtons.add((Button) v);
      }
    }
    // Without a template Button in the layout there is nothing to reuse, so the group is cleared.
    int buttonCount = originButtons.size();
    if (buttonCount == 0) {
      buttonsGroup.removeAllViews();
      return;
    }

    Resources res = getResources();
    // A second parser over the same layout lets the include and space tags inside the buttons
    // group be read directly.
    XmlResourceParser parser = res.getLayout(dialogLayoutId);

// 按钮布局样式，默认样式，如果原按钮布局不足时使用
    AttributeSet sampleButtonStyle = null;
// 按钮布局样式，为一个时使用的样式
    AttributeSet recommendButtonStyle = null;
    final String android = "http://schemas.android.com/apk/res/android";
    if (buttonCount > 0) {
      // Position of the last template Button among the group's children; the include at that
      // ordinal becomes the sample style.
      int buttonOriginIndex = buttonsGroup.indexOfChild(originButtons.get(buttonCount - 1));
      // Any exception during the scan is swallowed, leaving the styles null and the backgrounds as
      // read so far; buttons are then only reused or dropped.
      try {
        int index = 0;
        // Skips to the start tag of the buttons group; the scan below starts there and runs to the
        // document end, not just to the end of the group.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
          if (parser.getEventType() == XmlPullParser.START_TAG &&
              parser.getAttributeResourceValue(android, "id", 0) == R.id.calorie_base_dialog_buttons) {
            break;
          }
        }
        while (true) {
          int type = parser.next();
          if (type == XmlPullParser.END_DOCUMENT) {
            // 到达文档终点
            break;
          }
          if (type == XmlPullParser.START_TAG &&
              parser.getName().equalsIgnoreCase("include")) {
            int includeId = parser.getAttributeResourceValue(android, "id", 0);
            int layoutId = parser.getAttributeResourceValue(null, "layout", 0);
            // index counts include tags only and advances only while no sample is found; an
            // include with the sample id is taken at any position.
            if (sampleButtonStyle == null &&
                (index++ == buttonOriginIndex || includeId == R.id.calorie_base_dialog_button_sample)) {
              sampleButtonStyle = getLayoutAttributes(layoutId);
            }
            if (recommendButtonStyle == null && includeId == R.id.calorie_base_dialog_button_recommend) {
              recommendButtonStyle = getLayoutAttributes(layoutId);
            }
          } else if (type == XmlPullParser.START_TAG &&
              parser.getName().equalsIgnoreCase("space")) {
            int spaceId = parser.getAttributeResourceValue(android, "id", 0);
            int spaceBackgroundId = parser.getAttributeResourceValue(android, "background", 0);
            // Space tags only carry the four position backgrounds later used by
            // applyButtonBackground.
            if (spaceId == R.id.calorie_base_dialog_first_button_background) {
              firstButtonBackgroundId = spaceBackgroundId;
            } else if (spaceId == R.id.calorie_base_dialog_last_button_background) {
              lastButtonBackgroundId = spaceBackgroundId;
            } else if (spaceId == R.id.calorie_base_dialog_center_button_background) {
              centerButtonBackgroundId = spaceBackgroundId;
            } else if (spaceId == R.id.calorie_base_dialog_one_button_background) {
              oneButtonBackgroundId = spaceBackgroundId;
            }
          }
        }
      } catch (Exception e) {
        // go on
      }
    }

    // Ids are applied only while i < idsSize, so later buttons keep their own ids.
    final int idsSize = buttonIds == null ? 0 : buttonIds.size();

    buttons = new LinkedList<>();
    // One requested button with a recommend style replaces the group with a new button. Otherwise
    // template Buttons are reused while any remain, and further positions get new buttons in the
    // sample style, or are skipped without one. Example: three texts and two templates give reuse,
    // reuse, new, with backgrounds first, center and last.
    for (int i = 0; i < finalButtonCount && buttonCount > 0; ++i) {
      if (finalButtonCount == 1 && recommendButtonStyle != null) {
        Button button = new Button(context, recommendButtonStyle);
        button.setOnClickListener(this);
        if (buttonTexts != null && buttonTexts.size() > 0) {
          button.setText(buttonTexts.get(i));
        } else if (buttonTextResIds != null) {
          button.setText(buttonTextResIds.get(i));
        }
        if (i < idsSize) {
          button.setId(buttonIds.get(i));
        }
        // Clears the templates and any other children before the single recommended button is
        // added.
        buttonsGroup.removeAllViews();
        applyButtonBackground(button, i, finalButtonCount);
        buttons.add(button);
        buttonsGroup.addView(button, buttonsGroup.generateLayoutParams(recommendButtonStyle));
      } else if (i < buttonCount) {
        Button button = originButtons.get(i);
        button.setOnClickListener(this);
        if (buttonTexts != null && buttonTexts.size() > 0) {
          button.setText(buttonTexts.get(i));
        } else if (buttonTextResIds != null) {
          button.setText(buttonTextResIds.get(i));
        }
        if (i < idsSize) {
          button.setId(buttonIds.get(i));
        }
        applyButtonBackground(button, i, finalButtonCount);
        buttons.add(button);
      } else if (sampleButtonStyle != null) {
        Button button = new Button(context, sampleButtonStyle);
        button.setOnClickListener(this);
        if (buttonTexts != null && buttonTexts.size() > 0) {
          button.setText(buttonTexts.get(i));
        } else if (buttonTextResIds != null) {
          button.setText(buttonTextResIds.get(i));
        }
        if (i < idsSize) {
          button.setId(buttonIds.get(i));
        }
        applyButtonBackground(button, i, finalButtonCount);
        buttons.add(button);
        buttonsGroup.addView(button, buttonsGroup.generateLayoutParams(sampleButtonStyle));
      }
    }
    // Removes templates beyond the requested count; for example, one text and three templates
    // removes the second and third.
    for (int i = finalButtonCount; i < buttonCount; ++i) {
      buttonsGroup.removeView(originButtons.get(i));
    }
    parser.close();
  }

  /**
   * Hook called in onStart after width, height and gravity are filled in and before they reach the
   * window; subclasses change lp in place.
   */
  public void configureWindow(WindowManager.LayoutParams lp) {

  }

  /**
   * Returns an attribute set backed by the layout's parser, advanced to the first start tag so it
   * reports that layout's root element attributes; it is passed as the style of newly created
   * buttons.
   */
  public final AttributeSet getLayoutAttributes(int resId) {
    XmlResourceParser textParser = getResources().getLayout(resId);
    AttributeSet result = Xml.asAttributeSet(textParser);
    try {
      int type;
      while ((type = textParser.next()) != XmlPullParser.START_TAG &&
          type != XmlPullParser.END_DOCUMENT) {}
    } catch (Exception ignore) {
    }
    return result;
  }

  /**
   * Example: a lone button gets the one-button id, while four buttons get first, center, center,
   * last; a zero id leaves the current background.
   */
  public final void applyButtonBackground(Button button, int index, int buttonCount) {
    if (buttonCount == 1) {
      if (oneButtonBackgroundId != 0) {
        button.setBackgroundResource(oneButtonBackgroundId);
      }
    } else if (index == 0) {
      if (firstButtonBackgroundId != 0) {
        button.setBackgroundResource(firstButtonBackgroundId);
      }
    } else if (index == buttonCount - 1) {
      if (lastButtonBackgroundId != 0) {
        button.setBackgroundResource(lastButtonBackgroundId);
      }
    } else {
      if (centerButtonBackgroundId != 0) {
        button.setBackgroundResource(centerButtonBackgroundId);
      }
    }
  }

  public boolean showOnTopActivity() {
    return showOnTopActivityWithTag("");
  }

  /**
   * Uses the top activity from ActivityNavigator. A BaseActivity whose state is saved is refused,
   * because committing a fragment after onSaveInstanceState throws. Any other FragmentActivity is
   * tried, with failure returned as false, and any other activity returns false.
   */
  public boolean showOnTopActivityWithTag(String tag) {
    Activity topActivity = ActivityNavigator.getInstance().getTopActivity();
    if (topActivity instanceof BaseActivity) {
      FragmentManager manager = ((FragmentActivity) topActivity).getSupportFragmentManager();
      if (((BaseActivity) topActivity).instanceStateSaved) {
        return false;
      }
      show(manager, tag);
      return true;
    } else if (topActivity instanceof FragmentActivity) {
      FragmentManager manager = ((FragmentActivity) topActivity).getSupportFragmentManager();
      try {
        show(manager, tag);
        return true;
      } catch (Exception ignored) {
        return false;
      }
    }
    return false;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      int layoutResId = savedInstanceState.getInt("dialogLayoutResId");
      if (layoutResId != 0) {
        dialogLayoutId = layoutResId;
      }
      showCloseButton = savedInstanceState.getBoolean("isShowCloseButton");
      // Key names say left and right but hold the first and last button backgrounds; they must
      // stay in step with onSaveInstanceState.
      firstButtonBackgroundId = savedInstanceState.getInt("leftButtonBackgroundResId");
      lastButtonBackgroundId = savedInstanceState.getInt("rightButtonBackgroundResId");
      centerButtonBackgroundId = savedInstanceState.getInt("centerButtonBackgroundResId");
      oneButtonBackgroundId = savedInstanceState.getInt("oneButtonBackgroundResId");
      buttonTexts = savedInstanceState.getStringArrayList("buttonTextList");
      buttonTextResIds = savedInstanceState.getIntegerArrayList("buttonTextResIdList");
      buttonIds = savedInstanceState.getIntegerArrayList("buttonIds");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {

    // Removes a root left in the container by an earlier view so that two roots are not stacked.
    if (container != null) {
      View viewById = container.findViewById(R.id.calorie_base_dialog_root);
      if (viewById != null) {
        container.removeView(viewById);
      }
    }

    // Inflated without attaching; the root is looked up inside the tree, so it need not be the top
    // element.
    View v = inflater.inflate(dialogLayoutId, container, false);
    ViewGroup root = v.findViewById(R.id.calorie_base_dialog_root);
    bindViews(root);

    return v;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Allows the next onCreateView to bind its new views.
    contentInflated = false;
  }

  @Override public void onStart() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      View contentViewDefault = window.findViewById(android.R.id.content);
      if (contentViewDefault != null) {
        // Re-reads the layout to find the tag with the root id and copy its declared width and
        // height onto the root view inside the window content; if no such tag exists, the labeled
        // break skips this step.
        XmlResourceParser parser = getResources().getLayout(dialogLayoutId);
        rootLayout:
        try {
          while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
              // 到达文档终点
              break rootLayout;
            }
            if (type == XmlPullParser.START_TAG &&
                parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) == R.id.calorie_base_dialog_root) {
              break;
            }
          }
          String layoutWidth =
              parser.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
          String layoutHeight =
              parser.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");

          if (layoutWidth != null || layoutHeight != null) {
            ViewGroup contentRoot = (ViewGroup) contentViewDefault;
            // generateLayoutParams reads layout_width and layout_height from the parser's current
            // tag, which is the root tag found above.
            ViewGroup.LayoutParams layoutParams = contentRoot.generateLayoutParams(parser);
            contentRoot.findViewById(R.id.calorie_base_dialog_root).setLayoutParams(layoutParams);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        parser.close();
      }
      DisplayMetrics outMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics
          (outMetrics);
      WindowManager.LayoutParams params =
          window.getAttributes();
      // Size and gravity come from the fields, and configureWindow runs last so a subclass can
      // override them.
      params.width = width;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.gravity = gravity;
      configureWindow(params);
      window.setAttributes(params);
      window.setWindowAnimations(getWindowAnimationStyle());
    }
    // The window is configured before super.onStart shows the dialog.
    super.onStart();
  }

  @Override public void onCancel(DialogInterface dialog) {
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Keys must stay in step with onCreate.
    outState.putInt("dialogLayoutResId", dialogLayoutId);
    outState.putBoolean("isShowCloseButton", showCloseButton);
    outState.putInt("leftButtonBackgroundResId", firstButtonBackgroundId);
    outState.putInt("rightButtonBackgroundResId", lastButtonBackgroundId);
    outState.putInt("centerButtonBackgroundResId", centerButtonBackgroundId);
    outState.putInt("oneButtonBackgroundResId", oneButtonBackgroundId);
    outState.putStringArrayList("buttonTextList", buttonTexts);
    outState.putIntegerArrayList("buttonTextResIdList", buttonTextResIds);
    outState.putIntegerArrayList("buttonIds", buttonIds);
    super.onSaveInstanceState(outState);
  }

  @Override public void onClick(View v) {
    // Rapid repeated taps are dropped before any other handling.
    if (BaseActivity.isFastClick(v)) {
      return;
    }
    // Cancel and close ids dismiss, as does any Button once buttons is set; other views are
    // ignored.
    int id = v.getId();
    int which;
    if (id == R.id.calorie_base_dialog_button_cancel ||
        id == R.id.calorie_base_dialog_button_close) {
      which = -1;
    } else if (v instanceof Button && buttons != null) {
      which = buttons.indexOf(v);
    } else {
      return;
    }
    dismiss();
  }
}

/*
 * Extends the AppCompat toolbar with a custom title block and a navigation text label, both
 * inflated into the bar, plus an optional drop-down navigation menu on the title. Title, subtitle
 * and navigation label views are looked up on first use; colors and text appearances set before
 * that are cached in fields and applied at lookup. Once a non-empty menu is set, tapping the title
 * container shows a ListPopupWindow built lazily, and choosing an item writes that item's text
 * into the title view. While menu items exist, onDraw repaints a small triangle marker in the
 * title's corner.
 */
package com.syvevio.safevault.foundation.widget;

import androidx.appcompat.widget.ListPopupWindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvevio.safevault.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fields without initializers keep values set while the parent constructor runs, because Java
 * assigns field initializers only after super() returns.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    /**
     * Zero means no color was set, so ensureNavigationTitleView leaves the label's own color.
     */
    public int navigationTitleTextColor;
    public boolean initialized;

    public TextView navigationTitleView;
    public ViewGroup titleContainer;
    /**
     * Themed context for the navigation popup, chosen in the constructor.
     */
    public Context popupContext;
    public ListPopupWindow popupWindow;
    /**
     * Null or empty means the title acts as a plain title with no menu.
     */
    public List<CharSequence> navigationMenuItems;
    public NavigationMenuAdapter menuAdapter;
    public AdapterView.OnItemClickListener menuItemClickListener;
    /**
     * -1 while no menu is shown; otherwise an index into the adapter's items.
     */
    public int selectedNavigationMenuItem = -1;
    public CharSequence navigationTitle;
    public CharSequence title;
    public CharSequence subtitle;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * These four values act as caches for views looked up later, and zero means unset.
     */
    public int titleTextAppearance;
    public int subtitleTextAppearance;
    public int titleTextColor;
    public int subtitleTextColor;
    /**
     * Horizontal gravity from the menu item layout's root; -1 when it could not be read.
     */
    public int popupGravity;
    /**
     * Either WRAP_CONTENT, which is negative, or a pixel width from dropDownWidth; the positive
     * case switches popup positioning to a fixed offset.
     */
    public int popupWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

    /**
     * The back button layout is inflated before the title layout, so it comes first among the
     * inflated children. For the popup theme, the navigation menu popup theme wins, then the
     * general popup theme, then the toolbar's own context; with only tbPopupTheme set, both the
     * overflow and the navigation popup use it.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!initialized){
            LayoutInflater.from(context).inflate(R.layout.calorie_widget_toolbar_backbtn, this);
            LayoutInflater.from(context).inflate(R.layout.calorie_widget_toolbar_title, this);
            initialized = true;
            int[] popupThemeAttrs = new int[]{R.attr.tbPopupTheme, R.attr.tbNavigationMenuPopupTheme};
            TypedArray a = context.getTheme().obtainStyledAttributes(popupThemeAttrs);
            int popupThemeId = a.getResourceId(0, 0);
            if (popupThemeId != 0) {
                setPopupTheme(popupThemeId);
            }
            int navigationMenuPopupThemeId = a.getResourceId(1, 0);
            if (navigationMenuPopupThemeId != 0) {
                this.popupContext = new ContextThemeWrapper(getContext(), navigationMenuPopupThemeId);
            }else if(popupThemeId != 0){
                this.popupContext = new ContextThemeWrapper(getContext(), popupThemeId);
            } else {
                this.popupContext = getContext();
            }
            a.recycle();
            // The dropDownWidth from the layout attributes is read against the
            // listPopupWindowStyle default style, and popupWidth is kept when neither supplies a
            // value.
            a = this.popupContext.getTheme().obtainStyledAttributes(attrs, new int[]{ android.R.attr.dropDownWidth }, R.attr.listPopupWindowStyle, 0);
            this.popupWidth = a.getLayoutDimension(0, this.popupWidth);
            a.recycle();
        }
    }

    /**
     * Skips to the first start tag of the menu item layout and builds LinearLayout.LayoutParams
     * from its attributes to read layout_gravity. Parse errors propagate to the caller.
     */
    private void readMenuGravity() throws IOException, XmlPullParserException {
        XmlResourceParser xmlPullParser = getResources().getLayout(R.layout.calorie_widget_toolbar_menuitem);
        int type;
        do{
            type = xmlPullParser.next();
        }while (type!=XmlPullParser.START_TAG && type!=XmlPullParser.END_DOCUMENT);
        if(!xmlPullParser.getName().equals("LinearLayout")){
            this.popupGravity = -1;
        }
        AttributeSet attributeSet = Xml.asAttributeSet(xmlPullParser);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContext(), attributeSet);
        this.popupGravity = params.gravity;
        xmlPullParser.close();
    }

    /**
     * Draws a filled right triangle in the title's bottom-right corner, in the title's default
     * text color, with legs 40% of the text size. For example, w=200, h=60 and text size 40 give
     * s=16, so the points are (199,43), (199,59) and (183,59). The marker is cleared when the view
     * has no size yet or the menu is empty.
     */
    public final void updateTitleBackground() {
        int w = titleView.getWidth();
        int h = titleView.getHeight();
        int s = (int)(titleView.getTextSize()*0.4f);
        if(w < 1 || h < 1 || navigationMenuItems == null || navigationMenuItems.size()==0){
            titleView.setBackgroundDrawable(null);
        }else{
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Path path = new Path();
            path.moveTo(w-1,h-s-1);
            path.lineTo(w-1,h-1);
            path.lineTo(w-s-1,h-1);
            path.lineTo(w-1,h-s-1);
            Paint paint = new Paint();
            paint.setColor(titleView.getTextColors().getDefaultColor());
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(path, paint);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            titleView.setBackgroundDrawable(bitmapDrawable);
        }
    }

    public CharSequence getNavigationTitle() {
        return this.navigationTitle;
    }

    public int getSelectedNavigationMenuItem() {
        return this.selectedNavigationMenuItem;
    }

    @Override
    public CharSequence getSubtitle() {
        return this.subtitle;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This rebuilds the marker bitmap on every draw, so it tracks the title's current size.
        // Before the first setTitle there is no title view to mark.
        if(this.titleView!=null){
            updateTitleBackground();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    /**
     * The label is shown only when there is no icon and the stored navigation title is non-empty,
     * so the icon and text never show together. A label not yet looked up is left alone.
     */
    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(icon);
        int visibility = (icon != null) ? View.GONE : View.VISIBLE;
        if(this.navigationTitleView!=null){
            this.navigationTitleView.setVisibility((TextUtils.isEmpty(this.navigationTitle) || visibility == View.GONE) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Re-applies the old list with its current selection before replacing it, then shows the new
     * list with item 0 selected. updateNavigationMenu uses titleView directly, so setTitle must
     * have run before this.
     */
    public void setNavigationMenu(List<CharSequence> navigationMenuItems) {
        if(this.titleContainer==null){
            this.titleContainer = findViewById(R.id.tool_bar_title_container);
        }
        if(this.navigationMenuItems != null){
            this.updateNavigationMenu(this.navigationMenuItems, this.selectedNavigationMenuItem);
        }
        this.navigationMenuItems = navigationMenuItems;
        this.updateNavigationMenu(this.navigationMenuItems, 0);
    }

    /**
     * Called after the toolbar has updated the title and closed the popup; it is cleared when the
     * menu is emptied.
     */
    public void setNavigationMenuItemClickListener(AdapterView.OnItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * The label is looked up first so that tapping the text behaves like tapping the icon.
     */
    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        this.ensureNavigationTitleView();
        super.setNavigationOnClickListener(listener);
        this.navigationTitleView.setOnClickListener(listener);
    }

    public void setNavigationTitle(int resId) {
        this.setNavigationTitle(getContext().getText(resId));
    }

    /**
     * Kept so ensureNavigationTitleView can apply it if the label is looked up later.
     */
    public void setNavigationTitleTextColor(int color) {
        this.navigationTitleTextColor = color;
        if(this.navigationTitleView != null){
            this.navigationTitleView.setTextColor(color);
        }
    }

    @Override
    public void setSubtitle(int resId) {
        this.setSubtitle(getContext().getText(resId));
    }

    @Override
    public void setSubtitleTextColor(int color) {
        this.subtitleTextColor = color;
        if(this.subtitleView != null){
            this.subtitleView.setTextColor(color);
        }
    }

    @Override
    public void setTitle(int resId) {
        this.setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
        if(this.titleView!=null){
            this.titleView.setTextColor(color);
        }
    }

    /**
     * Stored so setSubtitle can apply it when it first finds the view.
     */
    @Override
    public void setSubtitleTextAppearance(Context context, int resId) {
        this.subtitleTextAppearance = resId;
        if(this.subtitleView!=null){
            this.subtitleView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        this.titleTextAppearance = resId;
        if(this.titleView!=null){
            this.titleView.setTextAppearance(context, resId);
        }
    }

    /**
     * An empty or null list turns the title back into plain text. Any other list makes the
     * container tappable, creates the popup once, copies the items into the adapter and shows the
     * selected item as the title. An out-of-range selection falls back to 0; for example, 3 items
     * with selectedPosition 5 selects item 0, and -1 does too.
     */
    public final void updateNavigationMenu(List<CharSequence> navigationMenuItems, int selectedPosition) {
        if(navigationMenuItems==null || navigationMenuItems.size()==0){
            this.titleContainer.setClickable(false);
            this.titleContainer.setSoundEffectsEnabled(false);
            this.titleContainer.setOnClickListener(null);
            // Menu items write only to the view, so the stored title is written back here.
            setTitle(this.title);
            if(this.popupWindow!=null){
                try{
                    this.popupWindow.dismiss();
                }catch (Exception e){
                }
            }
            this.selectedNavigationMenuItem = -1;
            titleView.setBackgroundDrawable(null);
            menuItemClickListener = null;
        }else{
            this.titleContainer.setClickable(true);
            this.titleContainer.setSoundEffectsEnabled(true);
            // Width and vertical offset are set again on every tap. With a fixed positive width,
            // the horizontal position is set before show; otherwise it is set after show, where
            // the center case uses CENTER gravity and needs no width.
            this.titleContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Toolbar.this.popupWindow != null) {
                        ListPopupWindow popup = Toolbar.this.popupWindow;
                        popup.setWidth(Toolbar.this.popupWidth);
                        final int px = Toolbar.this.getResources().getDimensionPixelSize(R.dimen.calorie_toolbar_menu_vertical_offset);
                        popup.setVerticalOffset(px);
                        if(Toolbar.this.popupWidth>0){
                            Toolbar.this.updatePopupPosition();
                        }
                        popup.show();
                        if(Toolbar.this.popupWidth>0){
                        }else{
                            Toolbar.this.updatePopupPosition(); // 更新水平对齐方式
                        }
                        ListView listView = popup.getListView();
                        listView.setSoundEffectsEnabled(true);
                        listView.setVerticalScrollBarEnabled(false);
                        listView.setHorizontalScrollBarEnabled(false);
                        if(Toolbar.this.getBackground()!=null){
                            // Gives the list its own drawable, made from the toolbar background's
                            // constant state, so the dropdown matches the bar.
                            listView.setBackgroundDrawable(Toolbar.this.getBackground().getConstantState().newDrawable());
                        }else{
                            listView.setBackgroundDrawable(null);
                        }
                    }
                }
            });
            if (this.popupWindow == null) {
                // Created only on the first non-empty menu and anchored to the title view, so it
                // drops down from the title.
                this.popupWindow = new ListPopupWindow(this.popupContext, null, R.attr.listPopupWindowStyle, 0);
                this.popupWindow.setAnchorView(titleView);
                this.popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 更新标题
                        Toolbar.this.selectedNavigationMenuItem = position;
                        // Reads from the adapter's copy, so the text matches the row that was
                        // tapped.
                        CharSequence title = Toolbar.this.menuAdapter.items.get(position);
                        Toolbar.this.titleView.setText(title);
                        Toolbar.this.titleView.setVisibility(View.VISIBLE);
                        // 隐藏背景图标
                        Toolbar.this.titleView.setBackgroundDrawable(null);
                        // 关闭菜单
                        if(Toolbar.this.popupWindow!=null){
                            try{
                                Toolbar.this.popupWindow.dismiss();
                            }catch (Exception e){
                            }
                        }
                        // 回调函数
                       if(Toolbar.this.menuItemClickListener!=null){
                           Toolbar.this.menuItemClickListener.onItemClick(parent, view, position, id);
                       }
                    }
                });
                // 初始化菜单适配器
                this.menuAdapter = new NavigationMenuAdapter();
                this.popupWindow.setAdapter(this.menuAdapter);
                // 获取菜单位置
                this.popupGravity = -1;
                try{
                    readMenuGravity();
                }catch (Exception e){
                }
            }
            // A copy, so later changes to the caller's list reach the popup only through another
            // update.
            this.menuAdapter.items = new ArrayList<>(this.navigationMenuItems);

            if(selectedPosition <0 || selectedPosition >= navigationMenuItems.size()){
                this.selectedNavigationMenuItem = 0;
            }else{
                this.selectedNavigationMenuItem = selectedPosition;
            }
            CharSequence title = navigationMenuItems.get(this.selectedNavigationMenuItem);
            // 显示选中的菜单项
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
            updateTitleBackground();
        }
    }

    /**
     * Positions the popup horizontally relative to the title by using the menu layout's gravity.
     * For a fixed width with centered gravity, a 300 px popup over a 100 px title gets an offset
     * of -(150-50) = -100, which centers the popup on the title. A gravity outside these three
     * cases leaves the popup unchanged.
     */
    public final void updatePopupPosition(){
        switch (this.popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                this.popupWindow.setDropDownGravity(Gravity.LEFT);
                this.popupWindow.setHorizontalOffset(0);
                break;
            case Gravity.CENTER_HORIZONTAL:
                if(this.popupWidth > 0){
                    this.popupWindow.setDropDownGravity(Gravity.LEFT);
                    this.popupWindow.setHorizontalOffset(-(this.popupWindow.getWidth()/2 - titleView.getWidth()/2));
                }else{
                    this.popupWindow.setDropDownGravity(Gravity.CENTER);
                    this.popupWindow.setHorizontalOffset(0);
                }

                break;
            case Gravity.RIGHT:
                this.popupWindow.setDropDownGravity(Gravity.RIGHT);
                this.popupWindow.setHorizontalOffset(0);
                break;
        }
    }

    /**
     * Looks the label up only once and applies any cached color at that point.
     */
    public final void ensureNavigationTitleView() {
        if(this.navigationTitleView==null){
            this.navigationTitleView = findViewById(R.id.tool_bar_nav_button_text);
            if(this.navigationTitleTextColor != 0){
                this.navigationTitleView.setTextColor(this.navigationTitleTextColor);
            }
        }
    }

    /**
     * Stored even when the label is missing, so setNavigationIcon can later decide visibility from
     * it.
     */
    public void setNavigationTitle(CharSequence navigationTitle) {
        this.ensureNavigationTitleView();
        if(this.navigationTitleView!=null){
            if(TextUtils.isEmpty(navigationTitle)){
                this.navigationTitleView.setText("");
                this.navigationTitleView.setVisibility(View.GONE);
            }else{
                this.navigationTitleView.setText(navigationTitle);
                if(getNavigationIcon()!=null){ // 已有导航图标时隐藏文字
                    this.navigationTitleView.setVisibility(View.GONE);
                }else{ // 没有导航图标时显示文字
                    this.navigationTitleView.setVisibility(View.VISIBLE);
                }
            }
           

        }
        this.navigationTitle = navigationTitle;
    }



    @Override
    public void setSubtitle(CharSequence subtitle) {
        // Before the title layout is inflated (the parent constructor applies a subtitle attribute)
        // there is no view yet, and only the text is stored.
        if(this.subtitleView==null && findViewById(R.id.tool_bar_subtitle)!=null){
            this.subtitleView = findViewById(R.id.tool_bar_subtitle);
            // Replaces only the top padding with the theme's subtitle spacing, defaulting to 0,
            // and keeps the other sides.
            TypedArray a = getContext().getTheme().obtainStyledAttributes( new int[]{R.attr.tbSubtitleSpacing});
            this.subtitleView.setPadding(this.subtitleView.getPaddingLeft(),a.getDimensionPixelSize(0, 0),this.subtitleView.getPaddingRight(),this.subtitleView.getPaddingBottom());
            a.recycle();
            // The appearance is applied before the color so that a cached color overrides the
            // appearance's color.
            if(this.subtitleTextAppearance != 0){
                this.subtitleView.setTextAppearance(getContext(), this.subtitleTextAppearance);
            }
            if(this.subtitleTextColor != 0){
                this.subtitleView.setTextColor(this.subtitleTextColor);
            }
        }
        if(this.subtitleView!=null){
            if(TextUtils.isEmpty(subtitle)){
                this.subtitleView.setText("");
                this.subtitleView.setVisibility(View.GONE);
            }else{
                this.subtitleView.setText(subtitle);
                this.subtitleView.setVisibility(View.VISIBLE);
            }
        }
        // Stored even without a view, so getSubtitle returns it.
        this.subtitle = subtitle;
    }

    @Override
    public void setTitle(CharSequence title) {
        // This lookup also happens when updateNavigationMenu restores a plain title. The
        // appearance is applied before the color, so a stored color wins.
        if(this.titleView==null){
            this.titleView = findViewById(R.id.tool_bar_title);
            if(this.titleTextAppearance != 0){
                this.titleView.setTextAppearance(getContext(), this.titleTextAppearance);
            }
            if(this.titleTextColor != 0){
                this.titleView.setTextColor(this.titleTextColor);
            }
        }
        if(this.titleView!=null){
            if(TextUtils.isEmpty(title)){
                this.titleView.setText("");
                this.titleView.setVisibility(View.GONE);
            }else{
                this.titleView.setText(title);
                this.titleView.setVisibility(View.VISIBLE);
            }
        }
        // Stored separately from the view text, which a menu selection may replace.
        this.title = title;
    }

    /**
     * Shows the toolbar's menu items as rows. The toolbar replaces the whole items list; a null
     * list reports zero rows.
     */
    public static class NavigationMenuAdapter extends BaseAdapter {

        public List<CharSequence> items = null;

        @Override
        public int getCount() {
            return this.items!=null ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.items!=null ? this.items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in and inflates a new one only otherwise.
            if(convertView==null){
                convertView = ViewGroup.inflate(parent.getContext(), R.layout.calorie_widget_toolbar_menuitem, null);
            }
            CharSequence text = this.items.get(position);
            ((android.widget.TextView) convertView.findViewById(R.id.tool_bar_nav_menu_item_text)).setText(text);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Row ids are positions, so they change meaning whenever the items list is replaced.
            return false;
        }
    }
}

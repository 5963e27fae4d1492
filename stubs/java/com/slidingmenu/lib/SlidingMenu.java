// Stand-in for the SlidingMenu library (com.slidingmenu.lib), which no registry serves: only the
// members the app calls. It lays the menu over the activity's window, hidden until toggle().
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;

	public interface OnOpenListener {
		void onOpen();
	}

	private int touchModeAbove;
	private final View sombra;
	private final View fora;
	private OnOpenListener onOpenListener;

	public SlidingMenu(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setVisibility(GONE);
		sombra = new View(context);
		fora = new View(context);
		addView(sombra, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(fora, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		fora.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/**
	 * The mode is stored but never read, so swipes do nothing in this stub, unlike the library,
	 * where TOUCHMODE_FULLSCREEN lets a swipe anywhere open the menu.
	 */
	public void setTouchModeAbove(int i) {
		touchModeAbove = i;
	}

	public void setShadowWidthRes(int resId) {
		sombra.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		sombra.setBackgroundResource(resId);
	}

	public void setBehindOffsetRes(int resId) {
		fora.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float f) {
		fora.setBackgroundColor(Color.argb((int) (f * 255), 0, 0, 0));
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View v) {
		addView(v, 0, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpenListener = listener;
	}

	/**
	 * Shows or hides the menu at once with no slide, unlike the library's animated toggle.
	 */
	public void toggle() {
		if (getVisibility() == VISIBLE) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		bringToFront();
		if (onOpenListener != null) {
			onOpenListener.onOpen();
		}
	}
}

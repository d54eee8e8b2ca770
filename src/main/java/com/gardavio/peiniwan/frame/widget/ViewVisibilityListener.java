/*
 * Callbacks for a view becoming shown or hidden, each receiving that view.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.View;

public interface ViewVisibilityListener {
	void onShown(View view);
	void onHidden(View view);
}

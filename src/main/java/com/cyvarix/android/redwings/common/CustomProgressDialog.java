/*
 * Progress dialog that, on Back, closes itself and moves ScreenManager back one screen, but only
 * when no external activity is active and the manager is valid. Any other key, or Back in any
 * other state, gets the default ProgressDialog handling.
 */
package com.cyvarix.android.redwings.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.cyvarix.android.redwings.managers.ScreenManager;

public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;
		if ((!ScreenManager.getInstance().IsExternalActivity())
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& (ScreenManager.getInstance().isValid())) {

			this.dismiss();
			ScreenManager.getInstance().back();
			result = true;
		} else {

			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}

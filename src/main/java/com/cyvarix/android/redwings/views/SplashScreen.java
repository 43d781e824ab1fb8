package com.cyvarix.android.redwings.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.ApiInfo;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.HierarchyListener;
import com.garrotor.capi.Locale;
import com.garrotor.capi.RegistrationListener;
import com.garrotor.capi.Verve;
import com.garrotor.capi.VerveError;

import java.util.List;

/**
 * The first screen (flipper child 0): registers the device for a locale, loads the section tree
 * and then opens the sections, after which the ScreenManager drops it. A locale change or reset
 * comes back here through ScreenManager.registerLocale.
 */
public class SplashScreen extends BaseScreen implements RegistrationListener, HierarchyListener {

	private final TextView textStatus;
	private Locale locale;

	public SplashScreen() {
		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater()
				.inflate(R.layout.redwings_splash, null);
		container.setTag(this);
		textStatus = (TextView) container.findViewById(R.id.textStatus);
	}

	/**
	 * Registers with the locale; null keeps the registered one (or the server's default).
	 */
	public void register(Locale locale) {
		this.locale = locale;
		// shown again when a locale change strips the screens above it
		((ViewFlipper) container.getParent()).setDisplayedChild(0);
		container.setVisibility(View.VISIBLE);
		textStatus.setText("Registering ...");
		Verve api = VerveManager.getInstance().getVerveApi();
		if (locale == null) {
			api.registerWithVerve(this);
		} else {
			api.registerWithVerve(locale, this);
		}
	}

	@Override
	public void onRegistered(ApiInfo info) {
		Logger.logDebug("Registered as " + info.getRegistrationId());
		VerveManager.getInstance().getVerveApi().flushPageviews();
		loadSections();
	}

	@Override
	public void onRegistrationFailed(VerveError error) {
		// A device registered before can go on with what it has stored
		if (VerveManager.getInstance().getVerveApi().isRegistered()) {
			Logger.logDebug("Registration failed, going on offline: " + error);
			loadSections();
		} else {
			failed(error);
		}
	}

	private void loadSections() {
		textStatus.setText("Loading sections ...");
		VerveManager.getInstance().getVerveApi().getContetHierarchy(this);
	}

	@Override
	public void onHierarchyRecieved(DisplayBlock root) {
		List<DisplayBlock> sections = root.getDisplayBlocks();
		if (sections.isEmpty()) {
			failed(new VerveError("There are no sections to show"));
			return;
		}
		textStatus.setText("");
		VerveManager.getInstance().setHierarchy(root);
		// A tree of groupings opens as the sections over the main menu; a flat list of sections as a category strip
		BaseScreen main = sections.get(0).getType() != null && sections.get(0).getType().contains("Grouping")
				? new MainScreen(root) : new ItemsScreen(root);
		// The splash stays child 0 under the sections: registerLocale comes back to it
		ScreenManager.getInstance().add(main.getView());
	}

	@Override
	public void onHierarchyFailed(VerveError error) {
		failed(error);
	}

	private void failed(VerveError error) {
		textStatus.setText(error.toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(ScreenManager.getInstance().getContext());
		builder.setTitle(ScreenManager.getInstance().getContext().getString(R.string.txtProblem));
		builder.setMessage(error.toString());
		builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				register(locale);
			}
		});
		builder.show();
	}

	@Override
	public void displayed(boolean isBack) {
		super.displayed(isBack);
		textStatus.setVisibility(View.VISIBLE);
	}
}

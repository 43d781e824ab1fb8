/*
 * Shows an About screen as a list of prebuilt rows: the application name, version and registration
 * reference, a Legal entry and a branding footer. The constructor inflates the layout, wires the
 * list click handler and title bar, reads the displayed values and opens a progress indicator. On
 * a forward visit, displayed reports a custom page view, builds the rows into listViews, attaches
 * the adapter and closes that indicator. SettingsAdapter serves the rows straight from listViews.
 * Tapping the Legal row loads the bundled legal text into an OK dialog.
 */
package com.cyvarix.android.redwings.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.Locale;
import com.garrotor.capi.PartnerModules;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class AboutScreen extends BaseScreen
{
	private ListView listSettings;
	private SettingsAdapter settingsAdapter;

	private int selectedIndex = -1;
	private int originalLocaleIndex = -1;
	
	/**
	 * Holds the rows in display order; both the adapter and the click listener's positions follow
	 * this order.
	 */
	List<View> listViews;
	private Locale selectedLocale;
	
    String applicationName;
    String applicationVersion;
    String applicationRef;
    String applicationLegal;

	View category_row;
	View settings_application;
	View settings_single_about;
	View settings_version;
	View settings_ref;
	View settings_legal;
	View settings_single_logo;
	
	List<Locale> locales;

	public AboutScreen(boolean showTitle)
	{
		this.showTitle = showTitle;

		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.settingsscreen, null);
		container.setTag(this);

		listViews = new LinkedList<View>();		
		selectedLocale = VerveManager.getInstance().getVerveApi().getLocale();
		
		listSettings = (ListView) container.findViewById(R.id.listSettings);
		settingsAdapter = new SettingsAdapter();
		listSettings.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
					// Positions follow the order rows are added to listViews. Position 3 is
					// settings_legal, the Legal row, so reordering those adds changes which
					// row opens this dialog.
					switch (position) {
						case 3:
							// read in our legal file
							ScreenManager.getInstance().showProgress("Loading ...", "");
							// The asset is read on the calling thread, between showing and closing
							// the progress indicator.
							applicationLegal = readLegal();
							Logger.logDebug("Legal "+applicationLegal);
							ScreenManager.getInstance().showDialogOK("Legal", applicationLegal);						
							ScreenManager.getInstance().closeProgress();
							break;

					}
					

			}
		});

		titlePanel = container.findViewById(R.id.title);
		// With a title, the left text reads "About" and the right text is hidden. The header image
		// is replaced only when VerveManager provides one.
		if (showTitle)
		{
			textLeft = (TextView) container.findViewById(R.id.textLeft);
			textLeft.setText("About");
			textRight = (TextView) container.findViewById(R.id.textRight);
			textRight.setVisibility(View.GONE);
            
            imgHeader = (ImageView)container.findViewById(R.id.imgHeader); 
            Drawable header = VerveManager.getInstance().getTitleHeader(); 
            if(header!=null) imgHeader.setImageDrawable(header);			
		}
		else titlePanel.setVisibility(View.GONE);
		
		//setup display values
        applicationName = ScreenManager.getInstance().getContext().getString(R.string.app_name);
        // Version and reference come from the API info at construction time and are shown as they
        // were then.
        applicationVersion = VerveManager.getInstance().getVerveApi().getApiInfo().getApplicationVersion();
        applicationRef = VerveManager.getInstance().getVerveApi().getApiInfo().getRegistrationId(); 
		
		// This indicator is closed in displayed on a forward visit, once the rows exist.
		ScreenManager.getInstance().showProgress("Loading ...", "");
	}

	public void closed(boolean isHidden)
	{

	}

	public void displayed(boolean isBack)
	{  
		// Rows are built only on a forward visit; going back reuses the list that is already
		// attached.
		if (!isBack)
		{      
			VerveManager mng = VerveManager.getInstance();
			mng.reportCustomPageview(null, null, PartnerModules.ABOUT);

			// setup our static elements
			category_row = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.category_row, null);
			TextView tv = (TextView) category_row.findViewById(R.id.textCategoryTitle);
			tv.setText("Application info");

			settings_application = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.settings_row, null);
			tv = (TextView) settings_application.findViewById(R.id.textTitle);
			tv.setText("Application");
			tv = (TextView) settings_application.findViewById(R.id.textSubtitle);
			tv.setText(applicationName);
			ImageView iv = (ImageView) settings_application.findViewById(R.id.imgIcon);
			iv.setVisibility(View.GONE);
			settings_application.setClickable(false);
			
			settings_version = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.settings_row, null);
			tv = (TextView) settings_version.findViewById(R.id.textTitle);
			tv.setText("Version");
			tv = (TextView) settings_version.findViewById(R.id.textSubtitle);
			tv.setText(applicationVersion);
			iv = (ImageView) settings_version.findViewById(R.id.imgIcon);
			iv.setVisibility(View.GONE);
			settings_version.setClickable(false);
			
			settings_ref = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.settings_row, null);
			tv = (TextView) settings_ref.findViewById(R.id.textTitle);
			tv.setText("Ref #");
			tv = (TextView) settings_ref.findViewById(R.id.textSubtitle);
			tv.setText(applicationRef);
			iv = (ImageView) settings_ref.findViewById(R.id.imgIcon);
			iv.setVisibility(View.GONE);
			settings_ref.setClickable(false);

			// Unlike the three info rows, the Legal row uses the single-row layout, keeps its
			// inflated clickable state and shows its icon.
			settings_legal = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.settings_single_row, null);
			tv = (TextView) settings_legal.findViewById(R.id.textTitle);
			tv.setText("Legal");
			iv = (ImageView) settings_legal.findViewById(R.id.imgIcon);
			iv.setVisibility(View.VISIBLE);

			settings_single_logo = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.verve_branding, null);

			listViews.add(settings_application);
			listViews.add(settings_version);
			listViews.add(settings_ref);
			listViews.add(settings_legal);
			// The branding footer is the fifth and last row, at position 4.
			listViews.add(settings_single_logo);
			
			// The adapter is set after all rows are added, so the list reads the full count on its
			// first layout.
			listSettings.setAdapter(settingsAdapter);  
			
			ScreenManager.getInstance().closeProgress();
		}
	}

	class SettingsAdapter extends BaseAdapter
	{
		public SettingsAdapter()
		{

		}

		public int getCount()
		{
			return listViews.size();
		}

		public Object getItem(int position)
		{
			return listViews.get(position);
		}

		public long getItemId(int position)
		{
			// Ids are the positions themselves, matching the id passed to onItemClick.
			return position;
		}

		/**
		 * Returns the same prebuilt view for a position every time and ignores convertView, so
		 * rows are never recycled.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Logger.logDebug("SettingsScreen getView");
			return listViews.get(position);
		}
	}
	
	public String readLegal() {
		// This text is returned unchanged when the asset cannot be opened or read, because any
		// exception is caught and dropped.
		String legal = "No legal information.";
		try {
		    InputStream is = ScreenManager.getInstance().getContext().getAssets().open("Bundle/legal.txt");
		    // The buffer is sized from available() and filled by a single read, then decoded with
		    // the platform default charset.
		    int size = is.available();
		    byte[] buffer = new byte[size];
		    is.read(buffer);
		    is.close();
		    legal = new String(buffer);
		} catch (Exception e){
		}
		return legal;
	}
}

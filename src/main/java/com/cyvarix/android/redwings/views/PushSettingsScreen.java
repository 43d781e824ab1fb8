/*
 * Lets the user toggle four alert settings (breaking news, severe weather, vibrate and sound) kept
 * in the Urban Airship push preferences. The constructor reads current values into the boolean
 * fields and wires the list click handler. displayed builds one prebuilt row per setting and only
 * then attaches the adapter, so the rows exist before any click arrives. Each click flips one
 * flag, rewrites that row's title and stores the flag. The breaking and weather toggles also
 * recompute the push tags through updatePushSettings, which turns push on or off as a whole.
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
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;
import com.garrotor.capi.PartnerModules;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PushSettingsScreen extends BaseScreen {

    /**
     * Row views for each setting, inflated in displayed and served as-is by the adapter; null
     * until then.
     */
    View category_sound;
    View category_vibrate;
    View category_breaking;
    View category_weather;

    String sBreaking;
    String sWeather;
    String applicationLegal;
    String sVibrate;
    String sSound;
    String applicationName;
    String applicationVersion;
    String applicationRef;

    View settings_single_logo;
    PushPreferences prefs;

    /**
     * Current on/off state of each setting; the click handler flips these and writes them back to
     * prefs.
     */
    boolean bBreaking;
    boolean bWeather;
    boolean bVibrate;
    boolean bSound;

    
    /**
     * Rows in list order; the click handler's case numbers index into it.
     */
    List<View> listViews;

    private SettingsAdapter settingsAdapter;
    private ListView listSettings;

    public PushSettingsScreen(boolean showTitle) {

        this.showTitle = showTitle;

        prefs = PushManager.shared().getPreferences();

        // Breaking and weather default to on when no value has been stored yet.
        bBreaking = prefs.getBoolean("hasBreaking", true);
        bWeather = prefs.getBoolean("hasWeather", true);
        bVibrate = prefs.isVibrateEnabled();
        bSound = prefs.isSoundEnabled();

        container = (ViewGroup) ScreenManager.getInstance().getContext()
                .getLayoutInflater().inflate(R.layout.settingsscreen, null);
        container.setTag(this);

        listViews = new LinkedList<View>();
        listSettings = (ListView) container.findViewById(R.id.listSettings);

        settingsAdapter = new SettingsAdapter();

        listSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                // Cases 0 to 3 must match the order rows are added in displayed: breaking,
                // weather, vibrate, sound.
                switch (position) {
                case 0:

                    // Flips the flag, then recomputes the push tags before saving, so a change to
                    // breaking or weather can switch push on or off.
                    bBreaking = !bBreaking ? true : false;
                    updatePushSettings();
                    updateBreakingTitle();
                    // Stores the same row object back in its slot; its title was already changed
                    // in place.
                    listViews.set(0, category_breaking);

                    prefs.putBoolean("hasBreaking", bBreaking);
                    break;

                case 1:

                    bWeather = !bWeather ? true : false;
                    updatePushSettings();
                    updateWeatherTitle();
                    listViews.set(1, category_weather);

                    prefs.putBoolean("hasWeather", bWeather);
                    break;

                case 2:

                    // Vibrate and sound only change notification behaviour and do not touch tags
                    // or push state.
                    bVibrate = !bVibrate ? true : false;
                    updateVibrateTitle();
                    listViews.set(2, category_vibrate);

                    prefs.setVibrateEnabled(bVibrate);
                    break;

                case 3:

                    bSound = !bSound ? true : false;
                    updateSoundTitle();
                    listViews.set(3, category_sound);

                    prefs.setSoundEnabled(bSound);
                    break;
                }
            }
        });

        titlePanel = container.findViewById(R.id.title);

        // Without a title, the whole panel is hidden and the header views are never looked up.
        if (showTitle) {
            textLeft = (TextView) container.findViewById(R.id.textLeft);
            textLeft.setText("Alerts");
            textRight = (TextView) container.findViewById(R.id.textRight);
            textRight.setVisibility(View.GONE);

            imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
            Drawable header = VerveManager.getInstance().getTitleHeader();
            if (header != null)
                imgHeader.setImageDrawable(header);
        } else
            titlePanel.setVisibility(View.GONE);
        
        applicationName = ScreenManager.getInstance().getContext()
                .getString(R.string.app_name);
        
        applicationVersion = VerveManager.getInstance().getVerveApi()
                .getApiInfo().getApplicationVersion();

        applicationRef = VerveManager.getInstance().getVerveApi().getApiInfo()
                .getRegistrationId();
    }

    @Override
    public void displayed(boolean back) {

        // Rows are built, the adapter attached and a settings page view reported only on forward
        // navigation, not when coming back to this screen.
        if (!back) {

            VerveManager mng = VerveManager.getInstance();
            mng.reportCustomPageview(null, null, PartnerModules.SETTINGS);

            category_vibrate = ScreenManager
                    .getInstance()
                    .getContext()
                    .getLayoutInflater()
                    .inflate(R.layout.settings_single_row, null);

            category_sound = ScreenManager
                    .getInstance()
                    .getContext()
                    .getLayoutInflater()
                    .inflate(R.layout.settings_single_row, null);

            category_breaking = ScreenManager
                    .getInstance()
                    .getContext()
                    .getLayoutInflater()
                    .inflate(R.layout.settings_single_row, null);

            category_weather = ScreenManager
                    .getInstance()
                    .getContext()
                    .getLayoutInflater()
                    .inflate(R.layout.settings_single_row, null);

            // The update methods read the row views, so they run only after all four rows are
            // inflated.
            updateVibrateTitle();
            updateSoundTitle();
            updateBreakingTitle();
            updateWeatherTitle();

            listViews.add(category_breaking);
            listViews.add(category_weather);
            listViews.add(category_vibrate);
            listViews.add(category_sound);

            listSettings.setAdapter(settingsAdapter);
        }
    }

    /**
     * Sets the weather row label from bWeather, for example false gives "Severe Weather Off";
     * needs category_weather to be inflated.
     */
    private void updateWeatherTitle() {

        if (bWeather)
            sWeather = "Severe Weather On";
        else
            sWeather = "Severe Weather Off";

        TextView txt = (TextView) category_weather
                .findViewById(R.id.textTitle);

        txt.setText(sWeather);
    }

    private void updateBreakingTitle() {

        if (bBreaking)
            sBreaking = "Breaking News On";
        else
            sBreaking = "Breaking News Off";

        TextView txt = (TextView) category_breaking
                .findViewById(R.id.textTitle);

        txt.setText(sBreaking);
    }

    private void updateVibrateTitle() {

        if (!bVibrate)
            sVibrate = "Vibrate Off";
        else
            sVibrate = "Vibrate On";

        TextView txt = (TextView) category_vibrate
                .findViewById(R.id.textTitle);

        txt.setText(sVibrate);
    }

    private void updateSoundTitle() {

        if (!bSound)
            sSound = "Sound Off";
        else
            sSound = "Sound On";

        TextView txt = (TextView) category_sound.findViewById(R.id.textTitle);

        txt.setText(sSound);
    }

    
    /**
     * Builds tags from the two flags: both on gives {breaking, weather}, only weather on gives
     * {weather}. Both off gives an empty set, and push is disabled.
     */
    private void updatePushSettings() 
    {

    	// create a new set of tags that we're going to update
        Set<String> tags = new HashSet<String>();
        
        // add or remove a tag based on its settings (breaking news)
        if(bBreaking)
        	tags.add("breaking");
        
        // add or remove a tag based on its settings (weather)
        if(bWeather)
        	tags.add("weather");
  
        // with at least one tag on, push stays enabled; otherwise push is turned off
        if (!tags.isEmpty()) 
        {

        	// if push isn't enabled yet, store the tags and enable it
        	if(!PushManager.shared().getPreferences().isPushEnabled()) {
        		// While push is off, the tags are written to the preferences first and then push
        		// is enabled; while it is on, the tags are updated directly through PushManager.
        		PushManager.shared().getPreferences().setTags(tags);
        		// re-enable push
        		PushManager.enablePush();
        	}
        	else {
        		// keep push enabled, simply update the list of tags
        		PushManager.shared().setTags(tags);  
        	}
        	
        } 
        else 
        {
        	// if push is already disabled then don't do anything
        	if(PushManager.shared().getPreferences().isPushEnabled()) {
        		// Only called when push is currently enabled, so a second "all off" change does
        		// nothing.
        		PushManager.disablePush();
        	}
        }
    }  
    
    /**
     * Serves the prebuilt settings rows.
     */
    class SettingsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public Object getItem(int position) {
            return listViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

        	Logger.logDebug("SettingsScreen getView");
        	
            // Returns the prebuilt row for the position and ignores convertView, so each row keeps
            // its own view and title.
            return listViews.get(position);
        }
    }
}

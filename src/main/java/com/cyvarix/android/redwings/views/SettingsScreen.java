/*
 * Builds and runs the app's settings list. The list is a fixed set of prebuilt row views, plus
 * optional push and publisher rows, shown through an adapter that hands back those same views. The
 * constructor inflates the screen, wires one item-click listener that switches on list position,
 * and shows a progress indicator that displayed(false) closes once the rows are built. Each row
 * opens a dialog, an email, a browser or a child screen, and dialogs keep their pending choice in
 * fields and apply it only on OK through ScreenManager and VerveManager. The locale row fetches
 * locales asynchronously and finds the current one by name; showLocales and DialogButtonHandler
 * then share that list and the indices to register a new locale.
 */
package com.cyvarix.android.redwings.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvarix.android.redwings.Confuguration;
import com.cyvarix.android.redwings.Publisher;
import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.Utils;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.ShareManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.urbanairship.UAirship;
import com.garrotor.capi.Locale;
import com.garrotor.capi.LocaleListener;
import com.garrotor.capi.PartnerModules;
import com.garrotor.capi.VerveError;

import java.util.LinkedList;
import java.util.List;

/**
 * Settings screen class
 */
public class SettingsScreen extends BaseScreen
{
    /**
     * Selected index in the locale dialog, -1 until the current locale is found.
     */
    private int selectedIndex = -1;

    /**
     * Category header row
     */
    View category_row;
    /**
     * Editions row
     */
    View settings_edition;
    /**
     * Row for sending recommendation
     */
    View settings_single_recommend;
    /**
     * Row for contacting support
     */
    View settings_single_contact;
    /**
     * Row for about
     */
    View settings_single_about;
    /**
     * Row for reset option
     */
    View settings_reset;
    /**
     * Row for push settings
     */
    View settings_push;
    /**
     * Row for location settings
     */
    View settings_location;

    /**
     * Privacy policy row; it sits at list position 8, which the item-click switch opens in a
     * browser.
     */
    View settings_single_privacy_policy;

    /**
     * Text size row; the font dialog's OK handler rewrites its subtitle, so displayed() must have
     * inflated it before that dialog can run.
     */
    View settings_font_size;

    /**
     * List that hosts every row; the touch listeners on push and publisher rows also borrow its
     * selector and background drawables.
     */
    private ListView listSettings;

    /**
     * Views which are added to the list
     */
    List<View> listViews;

    /**
     * Selected locale
     */
    private Locale selectedLocale;

    /**
     * This holds the current locale index
     */
    private int originalLocaleIndex = -1;

    /**
     * Single adapter created in the constructor and attached in displayed(); it reads listViews
     * directly, so whatever that list holds at draw time is what shows.
     */
    private SettingsAdapter settingsAdapter;

    /**
     * Pending choice in the text size dialog; it is seeded with the current size when the dialog
     * opens and replaced on each tap, and stays -1 before the first open.
     */
    private int selectedTextMode = -1;

    /**
     * Location mode read when the location dialog opens; the OK handler compares against it, so
     * confirming an unchanged choice does nothing.
     */
    private int currentLocationMode;

    /**
     * Location mode picked in the dialog, seeded with currentLocationMode so that OK without a tap
     * counts as no change.
     */
    private int selectedLocationMode;

    /**
     * Constructor
     */
    public SettingsScreen()
    {
        // Inflated with no parent; the container is tagged with this screen so code holding only
        // the view can get back to the screen object.
        container = (ViewGroup) ScreenManager.getInstance().getContext()
            .getLayoutInflater().inflate(R.layout.settingsscreen, null);
        container.setTag(this);
        listViews = new LinkedList<View>();
        // Seeded here so the locale search has a name to match even before displayed() refreshes
        // it.
        selectedLocale = VerveManager.getInstance().getVerveApi().getLocale();
        listSettings = (ListView) container.findViewById(R.id.listSettings);
        settingsAdapter = new SettingsAdapter();
        // Item positions follow the order in which displayed() adds rows: 0 header, 1 edition, 2
        // recommend, 3 contact, 4 about, 5 reset, 6 location, 7 text size, 8 privacy. The push row
        // and publisher rows come after these and have no case here, so nothing in this switch
        // runs for them.
        listSettings.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
            {
                switch (position)
                {
                    case 1: // Edition
                        // Both listener callbacks, success and failure, close this progress
                        // indicator before any dialog appears.
                        ScreenManager.getInstance()
                            .showProgress("Loading locales ...", "");
                        VerveManager.getInstance().getVerveApi()
                            .getLocales(new LocaleListener()
                            {
                                @Override
                                public void onLocalesRecieved(List<Locale> locales)
                                {
                                    // Finds the current locale by exact name match. For example,
                                    // with locales named A, B and C and current B, count reaches 1
                                    // and both indices become 1, which preselects B. If no name
                                    // matches, both indices keep their previous values.
                                    int count = 0;
                                    for (Locale locale : locales)
                                    {
                                        if (locale.getName().compareTo(
                                            selectedLocale.getName()) == 0)
                                        {
                                            selectedIndex = count; // Set initial selection in the dialog
                                            originalLocaleIndex = selectedIndex;
                                            break;
                                        }
                                        count++;
                                    }
                                    ScreenManager.getInstance()
                                        .closeProgress();
                                    // showLocales stores this list in the locales field, which
                                    // DialogButtonHandler later indexes with selectedIndex.
                                    showLocales(locales);
                                }

                                @Override
                                public void onLocalesFailed(VerveError error)
                                {
                                    ScreenManager.getInstance()
                                        .closeProgress();
                                    // On failure the error's text is shown in a dialog and no
                                    // locale dialog opens.
                                    ScreenManager.getInstance().showDialog(
                                        "Show locales", error.toString());
                                }
                            });
                        break;
                    case 7: // Font size selector
                        // Read fresh on every open so that a choice left from an earlier,
                        // cancelled dialog is not applied.
                        selectedTextMode = ScreenManager.getInstance().getFontSize().getPos();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScreenManager.getInstance().getContext());
                        builder.setTitle("Text Size");
                        builder.setCancelable(true);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // selectedTextMode starts at the current size each time the
                                // dialog opens, so OK without a tap keeps the current size. The
                                // range check stops an invalid value from being used as an index.
                                if (selectedTextMode >= 0 && selectedTextMode < ScreenManager.FontSize.FONT_SIZES.length)
                                {
                                    ScreenManager.getInstance().setFontSize(
                                        ScreenManager.FontSize.FONT_SIZES[selectedTextMode]);
                                    setSettingSubtitle(settings_font_size,
                                        ScreenManager.FontSize.FONT_SIZES[selectedTextMode].getName());
                                }
                            }
                        });
                        // Cancel has no listener, so the pending selectedTextMode is simply left
                        // unused until the next open reseeds it.
                        builder.setNegativeButton("Cancel", null);
                        ListAdapter adapter = new ArrayAdapter<String>(ScreenManager.getInstance()
                            .getContext(), android.R.layout.select_dialog_singlechoice,
                            ScreenManager.FontSize.getFontSizeNames());

                        // Preselects the current size's position; taps only record the index, and
                        // the change is applied in the OK handler above.
                        builder.setSingleChoiceItems(adapter, ScreenManager
                            .getInstance().getFontSize().getPos(), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                selectedTextMode = which;
                            }
                        });
                        builder.create().show();
                        break;
                    case 5: // Reset
                        // Asks for confirmation first, since OK clears several stored settings at
                        // once.
                        AlertDialog.Builder resetBuilder = new AlertDialog.Builder(ScreenManager.getInstance().getContext());
                        resetBuilder.setTitle("Warning");
                        resetBuilder.setIcon(android.R.drawable.ic_dialog_alert);

                        resetBuilder.setMessage("Are you sure you would like to reset all settings and cache?");
                        resetBuilder.setNegativeButton("Cancel", null);
                        resetBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener()
                            {

                                @Override
                                public void onClick(
                                    DialogInterface dialog, int which)
                                {
                                    // Resets the main screen index to 0, clears customize states,
                                    // sets location mode to 3, resets the API, empties saved menu
                                    // items and registers a null locale, in that order. Mode 3 is
                                    // not 0, so any later setLocationTitle call labels it "Postal
                                    // code".
                                    ScreenManager.getInstance()
                                        .setMainScreenIndex(0);
                                    ScreenManager.getInstance()
                                        .setCustomizeStates(null);
                                    ScreenManager.getInstance().setLocationMode(3);
                                    VerveManager.getInstance()
                                        .getVerveApi().reset();
                                    ScreenManager.getInstance().saveMenuItems(
                                        new int[0]);
                                    ScreenManager.getInstance()
                                        .registerLocale(null);
                                }
                            });

                        resetBuilder.show();
                        break;
                    case 2: // Recommend app
                        // The subject is "Recommended App: " plus the app name; the body fills the
                        // app name and the package name into a store link text.
                        String title = "Recommended App: "
                            + ScreenManager.getInstance().getContext()
                                .getString(R.string.app_name);
                        String content = String
                            .format(
                                "I've been using the %s app. Try it out by downloading it from the Android market http://market.android.com/details?id=%s",
                                ScreenManager.getInstance().getContext()
                                    .getString(R.string.app_name),
                                ScreenManager.getInstance().getContext()
                                    .getPackageName());
                        // The last argument is left empty here, whereas the support email passes a
                        // fixed recipient.
                        ShareManager.getInstance().sendEmail(title, content,
                            "Recommend", "");
                        break;
                    case 3: // Contact Support
                        // The subject is the app name followed by " Support Request", and the body
                        // is empty.
                        String supportTitle = ScreenManager.getInstance()
                            .getContext().getString(R.string.app_name);
                        supportTitle += " Support Request";
                        ShareManager.getInstance()
                            .sendEmail(supportTitle, "", "Contact Support",
                                "support@company.example");
                        break;
                    case 4: // About
                        // A new AboutScreen is built on each tap and pushed on top of the
                        // settings.
                        AboutScreen screen = new AboutScreen(true);
                        ScreenManager.getInstance().add(screen.getView());
                        break;
                    case 6: // Location Mode
                        // Both fields start equal; only a tap in the list below can make them
                        // differ.
                        currentLocationMode = ScreenManager.getInstance().getLocationMode();
                        selectedLocationMode = currentLocationMode;
                        AlertDialog.Builder locationBuilder = new AlertDialog.Builder(ScreenManager
                            .getInstance().getContext());
                        locationBuilder.setTitle("Select location mode");
                        locationBuilder.setCancelable(true);
                        locationBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int button)
                                {
                                    // The mode is saved and titled before the provider check, so
                                    // choosing GPS with no provider enabled sets the title twice:
                                    // first GPS, then Postal code.
                                    if (currentLocationMode != selectedLocationMode)
                                    {
                                        ScreenManager.getInstance()
                                            .setLocationMode(selectedLocationMode);
                                        setLocationTitle();
                                        if (selectedLocationMode == 0)
                                        {
                                            // Fall back to postal code mode when no location provider is enabled
                                            if (!VerveManager.getInstance().isProviderEnabled())
                                            {
                                                ScreenManager.getInstance().setLocationMode(1);
                                                setLocationTitle();
                                            }
                                            // Runs even after the fallback to mode 1.
                                            VerveManager.getInstance().getLocation(false);
                                        }
                                        else
                                        {
                                            // Any non-zero choice asks for a postal code right
                                            // away.
                                            VerveManager.getInstance().showPostalDialog(null, true);
                                        }
                                    }
                                }
                            });
                        locationBuilder.setNegativeButton("Cancel", null);
                        // Item order must match the mode numbers, 0 for GPS and 1 for postal code,
                        // because setLocationTitle and the OK handler assume that mapping.
                        String[] locationModeItems = {"GPS", "Postal code"};
                        ListAdapter locationModeAdapter = new ArrayAdapter<String>(ScreenManager.getInstance().getContext(),
                            android.R.layout.select_dialog_singlechoice, locationModeItems);

                        locationBuilder.setSingleChoiceItems(locationModeAdapter, currentLocationMode,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    selectedLocationMode = which;
                                }
                            });
                        locationBuilder.create().show();
                        break;
                    case 8: // Privacy Policy
                        // URL comes from the user preferences under privacy_url, with a built-in
                        // default when the key is absent.
                        String url = VerveManager.getInstance().
                            getVerveApi().getUserPreferences().getValue(
                            "privacy_url",
                            "http://www.company.example/privacy.html");
                        // Opened with the standard VIEW action so the system picks an app that can
                        // show the URL.
                        Intent browserIntent = new Intent(
                            "android.intent.action.VIEW", Uri.parse(url));
                        ScreenManager.getInstance().getContext()
                            .startActivity(browserIntent);
                        break;
                }
            }
        });
        // The header views are fields from BaseScreen; textRight is hidden because this screen has
        // no right-hand action.
        this.titlePanel = container.findViewById(R.id.title);
        this.imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
        this.textLeft = (TextView) container.findViewById(R.id.textLeft);
        textLeft.setText("Settings");
        this.textRight = (TextView) container.findViewById(R.id.textRight);
        this.textRight.setVisibility(View.GONE);
        // Keeps the layout's default header image when VerveManager returns none.
        Drawable header = VerveManager.getInstance().getTitleHeader();
        if (header != null)
            imgHeader.setImageDrawable(header);
        // Closed at the end of displayed(false), after the list is filled.
        ScreenManager.getInstance().showProgress("Loading ...", "");
    }

    /**
     * Builds all rows only on a forward display; coming back (isBack true) keeps the existing rows
     * and adapter. Rows are added in the order the item-click switch relies on, then the optional
     * rows follow, and the adapter is set last so the list draws the full set.
     */
    @Override
    public void displayed(boolean isBack)
    {
        if (!isBack)
        {
            VerveManager mng = VerveManager.getInstance();
            // The page view is reported only on a forward display, not on return.
            mng.reportCustomPageview(null, null,
                PartnerModules.SETTINGS);

            Activity context = ScreenManager.getInstance().getContext();
            // Refreshed so the Edition subtitle shows the locale registered now, which may differ
            // from the one read in the constructor.
            selectedLocale = mng.getVerveApi().getLocale();
            /**
             * Category list header.
             */
            category_row = context.getLayoutInflater().inflate(
                    R.layout.category_row, null);
            TextView categoryTitle = (TextView) category_row.findViewById(R.id.textCategoryTitle);
            categoryTitle.setText(context.getString(R.string.app_name));

            /**
             * Edition
             */
            settings_edition = context.getLayoutInflater().inflate(
                R.layout.settings_row, null);
            setSettingTitle(settings_edition, "Edition");
            setSettingSubtitle(settings_edition, selectedLocale.getName());

            /**
             * Recommend
             */
            settings_single_recommend = context.getLayoutInflater().inflate(
                R.layout.settings_single_row, null);
            setSettingTitle(settings_single_recommend, "Recommend");

            /**
             * Contact Support
             */
            settings_single_contact = context.getLayoutInflater().inflate(
                R.layout.settings_single_row, null);
            setSettingTitle(settings_single_contact, "Contact Support");

            /**
             * About
             */
            settings_single_about = context.getLayoutInflater().inflate(
                R.layout.settings_single_row, null);
            setSettingTitle(settings_single_about, "About");

            /**
             * Reset
             */
            settings_reset = context.getLayoutInflater().inflate(
                R.layout.settings_row, null);
            setSettingTitle(settings_reset, "Reset");
            setSettingSubtitle(settings_reset,
                "Resets the settings and cache");
            ((ImageView) settings_reset.findViewById(R.id.imgIcon)).setVisibility(View.GONE);

            /**
             * Location
             */
            settings_location = context.getLayoutInflater().inflate(
                    R.layout.settings_row, null);
            setSettingTitle(settings_location, "Location");
            // Relies on settings_location having been inflated just above, because
            // setLocationTitle reads its subtitle view.
            setLocationTitle();

            /**
             * Font size
             */
            settings_font_size = ScreenManager.getInstance().getContext()
                .getLayoutInflater().inflate(R.layout.settings_row, null);
            setSettingTitle(settings_font_size, "Text Size");
            setSettingSubtitle(settings_font_size,
                ScreenManager.getInstance().getFontSize().getName());

            /**
             * Privacy Policy
             */
            settings_single_privacy_policy = context.getLayoutInflater()
                .inflate(R.layout.settings_single_row, null);
            setSettingTitle(settings_single_privacy_policy, "Privacy Policy");

            /**
             * Set the list
             */
            listViews.add(category_row);
            // This order fixes the positions used in the item-click switch; inserting a row
            // anywhere before privacy shifts every case after it.
            listViews.add(settings_edition);
            listViews.add(settings_single_recommend);
            listViews.add(settings_single_contact);
            listViews.add(settings_single_about);
            listViews.add(settings_reset);
            listViews.add(settings_location);
            listViews.add(settings_font_size);
            listViews.add(settings_single_privacy_policy);

            /**
             * Push settings
             */
            if (UAirship.shared().getAirshipConfigOptions().isValid())
            {
                // Added only when the push library's config options report valid, so on first
                // display the list holds 9 or 10 rows before publisher rows.
                settings_push = ScreenManager.getInstance().getContext()
                    .getLayoutInflater().inflate(R.layout.settings_single_row,
                        null);
                setSettingTitle(settings_push, "Alerts");
                // Handled by its own click listener rather than the item-click switch, whose cases
                // stop at 8.
                settings_push.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        PushSettingsScreen screen = new PushSettingsScreen(
                            true);
                        ScreenManager.getInstance().add(screen.getView());
                    }
                });
                // Swaps in the list selector on press and the list background on any other action,
                // mimicking the list's own highlight; returning false leaves the event for the
                // click listener.
                settings_push.setOnTouchListener(new View.OnTouchListener()
                {

                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                            v.setBackgroundDrawable(listSettings.getSelector());
                        else
                            v.setBackgroundDrawable(listSettings.getBackground());
                        return false;
                    }
                });
                listViews.add(settings_push);
            }

            // Publisher-specific rows come from configuration and are appended after every
            // built-in row; this code gives them only touch highlighting, so any click action must
            // come with the views themselves.
            Publisher publisher = Confuguration.getInstance(context).getPublisher();
            List<View> additionalViews = publisher.getPublisherSpecificSettings(context);
            for (View publisherRow : additionalViews)
            {
                publisherRow.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            v.setBackgroundDrawable(listSettings.getSelector());
                        }
                        else
                        {
                            v.setBackgroundDrawable(listSettings.getBackground());
                        }
                        return false;
                    }
                });
                listViews.add(publisherRow);
            }

            listSettings.setAdapter(settingsAdapter);
            // Closes the progress indicator opened at the end of the constructor.
            ScreenManager.getInstance().closeProgress();
        }
    }

    @Override
    public void closed(boolean isHidden)
    {
    }

    /**
     * Maps mode 0 to "GPS" and every other value to "Postal code"; settings_location must already
     * be inflated.
     */
    private void setLocationTitle()
    {
        if (ScreenManager.getInstance().getLocationMode() == 0)
        {
            ((TextView) settings_location.findViewById(R.id.textSubtitle))
                .setText("GPS");
        }
        else
        {
            ((TextView) settings_location.findViewById(R.id.textSubtitle))
                .setText("Postal code");
        }
    }

    /**
     * Static method for updating the settings subtitle.
     * @param settingsRow Row from settings.
     * @param text The new subtitle text
     */
    public static void setSettingSubtitle(View settingsRow, String text)
    {
        ((TextView) settingsRow.findViewById(R.id.textSubtitle)).setText(text);
    }

    /**
     * Static method for updating the settings title.
     * @param settingsRow Row from settings.
     * @param text The new title text
     */
    public static void setSettingTitle(View settingsRow, String text)
    {
        ((TextView) settingsRow.findViewById(R.id.textTitle)).setText(text);
    }

    /**
     * Inflates a two-line settings row with no parent, matching the rows built here so the title
     * and subtitle helpers work on it from code outside this screen.
     */
    public static View createSettingsRow(Context context)
    {
        return Utils.getLayoutInflater(context).inflate(
                R.layout.settings_row, null);
    }

    /**
     * Class which represents settings adapter for displaying
     * all the settings properties.
     */
    class SettingsAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Returns the size of the prebuilt list, which changes only when displayed(false) adds
            // rows.
            return listViews.size();
        }

        @Override
        public Object getItem(int pos)
        {
            return listViews.get(pos);
        }

        @Override
        public long getItemId(int pos)
        {
            // Position doubles as the id because rows are only ever appended, never reordered.
            return pos;
        }

        /**
         * Hands back the stored row and ignores convertView, because each position owns one
         * preconfigured view and reusing a recycled view would show the wrong row.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent)
        {
            Logger.logDebug("SettingsScreen getView");
            return listViews.get(pos);
        }

    }

    /**
     * Handles the locale dialog button events
     */
    class DialogButtonHandler implements DialogInterface.OnClickListener
    {
        /**
         * Acts only on OK with a changed index; Cancel shares this handler and falls through. It
         * applies the locale by resetting the main screen index, customize states and menu items,
         * then registering the locale. Updating originalLocaleIndex makes a second OK without a
         * change do nothing.
         */
        public void onClick(DialogInterface dialog, int button)
        {
            if (button == DialogInterface.BUTTON_POSITIVE && originalLocaleIndex != selectedIndex)
            {
                selectedLocale = locales.get(selectedIndex);
                originalLocaleIndex = selectedIndex;

                settingsAdapter.notifyDataSetChanged();
                ScreenManager.getInstance().setMainScreenIndex(0);
                ScreenManager.getInstance().setCustomizeStates(null);

                /*
                * Reset menu items
                */
                ScreenManager.getInstance().saveMenuItems(new int[0]);
                ScreenManager.getInstance().registerLocale(selectedLocale);
            }
        }
    }

    /**
     * Locale list from the latest fetch; showLocales sets it and DialogButtonHandler indexes it,
     * and it stays null until the Edition row is first used.
     */
    List<Locale> locales;

    /**
     * Shows the locale selection dialog
     * @param locales Locales to choose from
     */
    public void showLocales(List<Locale> locales)
    {
        // Stored before the dialog opens, so the button handler reads the same list the user sees.
        this.locales = locales;
        AlertDialog.Builder builder = new AlertDialog.Builder(
            ScreenManager.getInstance().getContext());
        builder.setTitle("Select locale");
        builder.setCancelable(true);
        DialogButtonHandler handler = new DialogButtonHandler();
        builder.setPositiveButton("OK", handler);
        builder.setNegativeButton("Cancel", handler);

        // ArrayAdapter labels each Locale row with its toString() text.
        ListAdapter adapter = new ArrayAdapter<Locale>(ScreenManager
                .getInstance().getContext(),
                android.R.layout.select_dialog_singlechoice, locales);

        // Preselects the index found by name, where -1 leaves nothing checked; taps only record
        // the index until OK.
        builder.setSingleChoiceItems(adapter, selectedIndex,
            new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    selectedIndex = which;
                }
            });
        builder.create().show();
    }

    public void changeLocale()
    {
    }
}

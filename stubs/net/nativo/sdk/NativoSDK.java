// Stand-in for the Nativo SDK (net.nativo.sdk, served by no registry reached here): the call the list adapters
// make to place a sponsored story in a row. It never has an ad to place, so the row stays as the app leaves it.
package net.nativo.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import net.nativo.sdk.ntvcore.NtvSectionAdapter;

public final class NativoSDK {
    private static final NativoSDK INSTANCE = new NativoSDK();

    private NativoSDK() {
    }

    public static NativoSDK getInstance() {
        return INSTANCE;
    }

    /** Places no ad: the section adapter hears that none came for the section, and false says the row is not taken. */
    public boolean placeAdInView(View view, ViewGroup list, String sectionUrl, int index,
            NtvSectionAdapter sectionAdapter, Map<String, String> options) {
        sectionAdapter.onFail(sectionUrl);
        return false;
    }
}

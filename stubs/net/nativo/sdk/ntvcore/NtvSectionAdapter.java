// Stand-in for Nativo's section adapter contract (net.nativo.sdk, served by no registry reached here): the
// callbacks the app's NativoAdapter implements.
package net.nativo.sdk.ntvcore;

import android.view.View;

import net.nativo.sdk.ntvadtype.NtvBaseInterface;

public interface NtvSectionAdapter {
    boolean shouldPlaceAdAtIndex(String sectionUrl, int index);

    void needsDisplayLandingPage(String sectionUrl, int adPosition);

    void needsDisplayClickOutURL(String adId, String clickUrl);

    Class<?> registerLayoutClassForIndex(int position, NtvAdData.NtvAdTemplateType templateType);

    void onReceiveAd(String sectionUrl, NtvAdData adData);

    void onFail(String sectionUrl);

    void hasbuiltView(View view, NtvBaseInterface adView, NtvAdData adData);
}

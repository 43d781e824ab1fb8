// Stand-in for Nativo's native ad view contract (net.nativo.sdk, served by no registry reached here): the
// members the app's NativoAdView implements, through which the SDK would fill a row. Nothing here places or
// shows an ad.
package net.nativo.sdk.ntvadtype.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import net.nativo.sdk.ntvadtype.NtvBaseInterface;

public interface NtvNativeAdInterface extends NtvBaseInterface {
    int getLayout(Context context);

    void bindViews(View view);

    TextView getTitleLabel();

    TextView getAuthorLabel();

    TextView getPreviewTextLabel();

    ImageView getPreviewImageView();

    ImageView getAuthorImageView();

    TextView getDateLabel();

    void displaySponsoredIndicators(boolean display);

    String formatDate(Date date);

    ImageView getAdChoicesImageView();

    View getAdContainerView();
}

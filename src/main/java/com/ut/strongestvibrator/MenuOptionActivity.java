/*
 * Main menu. One button opens the preset screen (HomeActivity) with an interstitial request, and
 * the other opens the manual screen. A privacy icon opens the URL that MyApplication fetched, and
 * a banner is loaded at the bottom. Back opens an exit dialog that loads the single NativeAd
 * created in onCreate and inflates it into that dialog when it arrives. From the dialog, Rate us
 * opens the store, No closes the dialog, and Yes shows an interstitial and then a thank-you dialog
 * whose Close finishes the activity.
 */
package com.ut.strongestvibrator;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MenuOptionActivity extends AppCompatActivity {
    private LinearLayout adView;
    private AdView madView;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    Button txtcustom;
    Button txtpresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        this.txtpresent = findViewById(R.id.btn_present);
        this.txtcustom = findViewById(R.id.btn_custom);
        findViewById(R.id.iv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // privacy_policy holds whatever MyApplication's network request stored; until that
                // request succeeds it still has its initial value.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.getInstance().privacy_policy));
                MenuOptionActivity.this.startActivity(browserIntent);
            }
        });
        this.txtpresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuOptionActivity.this.startActivity(new Intent(MenuOptionActivity.this.getApplicationContext(), HomeActivity.class));
                MenuOptionActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                MenuOptionActivity.this.finish();
                // Only this path requests an interstitial from the menu; the manual screen counts
                // stops before showing one.
                MyApplication.getInstance().interstitialFBModel.showInterstitialAd();
            }
        });
        this.txtcustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuOptionActivity.this.startActivity(new Intent(MenuOptionActivity.this.getApplicationContext(), MannualActivity.class));
                MenuOptionActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                MenuOptionActivity.this.finish();
            }
        });
        this.madView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.madView);
        this.madView.loadAd();
        // The native ad is only created here; it is loaded each time the exit dialog opens.
        this.nativeAd = new NativeAd(this, getString(R.string.fb_native));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the menu directly; leaving goes through Yes
        // and then Close.
        exiAppDailog();
    }

    public void exiAppDailog() {
        try {
            final Dialog exitdailog = new Dialog(this);
            // The no-title feature must be requested before setContentView.
            exitdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitdailog.setCancelable(true);
            exitdailog.setContentView(R.layout.exit_dailog);
            TextView txt_no = exitdailog.findViewById(R.id.txt_no);
            TextView txt_rateus = exitdailog.findViewById(R.id.txt_rateus);
            TextView txt_yes = exitdailog.findViewById(R.id.txt_yes);
            // Each opening installs a new listener that captures this dialog, so a loaded ad fills
            // the dialog that was opened most recently.
            this.nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Callbacks for any other ad object, or after nativeAd is null, are ignored.
                    if (MenuOptionActivity.this.nativeAd == null || MenuOptionActivity.this.nativeAd != ad) {
                        return;
                    }
                    MenuOptionActivity.this.inflateAd(MenuOptionActivity.this.nativeAd, exitdailog);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });
            // Loading starts after the listener is set; the dialog is shown first and the ad
            // appears in it whenever the load completes.
            this.nativeAd.loadAd();
            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitdailog.dismiss();
                }
            });
            txt_rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuOptionActivity.rateUs(MenuOptionActivity.this);
                }
            });
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the interstitial and the thank-you dialog are
                    // shown over the menu.
                    exitdailog.dismiss();
                    MyApplication.getInstance().interstitialFBModel.showInterstitialAd();
                    MenuOptionActivity.this.dialog();
                }
            });
            exitdailog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is only printed, so that back press then shows
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Closing this dialog with its confirm button is the only place the menu finishes itself from
     * the exit flow.
     */
    public void dialog() {
        // NORMAL_TYPE is a dialog with no icon.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("Thank You!");
        pDialog.setContentText("For our using app!");
        pDialog.setConfirmText("Close");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                MenuOptionActivity.this.finish();
            }
        });
        pDialog.show();
    }

    /**
     * Static so it can be called with any Context; the package name comes from that context.
     */
    public static void rateUs(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: URI targets this package's store listing. Without an app to handle it the
        // tap does nothing.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the banner is destroyed here.
        if (this.madView != null) {
            this.madView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fills the exit dialog's native_ad_container with the ad's texts and registers the views for
     * clicks. unregisterView first drops any earlier registration, since the same NativeAd is
     * reused across dialog openings.
     */
    private void inflateAd(NativeAd nativeAd, Dialog dialog) {
        nativeAd.unregisterView();
        this.nativeAdLayout = dialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added by hand, so the layout params come from
        // the container while the returned view is the inflated LinearLayout itself.
        this.adView = (LinearLayout) inflater.inflate(R.layout.fb_native_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        LinearLayout adChoicesContainer = this.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // The choices container is emptied first so that only one AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and call-to-action are clickable; the media and icon views are passed
        // separately to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}

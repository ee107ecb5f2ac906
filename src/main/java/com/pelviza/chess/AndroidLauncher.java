/*
 * Hosts the libGDX Chess game in an Android activity, with a banner ad placed over the game view
 * inside a RelativeLayout and an interstitial ad kept loaded. The game reaches ads and screen
 * orientation through IActivityRequestHandler. Ad calls post message codes to a Handler, which
 * applies them on the thread that created it. onCreate must run before any of these calls, because
 * it creates adMob and inter.
 */
package com.pelviza.chess;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Passes itself to Chess as the game's request handler, and receives ad and orientation requests
 * from the game through the interface methods.
 */
public class AndroidLauncher extends AndroidApplication  implements View.OnClickListener, IActivityRequestHandler {

	/**
	 * Message codes sent to handler and matched against msg.what in handleMessage.
	 */
	private final int HIDE_ADS = 0;
	private final int SHOW_ADS = 1;
	private final int SHOW_INTER = 2;

	AdView adMob;
	RelativeLayout layout;
	RelativeLayout.LayoutParams adParams;
	AdRequest request;
	InterstitialAd inter;
	int W, H;

	/**
	 * Opens the parsed URI with ACTION_VIEW, so the installed app that handles that scheme opens
	 * it; if no app matches, startActivity throws ActivityNotFoundException.
	 */
	public void openURL(String url) {

		Uri marketUri = Uri.parse(url);
		Intent intent = new Intent( Intent.ACTION_VIEW, marketUri);
		startActivity(intent);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layout = new RelativeLayout(this);

		// Window features must be requested before content is set, so this runs before
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);



		// The game view is added first so the banner, added later, draws on top of it.
		View gameView = initializeForView(new Chess(this));
		layout.addView(gameView);
		AddAdMob();
		AddLeadBolt();

		setContentView(layout);
	}

	public void AddAdMob(){

		// Wraps the banner to its own size, centred horizontally at the bottom edge of the layout.
		adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// The same request object is reused for the banner, the interstitial and every
		// interstitial reload.
		request = new AdRequest.Builder().build();

		adMob = new AdView(this);
		adMob.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adMob.setAdSize(AdSize.BANNER);
		adMob.loadAd(request);
		adMob.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Removing first avoids adding a view that already has a parent, which addView
				// rejects; this listener can fire again on each new ad.
				layout.removeView(adMob);
				layout.addView(adMob, adParams);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});

		// Interstitial
		inter = new InterstitialAd(this);
		inter.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Loads in advance so isLoaded can be true by the time SHOW_INTER arrives.
		inter.loadAd(request);
		inter.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdFailedToLoad(int errorCode) {
			}

			public void onAdOpened() {
			}

			public void onAdLeftApplication() {
			}

			public void onAdClosed() {

			}
		});
	}

	public void AddLeadBolt() {


	}

	@Override
	public void onPause() {
		// The banner is paused before the activity and resumed after it.
		adMob.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adMob.resume();
	}

	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		adMob.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that builds this activity, so view
	 * changes requested from the game thread run there.
	 */
	protected Handler handler = new Handler() {

		// Shows or hides the banner and shows the interstitial on the UI thread
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case HIDE_ADS:
					adMob.setVisibility(View.GONE);
					break;
				case SHOW_ADS:
					adMob.setVisibility(View.VISIBLE);
					break;
				case SHOW_INTER:
					// Only show is guarded; loadAd below runs either way and requests the next
					// interstitial.
					if(inter.isLoaded())
					inter.show();
					inter.loadAd(request);
					break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Ends the activity at once instead of using default back navigation.
		finish();
	}
	@Override
	public void showAds(boolean show) {
		// true maps to SHOW_ADS and false to HIDE_ADS; GONE also frees the banner's layout space.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
	@Override
	public void showInter() {
		handler.sendEmptyMessage(SHOW_INTER);
	}

	@Override
	public void orientation(int type) {
		// 0 selects portrait and any other value landscape, e.g. 1 or -1.
		if(type==0){
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}

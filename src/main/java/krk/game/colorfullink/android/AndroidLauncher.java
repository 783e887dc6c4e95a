/*
 * Hosts the libGDX game in an Android activity. onCreate first copies dimension resources into
 * static Dimens fields, then sets up a full-screen window and creates the game view with a
 * LauncherCallbacks bridge. It places that view inside the content view of activity_main and
 * requests the banner ad. Interstitial ads are handled by LoadAdTask and ShowAdTask, which run on
 * the UI thread and read and write the interstitialAd field directly.
 */
package krk.game.colorfullink.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.game.colorfullink.ColorfulInkGame;
import app.game.colorfullink.Dimens;
import app.game.colorfullink.R;

public class AndroidLauncher extends AndroidApplication
{
	private boolean bannerEnabled = true;
	private boolean loggingEnabled = false;
	private boolean interstitialEnabled = true;
	private boolean rewardPending = false;
	
	/**
	 * Set by LoadAdTask and read by ShowAdTask; it is null until the first load runs.
	 */
	InterstitialAd interstitialAd;
	
	public void loadInterstitialAd()
	{
	     // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
	     // it there. This keeps ad objects on the UI thread even when the request comes from the
	     // game's thread.
	     runOnUiThread(new LoadAdTask(this));
	}
	
	public void showInterstitialAd()
	{
	     runOnUiThread(new ShowAdTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getDimension returns pixels scaled for the display, so every Dimens value is in device
		// pixels. These values are filled in before the game is initialised below.
		Dimens.bannerHeight = getResources().getDimension(R.dimen.BannerHeigth);
		Dimens.titlePadding = getResources().getDimension(R.dimen.MButTitlePadding);
		Dimens.menuButtonSize = getResources().getDimension(R.dimen.MButtonSize);
		Dimens.menuButtonFontSize = getResources().getDimension(R.dimen.MButtomFontSize);
		Dimens.menuButtonPadding = getResources().getDimension(R.dimen.MButtonPadding);
		// The title text size is the resource value enlarged by 20%.
		Dimens.titleTextSize = getResources().getDimension(R.dimen.MTitleTextSize)*1.2f;
		Dimens.backTextSize = getResources().getDimension(R.dimen.LSBackTextSize);
		Dimens.titleFontSize = getResources().getDimension(R.dimen.PSLavelTextSize);
		Dimens.topMargin = getResources().getDimension(R.dimen.PSTableTopPadding);
		Dimens.rowGap = getResources().getDimension(R.dimen.PSElementsPadding);
		Dimens.rowHeight = getResources().getDimension(R.dimen.PSElementsHeigth);
		Dimens.smallGap = getResources().getDimension(R.dimen.PSCornerPadding);
		Dimens.sideMargin = getResources().getDimension(R.dimen.PSTableLRPadding);
		Dimens.leftMargin = getResources().getDimension(R.dimen.BackButtonLeftMargin);
		Dimens.backButtonTopMargin = getResources().getDimension(R.dimen.BackButtonTopMargin);
		Dimens.decksMarginSide = getResources().getDimension(R.dimen.DecksmarginLeftRigth);
		Dimens.deckGap = getResources().getDimension(R.dimen.DeckXtoX);
		Dimens.buttonHeight = getResources().getDimension(R.dimen.LSBackButtonSize);
		// labelFontSize and backTextSize are read from the same resource, so they hold equal
		// values.
		Dimens.labelFontSize = getResources().getDimension(R.dimen.LSBackTextSize);
		Dimens.packNameFontSize = getResources().getDimension(R.dimen.LSPackNameTextSize);
		Dimens.sizeFontSize = getResources().getDimension(R.dimen.LSLevelSizeTextSize);
		Dimens.backPackNamePadding = getResources().getDimension(R.dimen.LSBackBPackNPadding);
		Dimens.sizeLabelX = getResources().getDimension(R.dimen.LSLevelSizeLeftPadding);
		Dimens.levelSizeTopPadding = getResources().getDimension(R.dimen.LSLevelSizeTopPadding);
		Dimens.cellSpacing = getResources().getDimension(R.dimen.LSLevelButtonMargins);
		Dimens.statFontSize = getResources().getDimension(R.dimen.LabelStateTextSize);
		Dimens.menuFontSize = getResources().getDimension(R.dimen.ButtonTextSize);
		Dimens.barHeight = getResources().getDimension(R.dimen.ButtonSize);
		Dimens.innerPad = getResources().getDimension(R.dimen.GLabelButtonPadding);
		Dimens.topPad = getResources().getDimension(R.dimen.GButtonsTopPadding);
		Dimens.sidePad = getResources().getDimension(R.dimen.GBuLabLRPadding);
		Dimens.wrapFontSize = getResources().getDimension(R.dimen.GDialogLabelTextSize);
		Dimens.dialogButtonPad = getResources().getDimension(R.dimen.GDialogButtonPad);
		Dimens.wrapWidth = getResources().getDimension(R.dimen.GDialogWidth);
		Dimens.buttonFontSize = getResources().getDimension(R.dimen.GDialogButtomTextSize);
		Dimens.unit = getResources().getDimension(R.dimen.GDialogButtonSize);
		Dimens.gridGap = getResources().getDimension(R.dimen.GGameBoardEdgePadding);
		Dimens.particleScale = getResources().getDimension(R.dimen.GScaleFact0r);
		Dimens.accentFontSize = getResources().getDimension(R.dimen.GLevelNameTextSize);

		// View component for GameView
		RelativeLayout layout = new RelativeLayout(this);

		// Fullscreen window without title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// initializeForView creates the game's view; the game receives the LauncherCallbacks
		// bridge for platform requests.
		View gameView = initializeForView(ColorfulInkGame.init(new LauncherCallbacks(this)));

		RelativeLayout.LayoutParams adParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(gameView);

		// activity_main supplies both the content container and the adView that the banner uses
		// below.
		setContentView(R.layout.activity_main);

		RelativeLayout parentView = findViewById(R.id.content);
		// The game layout becomes a child of the content view, alongside the views declared in
		// activity_main.
		parentView.addView(layout);

		// Any failure while requesting the banner is swallowed, so the game runs without it.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e)
		{
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}

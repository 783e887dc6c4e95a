/*
 * Starts AndroidLauncher under Robolectric at density 3 with a shadowed AndroidGraphics. It checks
 * that start-up copies each listed dimension resource into the static Dimens fields, scales the
 * title text size, nests the game view inside the content layout and requests a banner ad. Each
 * field is reset to -1 first, a value that no scaled resource takes, so any match proves the
 * launcher wrote it.
 */
package krk.game.colorfullink.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.game.colorfullink.Dimens;
import app.game.colorfullink.R;

/** At xxhdpi (density 3) the resources scale by 3, so they differ from the Dimens defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, qualifiers = "xxhdpi")
public class AndroidLauncherTest {

	/** Each Dimens field the launcher sets from a resource as it is, with that resource */
	private static final Object[][] DIMENS = {
			{"bannerHeight", R.dimen.BannerHeigth}, {"titlePadding", R.dimen.MButTitlePadding},
			{"menuButtonSize", R.dimen.MButtonSize}, {"menuButtonFontSize", R.dimen.MButtomFontSize},
			{"menuButtonPadding", R.dimen.MButtonPadding}, {"backTextSize", R.dimen.LSBackTextSize},
			{"titleFontSize", R.dimen.PSLavelTextSize}, {"topMargin", R.dimen.PSTableTopPadding},
			{"rowGap", R.dimen.PSElementsPadding}, {"rowHeight", R.dimen.PSElementsHeigth},
			{"smallGap", R.dimen.PSCornerPadding}, {"sideMargin", R.dimen.PSTableLRPadding},
			{"leftMargin", R.dimen.BackButtonLeftMargin}, {"backButtonTopMargin", R.dimen.BackButtonTopMargin},
			{"decksMarginSide", R.dimen.DecksmarginLeftRigth}, {"deckGap", R.dimen.DeckXtoX},
			{"buttonHeight", R.dimen.LSBackButtonSize}, {"labelFontSize", R.dimen.LSBackTextSize},
			{"packNameFontSize", R.dimen.LSPackNameTextSize}, {"sizeFontSize", R.dimen.LSLevelSizeTextSize},
			{"backPackNamePadding", R.dimen.LSBackBPackNPadding}, {"sizeLabelX", R.dimen.LSLevelSizeLeftPadding},
			{"levelSizeTopPadding", R.dimen.LSLevelSizeTopPadding}, {"cellSpacing", R.dimen.LSLevelButtonMargins},
			{"statFontSize", R.dimen.LabelStateTextSize}, {"menuFontSize", R.dimen.ButtonTextSize},
			{"barHeight", R.dimen.ButtonSize}, {"innerPad", R.dimen.GLabelButtonPadding},
			{"topPad", R.dimen.GButtonsTopPadding}, {"sidePad", R.dimen.GBuLabLRPadding},
			{"wrapFontSize", R.dimen.GDialogLabelTextSize}, {"dialogButtonPad", R.dimen.GDialogButtonPad},
			{"wrapWidth", R.dimen.GDialogWidth}, {"buttonFontSize", R.dimen.GDialogButtomTextSize},
			{"unit", R.dimen.GDialogButtonSize}, {"gridGap", R.dimen.GGameBoardEdgePadding},
			{"particleScale", R.dimen.GScaleFact0r}, {"accentFontSize", R.dimen.GLevelNameTextSize}};

	@Test
	public void setsEveryDimenThenHostsTheGameAndLoadsTheBanner() throws Exception {
		// Dimens is static: clear what an earlier launcher in this class loader may have set.
		for (Object[] pair : DIMENS)
			Dimens.class.getField((String) pair[0]).setFloat(null, -1);
		// titleTextSize is left out of DIMENS because the launcher scales it instead of copying
		// it, so it is reset and checked on its own.
		Dimens.titleTextSize = -1;

		// setup() runs the whole start-up, which is where the fields are written.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		// These dimensions come from the launcher's own resources, so they carry the xxhdpi
		// scaling; the field name is the failure message, and an exact match is required.
		Resources resources = launcher.getResources();
		for (Object[] pair : DIMENS)
			assertEquals((String) pair[0], resources.getDimension((Integer) pair[1]),
					Dimens.class.getField((String) pair[0]).getFloat(null), 0);
		// Title text is 1.2 times its resource, so a resource of 20 px becomes 24 px.
		assertEquals(resources.getDimension(R.dimen.MTitleTextSize) * 1.2f, Dimens.titleTextSize, 0);

		ViewGroup content = (ViewGroup) launcher.findViewById(R.id.content);
		// The game's view sits one level down, as the first child of the content view's first
		// child.
		assertSame(((AndroidGraphics) launcher.getGraphics()).getView(),
				((ViewGroup) content.getChildAt(0)).getChildAt(0));
		// A request on the banner AdView shows that loading was started during start-up.
		assertNotNull(((AdView) launcher.findViewById(R.id.adView)).request);
	}
}

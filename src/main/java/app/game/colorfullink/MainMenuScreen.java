/*
 * Builds the main menu as a scene2d stage: a bitmap-font title, three tinted buttons in a
 * full-screen table, a small overlay button in the top-right corner, and a help dialog. Every
 * widget is created once in the constructor. render advances the stage, and whenever the title has
 * no running action it starts a fade to a new random preset colour. The help dialog's title and
 * back button copy that colour every frame. show sends input through a back-key listener before
 * the stage, and dispose releases the stage and the title atlas.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

/**
 * Main menu screen
 * contains the title, Play button, More games button, Help button and the help dialog
 */

public class MainMenuScreen implements Screen
{
	/**
	 * Preset index of the last fade target. Both start at 0, which is outside the 1..colorCount
	 * range that render draws from, so the first fade may pick any preset.
	 */
	int previousColor=0, currentColor=0;
	/**
	 * render rebuilds this from the action pool for each fade, so the one made in the constructor
	 * is replaced on the first frame.
	 */
	private ColorAction colorAction;
	Table table;
	Stage stage;
	Image buttonBackgroundImage;
	Image spacerImage;
	private OverlayButton overlayButton;
	private Label titleLabel;
	/** Holds the title font's glyphs; the font made from its region does not own them */
	private TextureAtlas titleAtlas;
	TextButton playButton;
	TextButton moreGamesButton;
	Dialog helpDialog;
	private Label helpTitleLabel;
	private TextButton backButton;
	TextButton helpButton;

	public MainMenuScreen()
	{
		colorAction = Actions.action(ColorAction.class);
		colorAction.setDuration(GameConfig.fadeDuration);

		overlayButton = new OverlayButton("", ColorfulInkGame.getInstance().getSkin());
		// The button is 70% of menuButtonSize and sits menuButtonSize in from the right and top
		// edges (libGDX y grows upward). With a size of 100 px it is 70x70 and leaves 30 px to the
		// right and top edges.
		overlayButton.setSize(Dimens.menuButtonSize*0.7f, Dimens.menuButtonSize*0.7f);
		overlayButton.setPosition(Gdx.graphics.getWidth()-Dimens.menuButtonSize, Gdx.graphics.getHeight()-Dimens.menuButtonSize);
		Gdx.app.log("getWidth", String.valueOf(Gdx.graphics.getWidth()));
		overlayButton.loadOverlay();
		overlayButton.addListener(new PrivacyPolicyListener(this));

		table = new Table();
		table.setFillParent(true);
		stage = new Stage();

		// PNG font title creating
		titleAtlas = new TextureAtlas("titleskin.atlas");
		TextureRegion titleRegion = titleAtlas.findRegion("titleNEW");
		// The font takes its glyph texture from the atlas region. Passing false keeps y-up glyph
		// orientation, which matches the stage.
		BitmapFont titleFont = new BitmapFont(Gdx.files.internal("titleNEW.fnt"),titleRegion, false);

		//labels and buttons creating
		titleLabel = new Label(ColorfulInkGame.getInstance().getString("Name"), new Label.LabelStyle(titleFont, Color.WHITE));
		// The scale is titleTextSize divided by 256, so a titleTextSize of 128 draws the title at
		// half size.
		titleLabel.setFontScale(Dimens.titleTextSize/256);
		// The title starts black; render then fades it through the preset colours.
		titleLabel.setColor(Color.BLACK);

		// Both strips reuse the skin drawable "button_p" tinted dark gray, as thin bars above and
		// below the dialog content.
		spacerImage = new Image(ColorfulInkGame.getInstance().getSkin(), "button_p");
		spacerImage.setColor(Color.DARK_GRAY);
		buttonBackgroundImage = new Image(ColorfulInkGame.getInstance().getSkin(), "button_p");
		buttonBackgroundImage.setColor(Color.DARK_GRAY);

		float width = Gdx.graphics.getWidth();
		helpDialog = new Dialog("",ColorfulInkGame.getInstance().getSkin());
		// The dialog spans the full screen width, and its cells are sized from the same width.
		helpDialog.setWidth(width);

		helpTitleLabel=new Label(ColorfulInkGame.getInstance().getString("Help"), ColorfulInkGame.getInstance().getSkin());
		helpTitleLabel.setWrap(true);
		helpTitleLabel.setFontScale(Dimens.toFontScale(Dimens.backTextSize*2));
		helpTitleLabel.setAlignment(Align.center);

		Label helpLine1=new Label(ColorfulInkGame.getInstance().getString("HelpLine1"), ColorfulInkGame.getInstance().getSkin());
		helpLine1.setWrap(true);
		helpLine1.setFontScale(Dimens.toFontScale(Dimens.backTextSize));
		helpLine1.setAlignment(Align.center);

		Label helpLine2=new Label(ColorfulInkGame.getInstance().getString("HelpLine2"), ColorfulInkGame.getInstance().getSkin());
		helpLine2.setWrap(true);
		helpLine2.setFontScale(Dimens.toFontScale(Dimens.backTextSize));
		helpLine2.setAlignment(Align.center);

		Label helpLine4=new Label(ColorfulInkGame.getInstance().getString("HelpLine4"), ColorfulInkGame.getInstance().getSkin());
		helpLine4.setWrap(true);
		helpLine4.setFontScale(Dimens.toFontScale(Dimens.backTextSize));
		helpLine4.setAlignment(Align.center);


		// A 10-pixel strip across the top of the dialog.
		helpDialog.getContentTable().add(spacerImage).width(width).height(10).row();

		helpDialog.getContentTable().add(helpTitleLabel).width(width).padBottom(Dimens.dialogButtonPad).padTop(Dimens.dialogButtonPad).row();
		// Wrapped labels need a cell width to break lines, so the body lines get 90% of the screen
		// width.
		helpDialog.getContentTable().add(helpLine1).padBottom(Dimens.dialogButtonPad).width(width * 0.9f).row();
		helpDialog.getContentTable().add(helpLine2).padBottom(Dimens.dialogButtonPad).width(width * 0.9f).row();

		helpDialog.getContentTable().add(helpLine4).padBottom(Dimens.dialogButtonPad).width(width * 0.9f).row();

		backButton=new TextButton(ColorfulInkGame.getInstance().getString("Back"),ColorfulInkGame.getInstance().getSkin());
		backButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.labelFontSize));
		backButton.setColor(Color.DARK_GRAY);

		// The dialog passes true to its result handler when this button is clicked and then hides
		// itself.
		helpDialog.button(backButton,true);
		// The button is two button-heights wide and one high; row() puts the bottom strip on its
		// own line.
		helpDialog.getButtonTable().getCell(backButton).size(Dimens.buttonHeight*2, Dimens.buttonHeight).padBottom(Dimens.dialogButtonPad).row();
		helpDialog.getButtonTable().add(buttonBackgroundImage).width(Gdx.graphics.getWidth()).height(Dimens.spacerHeight).row();

		helpDialog.setColor(Color.DARK_GRAY);

		playButton = new TextButton(ColorfulInkGame.getInstance().getString("Play"), ColorfulInkGame.getInstance().getSkin());
		playButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.menuButtonFontSize));
		// The three menu buttons use presets 1, 2 and 3, so they keep fixed colours while the
		// title cycles.
		playButton.setColor(ColorPalette.getPresetColor(1));
		// Each listener is given this screen, through which it can reach the screen's widgets.
		playButton.addListener(new EraseListener(this));

		moreGamesButton = new TextButton(ColorfulInkGame.getInstance().getString("MoreGames"), ColorfulInkGame.getInstance().getSkin());
		moreGamesButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.menuButtonFontSize));
		moreGamesButton.setColor(ColorPalette.getPresetColor(2));
		moreGamesButton.addListener(new UndoListener(this));

		helpButton = new TextButton(ColorfulInkGame.getInstance().getString("Help"), ColorfulInkGame.getInstance().getSkin());
		helpButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.menuButtonFontSize));
		helpButton.setColor(ColorPalette.getPresetColor(3));
		helpButton.addListener(new ShowDialogListener(this));


		// setting properties
		table.padTop(30);
		table.setFillParent(true);
		// Layout runs top to bottom: the title, Play, More games with padding above and below,
		// then Help. Each button is four menuButtonSize units wide and one unit high.
		table.add(titleLabel).top().padBottom(Dimens.titlePadding);
		table.row();
		table.add(playButton).size(Dimens.menuButtonSize*4, Dimens.menuButtonSize);
		table.row();
			
		table.add(moreGamesButton).size(Dimens.menuButtonSize*4, Dimens.menuButtonSize).padTop(Dimens.menuButtonPadding).padBottom(Dimens.menuButtonPadding);
		table.row();

		table.add(helpButton).size(Dimens.menuButtonSize*4, Dimens.menuButtonSize);
		// The table is raised by the banner height so the menu sits above the banner area.
		table.setY(Dimens.bannerHeight);
		stage.addActor(table);
		// The overlay is added after the table. scene2d hit-tests children from last to first, so
		// the overlay is drawn on top and receives touches first.
		stage.addActor(overlayButton);

	}

	@Override
	public void dispose()
	{
		stage.dispose();
		titleAtlas.dispose();
	}

	@Override
	public void hide()
	{}

	@Override
	public void pause()
	{}

	@Override
	public void render(float delta)
	{
		// act runs first so that a fade which finishes this frame has already been removed,
		// letting the next fade start in the same frame.
		stage.act(delta);

		// start a fade to a new random preset color once the previous one has finished
		if ( titleLabel.getActions().size == 0 ) {
			colorAction = Actions.action(ColorAction.class);
			colorAction.setDuration(GameConfig.fadeDuration);
			Random random = new Random();
			// The loop redraws until the new index differs from the last one. For example, with
			// previousColor 3 and draws of 3 and then 5, the loop stops at 5 and the title fades
			// to preset 5.
			while (previousColor == currentColor)
				currentColor = random.nextInt(ColorPalette.colorCount) + 1;
			previousColor = currentColor;
			colorAction.setEndColor(ColorPalette.getPresetColor(currentColor));
			titleLabel.addAction(colorAction);
		}
		// The back button and help title follow the title's current, mid-fade colour every frame.
		backButton.setColor(titleLabel.getColor());
		helpTitleLabel.setColor(titleLabel.getColor());
		stage.draw();
	}

	@Override
	public void resize(int width, int height)
	{}

	@Override
	public void resume()
	{}

	@Override
	public void show()
	{
		// A fresh multiplexer on each show replaces whatever input processor the previous screen
		// set.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		
		// The multiplexer asks processors in order until one returns true, so the back-key
		// listener sees key events before the stage.
		inputMultiplexer.addProcessor(new BackKeyListener(this));
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

}

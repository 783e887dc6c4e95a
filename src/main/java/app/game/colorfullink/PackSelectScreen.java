/*
 * Pack selection screen built entirely in the constructor: a back button and title along the top,
 * then four tinted row buttons for packs[0..3], with name and description labels drawn over them.
 * Each row button carries its pack index as its actor name, which the PackButton listeners parse.
 * show routes input first through BackKeyInputListener and then the stage. render starts a new
 * title colour fade, to a random palette colour different from the last one, whenever the previous
 * fade has ended, then acts and draws the stage.
 */
package app.game.colorfullink;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

public class PackSelectScreen implements Screen{
    private TextButton backButton;
    private Label titleLabel;
    private com.badlogic.gdx.scenes.scene2d.Stage stage;
    /**
     * Both indices start at 0, so the first render call always picks a fresh colour index from
     * 1..colorCount.
     */
    int previousIndex = 0;
    int currentIndex = 0;
    private ColorAction colorAction = Actions.action(ColorAction.class);

    public PackSelectScreen()
    {
        // Fade length comes from GameConfig.fadeDuration; render reuses it for each new fade.
        colorAction.setDuration(GameConfig.fadeDuration);
        stage = new Stage();
        backButton = new TextButton(ColorfulInkGame.getInstance().getString("Back"), ColorfulInkGame.getInstance().getSkin());
        backButton.setHeight(Dimens.buttonHeight);
        // Width is twice buttonHeight: 2 * 50 = 100.
        backButton.setWidth(2 * Dimens.buttonHeight);
        backButton.getLabel().setFontScale(Dimens.toFontScale(Dimens.labelFontSize));
        // Stage y grows upward, so the button is placed from the top: on an 800 pixel tall screen
        // y = 800 - 50 - 20 = 730.
        backButton.setPosition(Dimens.leftMargin, Gdx.graphics.getHeight() - backButton.getHeight() - Dimens.backButtonTopMargin);
        backButton.setColor(Color.DARK_GRAY);
        backButton.addListener(new BackButtonListener(this));

        titleLabel = new Label(ColorfulInkGame.getInstance().getString("SelectPack"), ColorfulInkGame.getInstance().getSkin());
        titleLabel.setFontScale(Dimens.toFontScale(Dimens.titleFontSize));
        titleLabel.setHeight(Dimens.buttonHeight);
        // The title spans the rest of the row to the right edge: width - 100 - 20.
        titleLabel.setWidth(Gdx.graphics.getWidth() - backButton.getWidth() - backButton.getX());
        titleLabel.setColor(Color.LIGHT_GRAY);
        titleLabel.setPosition(backButton.getX() + backButton.getWidth(), backButton.getY());
        titleLabel.setAlignment(Align.center);

        // y is the distance from the top edge to the top of the current row: 20 + 50 + 20 = 90 for
        // the first row.
        float y = Dimens.topMargin + Dimens.buttonHeight + Dimens.backButtonTopMargin;
        Button button0 = new Button(ColorfulInkGame.getInstance().getSkin());
        // Rows start 10% in and span 80% of the width: on a 480 wide screen, x = 48 and width =
        // 384.
        button0.setPosition(Dimens.sideMargin + Gdx.graphics.getWidth() * .1f, Gdx.graphics.getHeight() - Dimens.rowHeight - y);
        button0.setHeight(Dimens.rowHeight);
        button0.setWidth(Gdx.graphics.getWidth() * .8f - Dimens.sideMargin * 2);
        // Requires packs to hold at least four entries, or this block throws
        // ArrayIndexOutOfBoundsException.
        button0.setColor(ColorfulInkGame.getInstance().packs[0].PackColor);
        // The actor keeps its own color, so lowering alpha to 0.2 gives this button only a faint
        // tint of the pack colour.
        button0.getColor().a = .2f;
        // The PackButton listener parses this name back into the pack index.
        button0.setName(String.valueOf(0));
        button0.addListener(new PackButton0Listener(this));
        stage.addActor(button0);

        // Each row moves down by rowGap + rowHeight = 85, so the row tops sit at 90, 175, 260 and
        // 345 from the top.
        y += Dimens.rowGap + Dimens.rowHeight;
        Button button1 = new Button(ColorfulInkGame.getInstance().getSkin());
        button1.setPosition(Dimens.sideMargin + Gdx.graphics.getWidth() * .1f, Gdx.graphics.getHeight() - Dimens.rowHeight - y);
        button1.setHeight(Dimens.rowHeight);
        button1.setWidth(Gdx.graphics.getWidth() * .8f - Dimens.sideMargin * 2);
        button1.setColor(ColorfulInkGame.getInstance().packs[1].PackColor);
        button1.getColor().a = .2f;
        button1.setName(String.valueOf(1));
        button1.addListener(new PackButton1Listener(this));
        stage.addActor(button1);

        y += Dimens.rowGap + Dimens.rowHeight;
        Button button2 = new Button(ColorfulInkGame.getInstance().getSkin());
        button2.setPosition(Dimens.sideMargin + Gdx.graphics.getWidth() * .1f, Gdx.graphics.getHeight() - Dimens.rowHeight - y);
        button2.setHeight(Dimens.rowHeight);
        button2.setWidth(Gdx.graphics.getWidth() * .8f - Dimens.sideMargin * 2);
        button2.setColor(ColorfulInkGame.getInstance().packs[2].PackColor);
        button2.getColor().a = .2f;
        button2.setName(String.valueOf(2));
        button2.addListener(new PackButton2Listener(this));
        stage.addActor(button2);

        y += Dimens.rowGap + Dimens.rowHeight;
        Button button3 = new Button(ColorfulInkGame.getInstance().getSkin());
        button3.setPosition(Dimens.sideMargin + Gdx.graphics.getWidth() * .1f, Gdx.graphics.getHeight() - Dimens.rowHeight - y);
        button3.setHeight(Dimens.rowHeight);
        button3.setWidth(Gdx.graphics.getWidth() * .8f - Dimens.sideMargin * 2);
        button3.setColor(ColorfulInkGame.getInstance().packs[3].PackColor);
        button3.getColor().a = .2f;
        button3.setName(String.valueOf(3));
        button3.addListener(new PackButton3Listener(this));
        stage.addActor(button3);

        // Reset to the first row's offset so each label pair lines up with its button (for i < 4).
        y = Dimens.topMargin + Dimens.buttonHeight + Dimens.backButtonTopMargin;
        for(int i = 0;i<ColorfulInkGame.getInstance().packCount;i++)
        {
            Label label = new Label(ColorfulInkGame.getInstance().packs[i].Name, ColorfulInkGame.getInstance().getSkin());
            // Disabled labels are skipped by hit detection, so touches reach the button underneath
            // even though the labels are added later and lie on top.
            label.setTouchable(Touchable.disabled);
            // The name font scale is 70 * 0.45 / 64, about 0.49.
            label.setFontScale(Dimens.toFontScale(Dimens.rowHeight * 0.45f));
            label.setColor(ColorfulInkGame.getInstance().packs[i].PackColor);
            label.setPosition(Dimens.sideMargin + Gdx.graphics.getWidth() * .1f + Dimens.smallGap * 4, Gdx.graphics.getHeight() - Dimens.rowHeight - y);
            // Top-aligned within a height slightly under the row, so the name sits near the row's
            // upper edge.
            label.setHeight(Dimens.rowHeight - Dimens.smallGap / 2);
            label.setWidth(Gdx.graphics.getWidth() * .8f - Dimens.sideMargin * 2);
            label.setAlignment(Align.top | Align.left);
            stage.addActor(label);


            label = new Label(ColorfulInkGame.getInstance().packs[i].Description, ColorfulInkGame.getInstance().getSkin());
            label.setTouchable(Touchable.disabled);
            // The description font scale is 70 * 0.30 / 64, about 0.33.
            label.setFontScale(Dimens.toFontScale(Dimens.rowHeight * 0.30f));
            label.setColor(Color.LIGHT_GRAY);
            // Raised by smallGap (5) and bottom-aligned, so the description sits just above the
            // row's lower edge.
            label.setPosition(Dimens.sideMargin + Gdx.graphics.getWidth() * .1f + Dimens.smallGap * 4, Gdx.graphics.getHeight() - Dimens.rowHeight - y + Dimens.smallGap);
            label.setAlignment(Align.bottom | Align.left);
            stage.addActor(label);

            y += Dimens.rowGap + Dimens.rowHeight;
        }
        // Added last, so the back button and title draw above the rows.
        stage.addActor(backButton);
        stage.addActor(titleLabel);
    }

    @Override
    public void show() {
        // The key listener comes first and returns false, so the stage still receives every key
        // after it.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new BackKeyInputListener(this));
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        // A new fade starts only after the title has no running actions, so fades run one after
        // another.
        if(titleLabel.getActions().size == 0)
        {
            // A fresh ColorAction is taken from the action pool for each fade, with the configured
            // duration.
            colorAction = Actions.action(ColorAction.class);
            colorAction.setDuration(GameConfig.fadeDuration);
            Random random = new Random();
            // Rerolls until the index differs from the previous one, so two consecutive fades
            // never target the same colour.
            while(previousIndex == currentIndex)
            {
                // nextInt(colorCount) + 1 gives 1..colorCount; with colorCount 8 the range is 1 to
                // 8.
                currentIndex = random.nextInt(ColorPalette.colorCount) + 1;
            }
            previousIndex = currentIndex;
            // The fade runs from the label's colour at the moment the action starts to this preset
            // colour.
            colorAction.setEndColor(ColorPalette.getPresetColor(currentIndex));
            titleLabel.addAction(colorAction);
        }
        // act advances the fade and the button actions before draw renders the frame.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Frees the stage built in the constructor; the screen cannot be shown again after this.
        stage.dispose();
    }
}

/*
 * Provides a TextButton whose loadOverlay removes its children, caption included, and adds the
 * skin's "privacy" image sized to the button's current width and height; a later resize doesn't
 * change that image size.
 */
package app.game.colorfullink;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * A text button that can carry an icon from the skin over its caption.
 */
public class OverlayButton extends TextButton {

	public OverlayButton(String text, Skin skin) {
		super(text, skin);
	}

	/** Puts the skin's "privacy" icon on the button, filling it */
	public void loadOverlay() {
		clearChildren();
		add(new Image(getSkin(), "privacy")).size(getWidth(), getHeight());
	}
}
